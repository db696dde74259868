package com.prisavo.client;

/**
 * Where a block stands for a fishing hook's open-water check: above the water, inside it, or
 * neither (anything else, or a mix).
 */
public enum WaterPosition {
    ABOVE_WATER,
    INSIDE_WATER,
    INVALID
}
