package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

/**
 * A kind of surface builder: it lays the top blocks of one column of a chunk as its settings say.
 */
public abstract class SurfaceBuilder {
    private final Codec<FeatureConfig> configuredCodec;

    public SurfaceBuilder(Codec codec) {
        // A configured builder is written as its settings under "config".
        this.configuredCodec = ((Codec<SurfaceBuilderConfig>) codec).fieldOf("config").<FeatureConfig>xmap(settings -> new FeatureConfig(this, settings), configured -> configured.settings).codec();
    }

    public Codec<FeatureConfig> getCodec() {
        return this.configuredCodec;
    }

    public abstract void place(Random random, ChunkData2 chunk, Biome biome, int x, int z, int height, double noise, BlockState defaultBlock, BlockState defaultFluid, int seaLevel, int minY, long seed, SurfaceBuilderConfig config);

    /**
     * Builders that sample their own noise set it up from the world seed; the others keep no seeded
     * state, so there is nothing to do.
     */
    public void setSeed(long seed) {
    }
}
