package com.prisavo.client;

import java.util.Random;

/**
 * A block that bone meal can make grow.
 */
public interface Fertile {
    /**
     * Whether the block at pos accepts growth at all; asked on both sides.
     */
    boolean canPlace(BestPathSearch level, BlockPos pos, BlockState state, boolean isClientSide);

    /**
     * Whether this use of bone meal makes it grow; a refused use still takes the item.
     */
    boolean canSpread(Level level, Random random, BlockPos pos, BlockState state);

    /**
     * Grows the block once.
     */
    void randomTick(ServerLevel level, Random random, BlockPos pos, BlockState state);
}
