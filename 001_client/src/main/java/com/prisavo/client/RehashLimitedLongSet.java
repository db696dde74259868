/*
 * Pairs an owning propagator with a linked long hash set whose rehash calls only take effect above
 * rehashLimit. With a limit of 16, a request for 8 or 16 leaves the table as it is, while a
 * request for 32 goes through.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.LongLinkedOpenHashSet;

public final class RehashLimitedLongSet extends LongLinkedOpenHashSet {
    public final LevelPropagator owner;
    public final int rehashLimit;

    public RehashLimitedLongSet(LevelPropagator owner, int expected, float loadFactor, int rehashLimit) {
        super(expected, loadFactor);
        this.owner = owner;
        this.rehashLimit = rehashLimit;
    }

    // never rehash down to a size at or below the limit
    @Override
    public void rehash(int newSize) {
        if (newSize > this.rehashLimit) {
            super.rehash(newSize);
        }
    }
}
