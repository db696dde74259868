/*
 * A stateless block placer shared as the single INSTANCE, with a unit codec that always decodes to
 * it; randomTick sets the given state at pos with flag 2.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class SimpleFeatureSingleton extends TickableEffect {
    @Override
    public PlacerType getType() {
        return PlacerType.SIMPLE_BLOCK_PLACER;
    }

    public static final SimpleFeatureSingleton INSTANCE = new SimpleFeatureSingleton();
    public static final Codec CODEC = Codec.unit(() -> INSTANCE);

    @Override
    public void randomTick(WorldAccessor2 world, BlockPos pos, BlockState state, Random random) {
        world.setBlockState(pos, state, 2);
    }
}
