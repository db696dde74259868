package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

/**
 * A kind of surface builder: it lays the top blocks of one column of a chunk as its settings say.
 */
public abstract class SurfaceBuilder {
    // The default builder (SurfaceBuilderImpl): the builders that pick a config by noise hand it on.
    public static final SurfaceBuilder DEFAULT = Registries.register(Registries.SURFACE_BUILDER, "default", new SurfaceBuilderImpl(SurfaceConfig.CODEC));
    public static final SurfaceBuilder DEFAULT_BUILDER = DEFAULT;
    // The fixed configs of the noise-picking builders. Plain values, one rule (not any game's): the
    // highest band is bare stone, the middle one dirt, the lowest grass on dirt; each band keeps its
    // block under water too.
    public static final SurfaceConfig STONE_CONFIG = new SurfaceConfig(Blocks2.STONE.defaultBlockState(), Blocks2.STONE.defaultBlockState(), Blocks2.STONE.defaultBlockState());
    public static final SurfaceConfig DIRT_CONFIG = new SurfaceConfig(Blocks2.DIRT.defaultBlockState(), Blocks2.DIRT.defaultBlockState(), Blocks2.DIRT.defaultBlockState());
    public static final SurfaceConfig GRASS_CONFIG = new SurfaceConfig(Blocks2.GRASS_BLOCK.defaultBlockState(), Blocks2.DIRT.defaultBlockState(), Blocks2.DIRT.defaultBlockState());
    public static final SurfaceConfig HIGH_NOISE_CONFIG = STONE_CONFIG;
    public static final SurfaceConfig MID_NOISE_CONFIG = DIRT_CONFIG;
    public static final SurfaceConfig LOW_NOISE_CONFIG = GRASS_CONFIG;
    // ChanceFeature2: outside -1..2 is the highest band, above 1 the middle one, the rest the lowest.
    public static final SurfaceConfig OUTER_CONFIG = STONE_CONFIG;
    public static final SurfaceConfig UPPER_CONFIG = DIRT_CONFIG;
    public static final SurfaceConfig LOWER_CONFIG = GRASS_CONFIG;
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
