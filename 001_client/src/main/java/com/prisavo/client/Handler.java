package com.prisavo.client;

/**
 * Told when a cycle button moves to a new value.
 */
@FunctionalInterface
public interface Handler {
    void accept(CycleButton button, Object value);
}
