package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2FloatLinkedOpenHashMap;

public final class OwnedFloatMap extends Long2FloatLinkedOpenHashMap {
    public final Biome owner;

    /**
     * expected and v pass to fastutil as expected size and load factor.
     */
    public OwnedFloatMap(Biome chunkmip, int expected, float v) {
        super(expected, v);
        owner = chunkmip;
    }

    // rehashing is disabled; the table keeps its initial capacity
    public void rehash(int i) {
    }
}
