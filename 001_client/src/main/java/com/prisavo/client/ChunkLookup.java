package com.prisavo.client;

/**
 * Finds the biome a block colour is read from, and holds the colour sampler that, while one is
 * set, gives block colours in place of the biome's own (ZoneColorProvider).
 */
public final class ChunkLookup {
    /** The sampler that gives block colours while set; null leaves the biome's own colours. */
    public static Sampler colorSampler;

    private ChunkLookup() {
    }

    /**
     * The biome at pos: read from the block view where it knows biomes, else from the client's
     * level.
     */
    public static Biome getChunk(LightingLevel level, BlockPos pos) {
        if (level instanceof BlockAccess) {
            return ((BlockAccess) level).getBiome(pos);
        }
        if (level instanceof RegionCache) {
            return ((RegionCache) level).getBiome(pos);
        }
        return Minecraft.getInstance().level.getBiome(pos);
    }
}
