/*
 * A surface builder whose placement step has no effect: place narrows the generic config to
 * SurfaceConfig and forwards every argument to generateFor, whose body is empty, so a chunk passed
 * through it is left unchanged.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class DirectFeature extends SurfaceBuilder
{
    @Override
    public void place(final Random rand, final ChunkData2 chunkIn, final Biome biomeIn, final int x, final int z, final int waters, final double heightCurrent, final BlockState defaultBlockIn, final BlockState defaultFluid, final int seaLevelIn, final int worldHeight, final long seedIn, final SurfaceBuilderConfig config)
    {
        // Any SurfaceBuilderConfig that is not a SurfaceConfig throws ClassCastException here, before
        // generateFor runs.
        this.generateFor(rand, chunkIn, biomeIn, x, z, waters, heightCurrent, defaultBlockIn, defaultFluid, seaLevelIn, worldHeight, seedIn, (SurfaceConfig) config);
    }
    
    /**
     * Being public, this can be called directly with a SurfaceConfig and skip the cast in place;
     * either route has the same empty effect.
     */
    public void generateFor(final Random rand, final ChunkData2 chunkIn, final Biome biomeIn, final int x, final int z, final int waters, final double heightCurrent, final BlockState defaultBlockIn, final BlockState defaultFluid, final int seaLevelIn, final int worldHeight, final long seedIn, final SurfaceConfig config)
    {
        // Places nothing
    }
    
    /**
     * The codec is handed unchanged to the SurfaceBuilder constructor.
     */
    public DirectFeature(final Codec codec) {
        super(codec);
    }
}
