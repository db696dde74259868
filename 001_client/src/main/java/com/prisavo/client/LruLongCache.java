/*
 * Wraps a long-keyed map of NibbleArray3 values with a two-slot recent-lookup cache in front of
 * it. get checks the slots first, then the map, and moves each map hit into slot 0. The map holds
 * the actual values; replaceWithCopy clears the slots after swapping in a copy, so they cannot
 * hand back the old object. disableAccessOrder turns the slots off for good.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import javax.annotation.Nullable;

public abstract class LruLongCache {
    public final Long2ObjectOpenHashMap entries;
    private final long[] keys;
    private final NibbleArray3[] values;
    private boolean accessOrder;
    private static final int CACHE_SIZE;

    public LruLongCache(Long2ObjectOpenHashMap entries) {
        this.keys = new long[CACHE_SIZE];
        this.values = new NibbleArray3[CACHE_SIZE];
        this.entries = entries;
        this.clearRecent();
        this.accessOrder = true;
    }

    public boolean contains(long key) {
        return this.entries.containsKey(key);
    }

    /**
     * After this call, get neither reads nor updates the recent slots and always goes to the map.
     */
    public void disableAccessOrder() {
        this.accessOrder = false;
    }

    public void replaceWithCopy(long key) {
        this.entries.put(key, ((NibbleArray3) this.entries.get(key)).copy());
        this.clearRecent();
    }

    public void clearRecent() {
        for (int i = 0; i < CACHE_SIZE; ++i) {
            // Long.MAX_VALUE marks a slot as empty.
            this.keys[i] = Long.MAX_VALUE;
            this.values[i] = null;
        }

    }

    public void put(long key, NibbleArray3 value) {
        this.entries.put(key, value);
    }

    public abstract LruLongCache copy();

    @Nullable
    public NibbleArray3 remove(long key) {
        return (NibbleArray3) this.entries.remove(key);
    }

    @Nullable
    public NibbleArray3 get(long key) {
        if (this.accessOrder) {
            for (int i = 0; i < CACHE_SIZE; ++i) {
                if (key == this.keys[i]) {
                    return this.values[i];
                }
            }
        }

        NibbleArray3 value = (NibbleArray3) this.entries.get(key);
        if (value == null) {
            return null;
        } else {
            // With slots holding keys [5, 9], a map hit on key 7 shifts them to [7, 5] and drops
            // 9; a key missing from the map returns null earlier and leaves the slots unchanged.
            if (this.accessOrder) {
                // shift the recent entries back and put the found one in front
                for (int i = CACHE_SIZE - 1; i > 0; --i) {
                    this.keys[i] = this.keys[i - 1];
                    this.values[i] = this.values[i - 1];
                }

                this.keys[0] = key;
                this.values[0] = value;
            }

            return value;
        }
    }

    static {
        CACHE_SIZE = 2;
    }
}
