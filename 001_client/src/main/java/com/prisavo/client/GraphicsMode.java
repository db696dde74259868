package com.prisavo.client;

/**
 * Graphics quality setting, from the cheapest to the richest.
 */
public enum GraphicsMode {
    FAST,
    FANCY,
    FABULOUS
}
