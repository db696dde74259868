/*
 * Plant block that checks whether it still fits when the block above changes, scheduling a tick if
 * it does not. Its random tick hands off to CropBlock2.dropAndReplace. isPathfindableBy always
 * refuses, while isPathfindable depends on the block above.
 */
package com.prisavo.client;

import java.util.Random;

public final class SupportedPlantBlock extends CustomBlock {

    /**
     * Shares its shape with CropBlock2.
     */
    public static final VoxelShape SHAPE = CropBlock2.SHAPE;

    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        // If the default state cannot stand at the context position, the result comes from
        // pushEntitiesUp going from this state to water; otherwise the parent's result is used.
        return !this.defaultBlockState().isCollisionAllowed(context.getLevel(), context.getBlockPos()) ? CustomBlock.pushEntitiesUp(this.defaultBlockState(), Blocks.WATER.defaultBlockState(), context.getLevel(), context.getBlockPos()) : super.getCloneItemStack(context);
    }

    public SupportedPlantBlock(BehaviorBuilder properties) {
        super(properties);
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState state1, WorldAccessor2 level, BlockPos pos, BlockPos pos2) {
        // Only changes from above are checked; a failing state gets a tick 1 tick later instead of
        // being changed right away.
        if (direction == Direction3.UP && !state.isCollisionAllowed(level, pos)) {
            level.getBlockTicks().scheduleTick(pos, this, 1);
        }

        return super.updateShape(state, direction, state1, level, pos, pos2);
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch level, BlockPos pos, TravelMedium type) {
        // Returns false for every medium.
        return false;
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return SHAPE;
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state) {
        return true;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        CropBlock2.dropAndReplace(state, level, pos);
    }

    @Override
    public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
        BlockState blockstate = level.getState(pos.up());
        // A solid block above makes this false unless it is a repeater; for example, stone above
        // gives false and air above gives true.
        if (blockstate.getMaterial().isSolid() && !(blockstate.getBehaviour() instanceof RedstoneRepeaterBlock)) {
            return false;
        } else {
            return true;
        }
    }
}
