package com.prisavo.client;

/**
 * Block tags named by the groups the plants grow on; each is a tag of BlockTags.
 */
public final class BlockGroups {
    // The full blocks a plant accepts as ground: the solid tag.
    public static final SpecialBlockProvider FULL = BlockTags.SOLID;

    private BlockGroups() {
    }
}
