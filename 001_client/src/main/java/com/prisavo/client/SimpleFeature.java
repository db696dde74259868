package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

/**
 * Places a two-block-tall plant: the given state as the lower half at pos and as the upper half
 * above it.
 */
public final class SimpleFeature extends TickableEffect {
    public static final SimpleFeature INSTANCE = new SimpleFeature();
    /**
     * Decoding always yields the shared INSTANCE, and encoding writes no fields.
     */
    public static final Codec CODEC = Codec.unit(() -> INSTANCE);

    @Override
    public void randomTick(WorldAccessor2 world, BlockPos pos, BlockState state, Random random) {
        DoubleHeightBlock.setBothHalves(world, state, pos, 2);
    }

    @Override
    public PlacerType getType() {
        return PlacerType.DOUBLE_PLANT_PLACER;
    }
}
