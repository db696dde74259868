package com.prisavo.client;

/**
 * Marks a listener that a ListenerGroup holds; each notification reaches the listeners that
 * implement its own sub-interface.
 */
public interface Marker3 {
}
