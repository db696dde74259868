/*
 * Linked long-to-float hash map that holds a reference to its PathCostCache owner; its rehash
 * override does nothing.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2FloatLinkedOpenHashMap;

public final class CachedLongFloatMap extends Long2FloatLinkedOpenHashMap {
    public final PathCostCache owner;

    public void rehash(int capacity) {
    }

    public CachedLongFloatMap(PathCostCache own, int expected, float load) {
        super(expected, load);
        this.owner = own;
    }
}
