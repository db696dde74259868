/*
 * Places a trunk by checking for solid blocks near the position, letting a subclass plan a feature
 * from that result, then clearing the spot and trying to place it.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public abstract class AbstractTrunkPlacer {

    private boolean hasAdjacentBlock(WorldAccessor2 level, BlockPos origin) {
        // The box spans 5 by 3 by 5 around origin, 75 positions including origin itself, and the
        // scan stops at the first solid block.
        for (BlockPos blockPos : MutableVec3.betweenClosed(origin.down().north(2).west(2), origin.up().south(2).east(2))) {
            if (level.getBlockState(blockPos).is(BlockTags.SOLID)) return true;
        }
        return false;
    }

    /**
     * A null result makes placeTrunk return false without changing the level.
     */
    @Nullable public abstract PlacedFeatureEntry planTrunk(Random random, boolean adjacent);

    public boolean placeTrunk(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState defaultState, Random random) {
        PlacedFeatureEntry planned = planTrunk(random, hasAdjacentBlock(level, pos));
        if (planned == null) return false;
        else {
            // Clear the spot while placing; put the original state back on failure
            level.setBlock(pos, Blocks2.AIR
                    .defaultState(), 4);
            if (!planned.tryPlace(level, generator, random, pos)) {
                // This writes the caller's defaultState, not whatever was at pos before.
                level.setBlock(pos, defaultState, 4);
                return false;
            }
            return true;
        }
    }
}
