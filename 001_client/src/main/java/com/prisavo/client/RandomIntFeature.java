/*
 * Placement whose count comes from sampling the count provider held by a SlotCount config.
 * getFoliageHeight casts its defaults to SlotCount and delegates to sampleInt, which ignores the
 * position.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class RandomIntFeature
    extends RepeatingPlacement
{
    public int sampleInt(Random random, SlotCount slotCount, BlockPos pos) {
        return slotCount.getCount().sample(random);
    }

    public RandomIntFeature(Codec codec) {
        super(codec);
    }

    @Override
    public int getFoliageHeight(Random random, 
                                Defaults defaults, 
                                BlockPos pos) {
        return sampleInt(random, (SlotCount)defaults, pos);
    }

}
