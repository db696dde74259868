/*
 * Linked long-to-int hash map that keeps a reference to its owning cache. rehash is overridden
 * with an empty body, so calls to it leave the table unchanged.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2IntLinkedOpenHashMap;

public final class FixedSizeLongIntMap extends Long2IntLinkedOpenHashMap
{
    public final PathCostCache owner;

    public void rehash(final int newSize) {
    }

    public FixedSizeLongIntMap(final PathCostCache owner, final int size, final float loadFactor) {
        super(size, loadFactor);
        this.owner = owner;
    }
}
