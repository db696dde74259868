/*
 * Returns a foliage height of 1 or 0, chosen at random with odds of one in the config's chance.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class RarityFeature extends RepeatingPlacement {

    public RarityFeature(final Codec codec) {
        super(codec);
    }

    @Override
    public int getFoliageHeight(final Random random, final Defaults defaults, final BlockPos blockPos) {
        // The defaults must be a ChanceConfig, or the cast throws.
        return rollChance(random, (ChanceConfig) defaults, blockPos);
    }

    public int rollChance(final Random random, final ChanceConfig chanceConfig, final BlockPos blockPos) {
        // With chance 4 the threshold is 0.25, so about a quarter of calls return 1; chance 1
        // makes the threshold 1.0, and every call returns 1.
        if (random.nextFloat() < (1f / chanceConfig.chance)) {
            return 1;
        } else {
            return 0;
        }
    }

}
