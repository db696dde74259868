package com.prisavo.client;

/**
 * Gives a block state's shape at a position for a collision context.
 */
@FunctionalInterface
public interface EntityFactory6 {
    VoxelShape create(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context);
}
