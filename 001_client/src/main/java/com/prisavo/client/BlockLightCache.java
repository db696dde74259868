/*
 * Memoizes per-block light values per 16x16 column section. A map shared by all threads holds at
 * most 256 section arrays under a read-write lock, and each thread also remembers the array of the
 * last section it touched, so repeated lookups in one section skip the lock. Slots start at -1,
 * meaning not computed, and the supplier runs only on a miss. clear and invalidateAround drop map
 * entries and swap in a new ThreadLocal, so every thread fetches its array again.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.IntSupplier;

public final class BlockLightCache {
    private static final int CACHE_SIZE = 256;
    /**
     * Volatile so that a replacement by clear or invalidateAround is seen by other threads on
     * their next lookup.
     */
    private volatile ThreadLocal threadCache = ThreadLocal.withInitial(ThreadLightCache::new);

    private final ReentrantReadWriteLock lock;

    /**
     * The linked map keeps insertion order, which getOrCreateCache relies on to evict the oldest
     * section.
     */
    private final Long2ObjectLinkedOpenHashMap cache = new Long2ObjectLinkedOpenHashMap(CACHE_SIZE, 0.25f);

    public int getLightValue(final BlockPos blockPos, final IntSupplier intSupplier) {
        final int sectionX = PackedSectionPos.toSection(blockPos.getX());
        final int sectionZ = PackedSectionPos.toSection(blockPos.getZ());
        final ThreadLightCache lightCache = (ThreadLightCache) this.threadCache.get();
        if (lightCache.sectionX != sectionX || lightCache.sectionZ != sectionZ) {
            lightCache.sectionX = sectionX;
            lightCache.sectionZ = sectionZ;
            lightCache.values = this.getOrCreateCache(sectionX, sectionZ);
        }
        final int localX = blockPos.getX() & 0xF;
        // 16x16 column layout: z in the high nibble, x in the low nibble
        final int index = (blockPos.getZ() & 0xF) << 4 | localX;
        // Example: x=35 and z=-1 give localX 3 and a z nibble of 15, so index = 15<<4 | 3 = 243.
        final int cached = lightCache.values[index];
        if (cached != -1) {
            return cached;
        }
        final int asInt = intSupplier.getAsInt();
        lightCache.values[index] = asInt;
        return asInt;
    }

    public void clear() {
        try {
            this.lock.writeLock().lock();
            this.cache.clear();
            this.threadCache = ThreadLocal.withInitial(ThreadLightCache::new);
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * Drops the 3x3 block of sections centred on the given one.
     */
    public void invalidateAround(final int sectionX, final int sectionZ) {
        try {
            this.lock.writeLock().lock();
            for (int i = -1; i <= 1; ++i) {
                for (int j = -1; j <= 1; ++j) {
                    final long key = ColumnPos.packLong(sectionX + i, sectionZ + j);
                    this.cache.remove(key);
                }
            }
            this.threadCache = ThreadLocal.withInitial(ThreadLightCache::new);
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public BlockLightCache() {
        this.lock = new ReentrantReadWriteLock();
    }

    /**
     * Looks up under the read lock; on a miss it builds a 256-slot array filled with -1 and
     * inserts it under the write lock, first removing the oldest entry once 256 sections are held.
     */
    private int[] getOrCreateCache(final int sectionX, final int sectionZ) {
        final long key = ColumnPos.packLong(sectionX, sectionZ);
        this.lock.readLock().lock();
        int[] lightArray;
        try {
            lightArray = (int[]) this.cache.get(key);
        } finally {
            this.lock.readLock().unlock();
        }
        if (lightArray != null) {
            return lightArray;
        }
        final int[] array;
        Arrays.fill(array = new int[CACHE_SIZE], -1);
        try {
            this.lock.writeLock().lock();
            if (this.cache.size() >= CACHE_SIZE) {
                this.cache.removeFirst();
            }
            this.cache.put(key, array);
        } finally {
            this.lock.writeLock().unlock();
        }
        return array;
    }
}
