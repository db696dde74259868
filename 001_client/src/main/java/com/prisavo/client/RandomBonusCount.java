/*
 * Placement count equal to the config's base plus its bonus. The bonus is added when a random
 * float falls below chance.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class RandomBonusCount extends RepeatingPlacement {

    public RandomBonusCount(Codec pCodec) {
        super(pCodec);
    }

    @Override
    public int getFoliageHeight(Random pRandom, Defaults pConfig, BlockPos pPos) {
        return computeCount(pRandom, (RandomBonusConfig) pConfig, pPos);
    }

    public int computeCount(Random pRandom, RandomBonusConfig pBaseHeight, BlockPos pPos) {
        // nextFloat lies in [0, 1), so a chance of 0 never adds the bonus and a chance of 1 always
        // does.
        return (pBaseHeight).base + (pRandom.nextFloat() < pBaseHeight.chance ? pBaseHeight.bonus : 0);
    }


}
