package com.prisavo.client;

/**
 * The variants a block family can hold beside its base block, each filed under one of these keys.
 */
public enum BlockSetType {
    BUTTON, CHISELED, CRACKED, CUT, DOOR, FENCE, FENCE_GATE, POLISHED, PRESSURE_PLATE, SIGN, SLAB, STAIRS, TRAPDOOR, WALL, WALL_SIGN
}
