package com.prisavo.client;

/**
 * Keeps one ivec4 cache slot per program, like IntVec2Uniform with four components.
 */
public final class IntVec4Uniform extends ShaderUniform {

    /**
     * Marks a component that has no cached value yet.
     */
    private static final int NO_CACHE = Integer.MIN_VALUE;

    private int[][] cachedVectors;

    public IntVec4Uniform(String name) {
        super(name);
        // Creates slot 0 only. Other programs get slots in allocateCache.
        this.initCache();
    }

    @Override
    public void initCache() {
        this.cachedVectors = new int[][]{{NO_CACHE, NO_CACHE, NO_CACHE, NO_CACHE}};
    }

    @Override
    public void allocateCache(int program) {
        if (program >= cachedVectors.length) {
            int[][] oldCache = this.cachedVectors;
            this.cachedVectors = new int[program + 10][];
            System.arraycopy(oldCache, 0, cachedVectors, 0, oldCache.length);
        }
        // An existing slot is kept, so values cached for a program survive rebinding.
        if (this.cachedVectors[program] == null) {
            this.cachedVectors[program] = new int[]{NO_CACHE, NO_CACHE, NO_CACHE, NO_CACHE};
        }
    }
}
