package com.prisavo.client;

public interface EntitySpawnPredicate {

    /**
     * Whether a mob of the given type may spawn on top of this block state at the position.
     */
    boolean canSpawn(BlockState state, BestPathSearch level, BlockPos pos, EntityType type);
}
