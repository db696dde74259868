/*
 * place casts its config to SurfaceConfig and forwards everything to placeWithThreshold, which
 * picks one of three fixed configurations by the noise value and passes all other arguments
 * unchanged to DEFAULT.place.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class ThresholdFeature extends SurfaceBuilder
{
    public void placeWithThreshold(Random random, ChunkData2 chunk, Biome biome, int x, int y, int z, double noise, BlockState state, BlockState fluid, int sea, int minY, long seed, SurfaceConfig config)
    {
        // Noise above 1.75 uses HIGH, above -0.95 up to 1.75 uses MID, and -0.95 or lower uses
        // LOW; for example, 0.0 gives MID and exactly -0.95 gives LOW.
        if(noise > 1.75D)
        {
            DEFAULT.place(random, chunk, biome, x, y, z, noise, state, fluid, sea, minY, seed, HIGH_NOISE_CONFIG);
        }
        else if(noise > -0.95D)
        {
            DEFAULT.place(random, chunk, biome, x, y, z, noise, state, fluid, sea, minY, seed, MID_NOISE_CONFIG);
        }
        else
        {
            DEFAULT.place(random, chunk, biome, x, y, z, noise, state, fluid, sea, minY, seed, LOW_NOISE_CONFIG);
        }
    }

    public ThresholdFeature(Codec codec)
    {
        super(codec);
    }

    @Override
    public void place(Random random, ChunkData2 chunk, Biome biome, int x, int y, int z, double noise, BlockState state, BlockState fluid, int sea, int minY, long seed, SurfaceBuilderConfig config)
    {
        placeWithThreshold(random, chunk, biome, x, y, z, noise, state, fluid, sea, minY, seed, (SurfaceConfig) config);
    }
}
