/*
 * Two-block-tall plant bound to water. canPlaceBlock and canPlaceEntity always refuse. A placement
 * state is given only when the block above holds water whose getLightEmission() is 8. An upper
 * half is pathfindable only over its own lower half, and a lower half needs the parent's check
 * plus that same water. The block reports a water source as its fluid and counts any sturdy-topped
 * block except BLOCKED_GROUND as support.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class TallPlantBlock extends DoubleHeightBlock implements PlacementPredicate
{
    public static final EnumProperty HALF_PROPERTY;
    public static final VoxelShape SHAPE;
    public static final float MAX_HEIGHT = 6.0F;

    public TallPlantBlock(BlockBehaviour BlockBehaviour)
    {
        super(BlockBehaviour);
    }

    @Override
    public boolean canPlaceBlock(BestPathSearch LevelAccessor, BlockPos blockPos, BlockState blockState, Feature blockGetter)
    {
        return false;
    }

    @Override
    public VoxelShape getShape(BlockState blockState, BestPathSearch blockGetter, BlockPos blockPos, PredicateHolder PredicateHolder)
    {
        return SHAPE;
    }

    @Override
    @Nullable
    public BlockState getCloneItemStack(PositionedState context)
    {
        BlockState blockState = super.getCloneItemStack(context);
        // A null from the parent passes straight through as null.
        if (blockState != null)
        {
            // Only placeable where the block above holds full water
            FluidState fluidState = context.getLevel().getFluidState(context.getBlockPos().up());
            if (fluidState.is(FluidTags.water) && fluidState.getLightEmission() == 8)
            {
                return blockState;
            }
        }

        return null;
    }

    @Override
    public ItemStack getCloneItem(BestPathSearch LevelReader, BlockPos blockPos, BlockState blockState)
    {
        // The picked item is SHORT_PLANT, not this block.
        return new ItemStack(Blocks2.SHORT_PLANT);
    }

    @Override
    public boolean canPlaceEntity(WorldAccessor2 blockGetter, BlockPos blockPos, BlockState blockState, FluidState fluidState)
    {
        return false;
    }

    @Override
    public boolean isPathfindable(BlockState blockState, BlockAccess blockGetter, BlockPos blockPos)
    {
        if (blockState.getValue(HALF_PROPERTY) == DoubleBlockHalf.UPPER)
        {
            // The upper half is valid only when directly below it is this same block in its LOWER
            // half.
            BlockState blockState2 = blockGetter.getState(blockPos.down());
            return blockState2.isOf(this) && blockState2.getValue(HALF_PROPERTY) == DoubleBlockHalf.LOWER;
        } else
        {
            FluidState fluidState = blockGetter.getFluidState(blockPos);
            return super.isPathfindable(blockState, blockGetter, blockPos) && fluidState.is(FluidTags.water) && fluidState.getLightEmission() == 8;
        }
    }

    @Override
    public FluidState getBlockSupportShape(BlockState blockState)
    {
        // Always reports a water source, built by getSource(false).
        return Fluids.water.getSource(false);
    }

    @Override
    public boolean isSupportedBy(BlockState BlockState, BestPathSearch LevelReader, BlockPos blockPos)
    {
        // Support needs a sturdy top face, and BLOCKED_GROUND is refused even when sturdy.
        return BlockState.isFaceSturdy(LevelReader, blockPos, Direction3.UP) && !BlockState.isOf(Blocks2.BLOCKED_GROUND);
    }

    static
    {
        // Aliases the parent's HALF, so both names read the same state property.
        HALF_PROPERTY = DoubleHeightBlock.HALF;
        // Spans 2 to 14 sixteenths horizontally over the full block height.
        SHAPE = CustomBlock.box(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);
    }
}
