package com.prisavo.client;

/**
 * How HudOverlay draws its key: by name (DEFAULT), as a line (SMALL), as a label (SMALL_COUNTER),
 * or as its press count, plain (LARGE) or in counter form (LARGE_COUNTER).
 */
public enum HudOverlayMode {
    DEFAULT,
    SMALL,
    SMALL_COUNTER,
    LARGE,
    LARGE_COUNTER;
}
