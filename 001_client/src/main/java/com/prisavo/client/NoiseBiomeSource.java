/*
 * Picks one of eleven flower block states for each position from two-dimensional noise. One shared
 * instance is exposed, together with a unit codec that always decodes to it.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class NoiseBiomeSource extends FeatureType {
    private static final BlockState[] BIOMES;
    public static final Codec CODEC20;
    public static final NoiseBiomeSource INSTANCE;

    static {
        // Static blocks run top to bottom, so BIOMES is filled after INSTANCE exists; getState
        // reads it only when called.
        INSTANCE = new NoiseBiomeSource();
        CODEC20 = Codec.unit(() -> INSTANCE);
    }

    @Override
    public BiomeSourceType getType() {
        return BiomeSourceType.FOREST_FLOWER_PROVIDER;
    }

    static {
        BIOMES = new BlockState[]{Blocks2.DANDELION.defaultBlockState(), Blocks2.POPPY.defaultBlockState(), Blocks2.ALLIUM.defaultBlockState(), Blocks2.AZURE_BLUET.defaultBlockState(), Blocks2.RED_TULIP.defaultBlockState(), Blocks2.ORANGE_TULIP.defaultBlockState(), Blocks2.WHITE_TULIP.defaultBlockState(), Blocks2.PINK_TULIP.defaultBlockState(), Blocks2.OXEYE_DAISY.defaultBlockState(), Blocks2.CORNFLOWER.defaultBlockState(), Blocks2.LILY_OF_THE_VALLEY.defaultBlockState()};
    }

    @Override
    public BlockState getState(Random random, BlockPos pos) {
        // The noise n, sampled at x/48 and z/48, becomes (1+n)/2, clamped to 0 through 0.9999 so
        // the index stays below 11. For example, n = 0 gives 0.5, and (int)(0.5 * 11) = 5.
        double d = MathUtils.clampDouble((1.0 + Biome.smallNoise.sampleOctaves((double) pos.getX() / 48.0, (double) pos.getZ() / 48.0, false)) / 2.0, 0.0, 0.9999);
        return BIOMES[(int) (d * (double) BIOMES.length)];
    }
}
