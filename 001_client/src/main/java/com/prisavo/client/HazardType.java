package com.prisavo.client;

/**
 * The environmental hazard.
 */
public enum HazardType {
    LAVA,
    WATER,
    POWDER_SNOW,
    NONE
}
