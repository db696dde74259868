/*
 * Collects banner pattern and colour pairs in insertion order, duplicates included, and writes
 * them as a list tag with one compound per pair: the pattern's hashName under "Pattern" and the
 * colour's sort index under "Color".
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.List;

public final class BannerPatternBuilder {
    private final List<Pair<BannerPattern, DyeColor>> entries = Lists.newArrayList();

    public BannerPatternBuilder() {
    }

    public BannerPatternBuilder addEntry(BannerPattern pattern, DyeColor color) {
        return addPair(Pair.of(pattern, color));
    }

    public ListTag toNbt() {
        ListTag list = new ListTag();

        for (Pair<BannerPattern, DyeColor> pair : entries) {
            CompoundTag tag = new CompoundTag();
            tag.putString("Pattern", pair.getFirst().hashName);
            tag.putInt("Color", pair.getSecond().getSortIndex());
            list.add(tag);
        }

        return list;
    }

    /**
     * Takes a raw Pair, but toNbt reads its first element as a BannerPattern and its second as a
     * DyeColor, so pairs of other types fail there.
     */
    public BannerPatternBuilder addPair(Pair pair) {
        this.entries.add(pair);
        return this;
    }
}
