package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Stand-in for the outside shader engine's biome colours (as ColorSource and CustomColors): with a
 * pack's custom colours on, the engine finds the biome at a block and may give a colour of its own
 * for it, which the tint resolvers use for the swamp. The engine is not attached and no pack's
 * colours are read, so no override is set and the resolvers keep the biome's own colours; the
 * biome is the level's own.
 */
public final class BiomeColorHelper {
    /** A pack's colour for a biome at a position. */
    public abstract static class ColorOverride {
        public abstract int getColor(Biome biome, BlockPos pos);

        /** The grass resolver's name for getColor. */
        public int colorAt(Biome biome, BlockPos pos) {
            return this.getColor(biome, pos);
        }
    }

    /** The pack's foliage colours; unset without the engine. */
    @Nullable
    public static ColorOverride colorOverride;
    /** The pack's grass colours; unset without the engine. */
    @Nullable
    public static ColorOverride overrideColors;

    private BiomeColorHelper() {
    }

    /**
     * The biome at pos: a chunk render region and a level both know theirs (no other view is a
     * lighting level).
     */
    public static Biome getBiome(LightingLevel level, BlockPos pos) {
        return level instanceof RegionCache ? ((RegionCache) level).getBiome(pos) : ((BlockAccess) level).getBiome(pos);
    }

    /** The grass resolver's name for getBiome. */
    public static Biome findBiome(LightingLevel level, BlockPos pos) {
        return getBiome(level, pos);
    }
}
