package com.prisavo.client;

/**
 * Single-method callback taking no arguments, so a lambda can implement it.
 */
public interface RenderCall {
    void update();

}
