/*
 * Defines a thin, axis-oriented wall or post block that can hold water. Its one FACING axis picks
 * a 3-unit-thick bar centred in the block: vertical for Y and running along Z or X otherwise. A
 * waterlogged flag makes the block report a water source as its fluid and schedule water ticks
 * when neighbours change. Mobs never path through it.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class WallBlock extends AxisBlock implements PlacementPredicate {
    public static final BooleanProperty waterlogged;
    public static final float postWidth =  6.5F;
    /**
     * Box coordinates run 0 to 16 per block; 6.5 to 9.5 leaves a 3-unit bar centred on the block's
     * middle.
     */
    public static final VoxelShape northShape = CustomBlock.box(6.5D, 6.5D, 0.0D, 9.5D, 9.5D, 16.0D);
    public static final VoxelShape postShape = CustomBlock.box(6.5D, 0.0D, 6.5D, 9.5D, 16D, 9.5D);
    public static final VoxelShape eastShape = CustomBlock.box(0.0D, 6.5D, 6.5D, 16.0D, 9.5D, 9.5D);
    public static final float wallHeight = 9.5F;
    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(WallBlock.waterlogged).add(WallBlock.FACING);
    }
    @Nullable
    @Override
    public BlockState getCloneItemStack(final PositionedState positionedState) {
        // The flag comes from whether the block at the position is water.
        final boolean bl = positionedState.getLevel().getSnapshot(positionedState.getBlockPos()).getBlockType() == Fluids.water;
        return super.getCloneItemStack(positionedState).withProperty(WallBlock.waterlogged, bl);
    }
    @Override
    public VoxelShape getShape(final BlockState state, final BestPathSearch blockAccess, final BlockPos pos, final PredicateHolder ctx) {
            final Axis axis = (Axis) state.getValue(WallBlock.FACING);
            // X is the default, since only Z and Y have their own cases.
            VoxelShape voxelShape = eastShape;
            switch (axis) {
                case Z:
                    voxelShape = WallBlock.northShape;
                    break;
                case Y:
                    voxelShape = WallBlock.postShape;
                    break;
            }
            return voxelShape;
    }
    @Override
    public BlockState updateShape(BlockState prevState, Direction3 facing, BlockState newState, WorldAccessor2 worldIn, BlockPos currentPos, BlockPos newPos) {
        if ((boolean) prevState.getValue(WallBlock.waterlogged)) {
            // Schedules a water tick at this position so the held water can flow into the
            // neighbour that just changed.
            worldIn.getBounds().scheduleTick(currentPos, Fluids.water, Fluids.water.getTickDelay(worldIn));
        }
        return super.updateShape(prevState, facing, newState, worldIn, currentPos, newPos);
    }
    @Override
    public FluidState getBlockSupportShape(final BlockState state) {
        if ((boolean) state.getValue(WallBlock.waterlogged)) {
            // Waterlogged blocks report a still water source as their fluid.
            return Fluids.water.getSource(false);
        }
        return super.getBlockSupportShape(state);
    }

    public WallBlock(BehaviorBuilder bs) {
        super(bs);
        // New blocks start dry and vertical.
        setDefaultState(stateDefinition.any().withProperty(WallBlock.waterlogged, false).withProperty(FACING, Axis.Y));
    }
    static {
        waterlogged = BlockStateProperties.WATERLOGGED;
    }
    @Override
    public boolean isPathfindableBy(BlockState blockState, BestPathSearch worldIn, BlockPos pos, TravelMedium type) {
        return false;
    }
}
