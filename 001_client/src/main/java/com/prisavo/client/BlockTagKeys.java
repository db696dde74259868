package com.prisavo.client;

/**
 * The block tags that spreading blocks grow on, as the spreading block names them; each is the
 * tag of the same id in BlockTags.
 */
public final class BlockTagKeys {
    public static final SpecialBlockProvider DIRT = BlockTags.DIRT;
    public static final SpecialBlockProvider FARMLAND = BlockTags.FARMLAND;

    private BlockTagKeys() {
    }
}
