package com.prisavo.client;

/**
 * Tells whether a game rule key is to be left out.
 */
@FunctionalInterface
public interface KeyFilter {
    boolean matches(String key);
}
