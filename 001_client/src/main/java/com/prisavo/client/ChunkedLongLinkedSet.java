/*
 * Keeps the LongLinkedOpenHashSet type but sends add, rem, isEmpty and removeFirstLong to a
 * PackedPosSet, so the inherited table is allocated yet not used by these methods.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.LongLinkedOpenHashSet;

public final class ChunkedLongLinkedSet extends LongLinkedOpenHashSet {
    private final PackedPosSet backing;

    @Override
    public long removeFirstLong() {
        return this.backing.removeFirst();
    }

    public int size() {
        // Size is not supported, so any caller that asks for the size fails with
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean add(long key) {
        return this.backing.add(key);
    }

    @Override
    public boolean isEmpty() {
        return this.backing.isEmpty();
    }

    public ChunkedLongLinkedSet(int expectedSize, float loadFactor) {
        super(expectedSize, loadFactor);
        // The backing set is sized at expectedSize / 64, so an expected size of 1024 gives 16, and
        // anything under 64 gives 0.
        this.backing = new PackedPosSet(expectedSize / 64, loadFactor);
    }

    public boolean rem(long key) {
        return this.backing.removePacked(key);
    }
}
