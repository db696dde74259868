package com.prisavo.client;

/**
 * How the sky's clouds are drawn: not at all, flat, or as boxes seen from every side.
 */
public enum CloudStatus {
    OFF,
    FAST,
    FANCY
}
