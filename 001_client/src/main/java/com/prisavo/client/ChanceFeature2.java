/*
 * Picks one of three fixed surface configurations of the default surface builder from the chance
 * value and hands all placement to that builder, so this class places nothing itself; place only
 * casts its config to SurfaceConfig and forwards every argument to placeChance.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class ChanceFeature2 extends SurfaceBuilder {
    @Override
    public void place(Random random, ChunkData2 chunkData2, Biome biome, int i, int i1, int i2, double chance, BlockState state, BlockState state1, int i3, int i4, long l, SurfaceBuilderConfig featureConfig2) {
        // The cast throws ClassCastException if the config passed in is not a SurfaceConfig.
        placeChance(random, chunkData2, biome, i, i1, i2, chance, state, state1, i3, i4, l, (SurfaceConfig) featureConfig2);
    }

    public void placeChance(Random random, ChunkData2 chunkData2, Biome biome, int i, int i1, int i2, double chance, BlockState state, BlockState state1, int i3, int i4, long l, SurfaceConfig surfaceConfig) {
        // Values outside [-1.0, 2.0], for example 2.5 or -3.0, use the outer config; the bounds
        // themselves fall through to the later checks.
        if(chance < -1.0 || chance > 2.0) {
            SurfaceBuilder.DEFAULT_BUILDER.place(random, chunkData2, biome, i, i1, i2, chance, state, state1, i3, i4, l ,SurfaceBuilder.OUTER_CONFIG);
            return;
        }
        // Only values in (1.0, 2.0] get here; for example, 1.5 selects the upper config.
        if(chance > 1.0) {
            SurfaceBuilder.DEFAULT_BUILDER.place(random, chunkData2, biome, i, i1, i2, chance, state, state1, i3, i4, l ,SurfaceBuilder.UPPER_CONFIG);
            return;
        }

        // The rest, [-1.0, 1.0], selects the lower config; for example, 0.3 or exactly -1.0.
        SurfaceBuilder.DEFAULT_BUILDER.place(random, chunkData2, biome, i, i1, i2, chance, state, state1, i3, i4, l ,SurfaceBuilder.LOWER_CONFIG);
    }

    public ChanceFeature2(Codec codec) {
        super(codec);
    }


}
