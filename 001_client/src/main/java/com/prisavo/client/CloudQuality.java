package com.prisavo.client;

/**
 * How many particles the level shows: all of them, fewer, or as few as possible.
 */
public enum CloudQuality {
    ALL,
    DECREASED,
    MINIMAL
}
