/*
 * Holds one shared NOOP instance, an UnloadedState, created when the interface initialises.
 */
package com.prisavo.client;

public interface NoOpHandler {
    NoOpHandler NOOP = new UnloadedState();
}
