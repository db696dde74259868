package com.prisavo.client;

/**
 * Names for block materials that code compares a block's material against.
 */
public final class BlockMaterial {
    /** The material of the air blocks (AIR, CAVE_AIR, VOID_AIR): nothing there to act on. */
    public static final Material IGNORED = Material.air;

    private BlockMaterial() {
    }
}
