/*
 * A full-width block 14 high that schedules a tick on itself 20 ticks after placement and again
 * whenever the block above becomes Blocks2.requiredBlock; random ticks pass the position above to
 * FireBlock2.spreadOnPlace, and isPathfindableBy returns false for every medium.
 */
package com.prisavo.client;

import java.util.Random;

public final class TimedPlateBlock extends CustomBlock {
    private static final int DELAY_TICKS = 20;
    /**
     * Only the occlusion shape uses this box; the visual and collision shapes come from
     * RegionOps.one().
     */
    public static final VoxelShape SHAPE = CustomBlock.box(0.0, 0.0, 0.0, 16.0, 14.0, 16.0);

    public TimedPlateBlock(BehaviorBuilder properties) {
        super(properties);
    }

    @Override
    public VoxelShape getOcclusionShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
        return SHAPE;
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        level.getBlockTicks().scheduleTick(pos, this, DELAY_TICKS);
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BestPathSearch world, BlockPos pos) {
        return RegionOps.one();
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 world, BlockPos pos, BlockPos neighborPos) {
        // Only a change on the UP side to requiredBlock reschedules, with the same 20-tick delay;
        // in every case super.updateShape decides the returned state.
        if (direction == Direction3.UP && neighborState.isBehaviour(Blocks2.requiredBlock)) {
            world.getBlockTicks().scheduleTick(pos, this, DELAY_TICKS);
        }

        return super.updateShape(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public VoxelShape getCollisionContext(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
        return RegionOps.one();
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        FireBlock2.spreadOnPlace(level, pos.up(), state);
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch world, BlockPos pos, TravelMedium type) {
        return false;
    }
}
