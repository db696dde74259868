/*
 * A weighted entry that pairs an enchantment with an index, taking its weight from the rarity of
 * that enchantment.
 */
package com.prisavo.client;

public final class IndexedLevelView extends WeightedEntry {

    public final int index;
    public final Enchantment level;

    public IndexedLevelView(final Enchantment level, final int index) {
        super(level.getRarity().getWeight());
        this.level = level;
        this.index = index;
    }
}
