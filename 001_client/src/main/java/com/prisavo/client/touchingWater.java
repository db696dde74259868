package com.prisavo.client;

/**
 * A HUD module that reacts to world events: WorldEventHandler calls handleWorldEvent on every
 * enabled module of this kind when a world event arrives. (The name is the one the code uses.)
 */
public interface touchingWater {
    void handleWorldEvent();
}
