/*
 * Chooses a block state for each position from noise and the given Random. CODEC6 is a unit codec,
 * so it always decodes to INSTANCE.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class BiomeSource extends FeatureType {
    public static final BiomeSource INSTANCE = new BiomeSource();
    public static final Codec CODEC6;
    private static final BlockState[] deepBiomes = new BlockState[]{Blocks2.ORANGE_TULIP.defaultBlockState(), Blocks2.RED_TULIP.defaultBlockState(), Blocks2.PINK_TULIP.defaultBlockState(), Blocks2.WHITE_TULIP.defaultBlockState()};
    private static final BlockState[] shallowBiomes = new BlockState[]{Blocks2.POPPY.defaultBlockState(), Blocks2.AZURE_BLUET.defaultBlockState(), Blocks2.OXEYE_DAISY.defaultBlockState(), Blocks2.CORNFLOWER.defaultBlockState()};

    @Override
    public BiomeSourceType getType() {
        return BiomeSourceType.NOISE_SELECTED;
    }

    static {
        CODEC6 = Codec.unit(() -> INSTANCE);
    }

    @Override
    public BlockState getState(Random random, BlockPos blockPos) {
        // Noise is read at 1/200 scale, so x = 400, z = -200 samples (2.0, -1.0). A value below
        // -0.8 picks one deepBiomes state at random.
        if (Biome.smallNoise.sampleOctaves((double) blockPos.getX() / 200.0, (double) blockPos.getZ() / 200.0, false) < -0.8) {
            return (BlockState) Util.getRandom(deepBiomes, random);
        }
        // nextInt(3) gives 0, 1 or 2, so two times in three a shallowBiomes state is picked and
        // otherwise the dandelion state.
        if (random.nextInt(3) > 0) {
            return (BlockState) Util.getRandom(shallowBiomes, random);
        }
        return Blocks2.DANDELION.defaultBlockState();
    }
}
