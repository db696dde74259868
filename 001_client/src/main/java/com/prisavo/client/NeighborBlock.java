/*
 * Block that turns itself into grass or dirt depending on its surroundings. It can be placed only
 * when the state above passes isRedstoneConductor and some position in the 3x3x3 cube around it,
 * itself included, is tagged as water. On a random tick it scans the same cube and becomes grass
 * block or dirt depending on which of them it finds.
 */
package com.prisavo.client;

import java.util.Random;

public final class NeighborBlock extends CustomBlock implements Fertile {
    @Override
    public boolean canPlace(final BestPathSearch level, final BlockPos pos, final BlockState state, final boolean isClient) {
        if (!level.getState(pos.up()).isRedstoneConductor(level, pos)) {
            return false;
        }
        for (final BlockPos neighborPos : BlockPos.betweenClosed(pos.offsetBy(-1, -1, -1), pos.offsetBy(1, 1, 1))) {
            if (level.getState(neighborPos).is(BlockTags.WATER)) {
                return true;
            }
        }
        return false;
    }
    
    public NeighborBlock(final BehaviorBuilder builder) {
        super(builder);
    }
    
    @Override
    public boolean canSpread(final Level level, final Random random, final BlockPos pos, final BlockState state) {
        return true;
    }
    
    @Override
    public void randomTick(final ServerLevel level, final Random random, final BlockPos pos, final BlockState state) {
        boolean hasDirt = false;
        boolean hasGrass = false;
        for (final BlockPos neighborPos : BlockPos.betweenClosed(pos.offsetBy(-1, -1, -1), pos.offsetBy(1, 1, 1))) {
            final BlockState neighborState = level.getState(neighborPos);
            if (neighborState.isBehaviour(Blocks.GRASS_BLOCK)) {
                hasGrass = true;
            }
            if (neighborState.isBehaviour(Blocks.DIRT)) {
                hasDirt = true;
            }
            // Stops scanning once both kinds are found, since further positions cannot change the
            // result.
            if (hasGrass && hasDirt) {
                break;
            }
        }
        // If both are found, a coin flip picks grass block or dirt; if only one is found, it
        // becomes that one; if neither is found, the block stays as it is.
        if (hasGrass && hasDirt) {
            level.setBlock(pos, random.nextBoolean() ? Blocks.GRASS_BLOCK.defaultBlockState() : Blocks.DIRT.defaultBlockState(), 3);
        }
        else if (hasGrass) {
            level.setBlock(pos, Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        }
        else if (hasDirt) {
            level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
        }
    }
}
