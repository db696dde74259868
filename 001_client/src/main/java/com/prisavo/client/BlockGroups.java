package com.prisavo.client;

/**
 * Block tags named by the groups the plants grow on; each is a tag of BlockStateProperties2.
 */
public final class BlockGroups {
    // The full blocks a plant accepts as ground: the solid tag.
    public static final SpecialBlockProvider FULL = BlockStateProperties2.SOLID;

    private BlockGroups() {
    }
}
