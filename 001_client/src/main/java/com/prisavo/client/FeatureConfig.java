/*
 * Pairs a surface builder with its settings and runs it. generate passes the placement arguments
 * plus the stored settings to the builder's place, and advance seeds the builder. DIRECT_CODEC
 * decodes settings with whichever codec the builder type supplies, and CODEC wraps that with the
 * FEATURE_CONFIG registry through BiomeCodecs.registryCodec.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class FeatureConfig
{
    public final SurfaceBuilder type;
    public final SurfaceBuilderConfig settings;
    // Picks the settings codec from the surface builder type of each entry
    public static final Codec<FeatureConfig> DIRECT_CODEC = Registries.SURFACE_BUILDER.dispatch(list -> list.type, SurfaceBuilder::getCodec);
    public static final Codec CODEC = BiomeCodecs.registryCodec(Registries.FEATURE_CONFIG, DIRECT_CODEC);
    
    public void generate(final Random rand, final ChunkData2 chunkIn, final Biome biomeIn, final int x, final int z, final int waters, final double heightCurrent, final BlockState defaultBlockIn, final BlockState defaultFluid, final int seaLevelIn, final int worldHeight, final long seedIn)
    {
        // The builder receives the same settings object held in the field, so its concrete type
        // must suit that builder.
        this.type.place(rand, chunkIn, biomeIn, x, z, waters, heightCurrent, defaultBlockIn, defaultFluid, seaLevelIn, worldHeight, seedIn, this.settings);
    }
    
    public SurfaceBuilderConfig getSettings()
    {
        return this.settings;
    }
    
    public void advance(final long seed)
    {
        this.type.setSeed(seed);
    }
    
    /**
     * There are no null checks, so a null type makes generate and advance throw
     * NullPointerException.
     */
    public FeatureConfig(final SurfaceBuilder type, final SurfaceBuilderConfig list)
    {
        this.type = type;
        this.settings = list;
    }
}
