/*
 * Small block that either stands on a floor or hangs from a ceiling, chosen by HANGING. POWERED is
 * bound to the waterlogged property; while it is set, the block reports a water source as its
 * fluid and schedules water ticks on updates. Placement tries the vertical directions in the
 * context's order and keeps the first state that passes isCollisionAllowed. updateShape turns the
 * block into air when its support side changes and the state no longer fits.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class LeverBlock extends CustomBlock implements PlacementPredicate
{
    public static final BooleanProperty HANGING;
    public static final BooleanProperty POWERED;

    public static final VoxelShape SHAPE_FLOOR;
    public static final VoxelShape SHAPE_CEILING;

    @Override
    public BlockState updateShape(final BlockState state, final Direction3 direction, final BlockState neighborState, final WorldAccessor2 level, final BlockPos pos, final BlockPos neighborPos) {
        // Every update of a POWERED state schedules a water tick at this position, using water's
        // tick delay.
        if ((boolean) state.getValue(LeverBlock.POWERED)) {
            level.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(level));
        }
        // The facing is UP for a standing block and DOWN for a hanging one, so its opposite is the
        // support side. A change from below a standing block, or from above a hanging one, removes
        // the block when isCollisionAllowed fails.
        if (getFacingDirection(state).getOpposite() == direction && !state.isCollisionAllowed(level, pos)) {
            return Blocks2.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    public LeverBlock(final BehaviorBuilder properties) {
        super(properties);
        // The default state is standing and not POWERED.
        this.setDefaultState(this.stateDefinition.any().withProperty(LeverBlock.HANGING, false).withProperty(LeverBlock.POWERED, false));
    }

    @Override
    public VoxelShape getShape(final BlockState state, final BestPathSearch getter, final BlockPos pos, final PredicateHolder context) {
        if (state.getValue(LeverBlock.HANGING)) {
            return LeverBlock.SHAPE_CEILING;
        }
        return LeverBlock.SHAPE_FLOOR;
    }

    @Override
    public boolean isPathfindable(final BlockState state, final BlockAccess access, final BlockPos pos) {
        final Direction3 direction = getFacingDirection(state).getOpposite();
        // For a standing block this checks whether the block below can support this block at the
        // centre of its upward face; for a hanging block it checks the block above in the same
        // way.
        return CustomBlock.canSupportCenter(access, pos.offset(direction), direction.getOpposite());
    }

    public static Direction3 getFacingDirection(final BlockState state) {
        if (state.getValue(LeverBlock.HANGING)) {
            return Direction3.DOWN;
        }
        return Direction3.UP;
    }

    @Override
    public void createBlockStateDefinition(final StateBuilder builder) {
        builder.add(LeverBlock.HANGING, LeverBlock.POWERED);
    }

    @Override
    @Nullable
    public BlockState getCloneItemStack(final PositionedState context) {
        final FluidState fluidState = context.getLevel().getSnapshot(context.getBlockPos());
        for (final Direction3 direction : context.getOrderedDirections()) {
            if (direction.getAxis() == Axis.Y) {
                // Horizontal directions are skipped. UP gives a hanging state and DOWN gives a
                // standing one. If neither passes, the method returns null.
                final BlockState candidate = this.defaultBlockState().withProperty(LeverBlock.HANGING, direction == Direction3.UP);
                if (candidate.isCollisionAllowed(context.getLevel(), context.getBlockPos())) {
                    // POWERED is set when the fluid already at the target position is water.
                    return candidate.withProperty(LeverBlock.POWERED, fluidState.getBlockType() == Fluids.water);
                }
            }
        }
        return null;
    }

    @Override
    public PushBehavior getOffsetType(final BlockState state) {
        return PushBehavior.DESTROY;
    }

    @Override
    public FluidState getBlockSupportShape(final BlockState state) {
        if (state.getValue(LeverBlock.POWERED)) {
            return Fluids.water.getSource(false);
        }
        return super.getBlockSupportShape(state);
    }

    @Override
    public boolean isPathfindableBy(final BlockState state, final BestPathSearch getter, final BlockPos pos, final TravelMedium medium) {
        // Always reports false, whatever the travel medium.
        return false;
    }

    static {
        HANGING = BlockStateProperties.HANGING;
        POWERED = BlockStateProperties.WATERLOGGED;
        // Units are sixteenths of a block. The floor shape is a 6x7x6 base with a 4x2x4 top
        // reaching height 9; the ceiling shape is the same pair of boxes raised by one.
        SHAPE_FLOOR = RegionOps.union(CustomBlock.box(5.0, 0.0, 5.0, 11.0, 7.0, 11.0), CustomBlock.box(6.0, 7.0, 6.0, 10.0, 9.0, 10.0));
        SHAPE_CEILING = RegionOps.union(CustomBlock.box(5.0, 1.0, 5.0, 11.0, 8.0, 11.0), CustomBlock.box(6.0, 8.0, 6.0, 10.0, 10.0, 10.0));
    }
}
