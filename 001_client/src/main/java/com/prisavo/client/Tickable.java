/*
 * Single-method contract for objects advanced through tick().
 */
package com.prisavo.client;

public interface Tickable {
    void tick();
}
