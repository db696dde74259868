/*
 * Holds five shared loot conditions as constants: four match a block tag through TagCondition, and
 * one matches a single block through SingleBlockFeature.
 */
package com.prisavo.client;

public final class FeatureHolders {
    public static final LootCondition primary = new TagCondition(BlockTags.PRIMARY_TAG);
    public static final LootCondition secondary = new TagCondition(BlockTags.SECONDARY_TAG);
    public static final LootCondition tertiary = new TagCondition(BlockTags.TERTIARY_TAG);
    public static final LootCondition quaternary = new SingleBlockFeature(Blocks2.CONDITION_BLOCK);
    public static final LootCondition quinary = new TagCondition(BlockTags.QUINARY_TAG);

}
