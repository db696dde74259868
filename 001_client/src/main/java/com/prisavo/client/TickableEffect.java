package com.prisavo.client;

import java.util.Random;

/**
 * Puts a block state into the world at a position, in its own way (one block, a column of them,
 * and so on). Each kind names its PlacerType, whose codec reads and writes it.
 */
public abstract class TickableEffect {
    public abstract void randomTick(WorldAccessor2 world, BlockPos pos, BlockState state, Random random);

    public abstract PlacerType getType();
}
