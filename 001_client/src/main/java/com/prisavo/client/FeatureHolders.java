package com.prisavo.client;

/**
 * Shared conditions created once at class load: four are built from tags, and quaternary from a
 * single block.
 */
public final class FeatureHolders {
    public static final LootCondition primary = new TagCondition(BlockStateProperties2.PRIMARY_TAG);
    public static final LootCondition secondary = new TagCondition(BlockStateProperties2.SECONDARY_TAG);
    public static final LootCondition tertiary = new TagCondition(BlockStateProperties2.TERTIARY_TAG);
    public static final LootCondition quaternary = new SingleBlockFeature(Blocks2.CONDITION_BLOCK);
    public static final LootCondition quinary = new TagCondition(BlockStateProperties2.QUINARY_TAG);

}
