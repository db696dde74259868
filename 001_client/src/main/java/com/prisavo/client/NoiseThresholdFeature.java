/*
 * Chooses between two configured integers for a position from a noise sample. X and Z are divided
 * by 200 and sampled from Biome.smallNoise, giving config.ifBelow when the value is under
 * config.threshold and config.otherwise in all other cases; getFoliageHeight just casts its config
 * and delegates.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class NoiseThresholdFeature extends RepeatingPlacement {

    public NoiseThresholdFeature(final Codec codecIn) {
        super(codecIn);
    }

    public int pickByNoise(final Random rand, final NoiseThresholdConfig config, final BlockPos pos) {
        return Biome.smallNoise.sampleOctaves(((double) pos.getX() / 200.0D), ((double) pos.getZ() / 200.0D), false) < config.threshold ? config.ifBelow : config.otherwise;
    }

    @Override
    public int getFoliageHeight(final Random rand, final Defaults config, final BlockPos pos) {
        return this.pickByNoise(rand, (NoiseThresholdConfig)config, pos);
    }
}
