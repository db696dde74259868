package com.prisavo.client;

/**
 * The block tags that spreading blocks grow on, as the spreading block names them; each is the
 * tag of the same id in BlockStateProperties2.
 */
public final class BlockTagKeys {
    public static final SpecialBlockProvider DIRT = BlockStateProperties2.DIRT;
    public static final SpecialBlockProvider FARMLAND = BlockStateProperties2.FARMLAND;

    private BlockTagKeys() {
    }
}
