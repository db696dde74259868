/*
 * An int vec2 shader uniform that caches the last pair per program and uploads only when the pair
 * changes and the location exists; bindProgram must have allocated the program's slot first.
 */
package com.prisavo.client;

import org.lwjgl.opengl.GL20;

public final class IntVec2Uniform extends ShaderUniform {

    /**
     * Marks a component that has no cached value yet.
     */
    private static final int NO_CACHE = Integer.MIN_VALUE;

    private int[][] cachedVectors;

    public IntVec2Uniform(String name) {
        super(name);
        this.initCache();
    }

    public int[] getCurrentVector() {
        int program = this.getProgram();
        return this.cachedVectors[program];
    }

    @Override
    public void initCache() {
        this.cachedVectors = new int[][]{{NO_CACHE,  NO_CACHE}};
    }

    public void setVec2(int vec0, int vec1) {
        int program = getProgram();
        int[] vec2 = this.cachedVectors[program];
        // The new pair is cached before the location check, so a later call with the same pair
        // sends nothing.
        if (vec2[0] != vec0|| vec2[1] != vec1) {
            vec2[0] = vec0;
            vec2[1] = vec1;
            int location = getUniformLocation();
            if (location >= 0) {
                // The error state is cleared before the upload and checked after it, marking the
                // location missing on error.
                unbindProgram();
                GL20.glUniform2i(location, vec0, vec1);
                clearIfMissing();
            }
        }
    }

    @Override
    public void allocateCache(int program) {
        if (program >= cachedVectors.length) {
            int[][] oldCache = this.cachedVectors;
            // Grows to program + 10 slots: program 3 on one slot gives 13; only the requested slot
            // is filled.
            this.cachedVectors = new int[program + 10][];
            System.arraycopy(oldCache, 0, cachedVectors, 0, oldCache.length);
        }
        if (this.cachedVectors[program] == null) {
            this.cachedVectors[program] = new int[]{NO_CACHE, NO_CACHE};
        }
    }
}
