package com.prisavo.client;

/**
 * A pack entry as ModFileInfo reports it: the seed it carries, given as the used size, and its
 * index, given as the used count.
 */
public final class SeedEntry {
    public final long seed;
    public final int index;

    public SeedEntry(long seed, int index) {
        this.seed = seed;
        this.index = index;
    }
}
