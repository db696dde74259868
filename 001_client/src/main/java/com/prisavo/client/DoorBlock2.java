/*
 * Two-block-tall block with a facing, a half and a waterlogged flag; placing the lower half also
 * places the upper half. When waterlogged it reports a water source and schedules water ticks on
 * neighbour updates. The lower half needs ground below that passes the LAND tag check, or water at
 * its own spot plus the parent's support test. As a Fertile block it always allows spreading, and
 * a random tick on either half is handled at the lower half, which ends with
 * SnowLayerBlock.fillColumn along FACING.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class DoorBlock2 extends DoubleHeightBlock implements Fertile, TrapdoorBehavior {
    public static final float MAX_FALL_HEIGHT = 6.0f;
    public static final VoxelShape SHAPE;
    public static final EnumOptionGroup FACING;
    private static final BooleanProperty WATERLOGGED;

    @Override
    public void setPlacedBy(final Level level, final BlockPos blockPos, final BlockState blockState, final LivingEntity livingEntity, final ItemStack itemStack) {
        // The upper half is placed only when isClientSide() is false. It copies FACING from the
        // placed lower half and is set with flag 3.
        if(!level.isClientSide()) {
            final BlockPos up = blockPos.up();
            level.setBlock(up, stateWithCorrectHalf(level, up, this.defaultBlockState().withProperty(DoubleHeightBlock.HALF, DoubleBlockHalf.UPPER).withProperty(DoorBlock2.FACING, (Direction3)blockState.getValue(DoorBlock2.FACING))), 3);
        }
    }

    @Override
    public BlockState rotate(final BlockState blockState, final Mirror mirror) {
        // Asks the Mirror for the rotation that matches the current facing and rotates the whole
        // state by it.
        return blockState.rotate(mirror.rotationFor((Direction3)blockState.getValue(DoorBlock2.FACING)));
    }

    @Override
    public BlockState updateShape(final BlockState blockState, final Direction3 direction3, final BlockState blockState2, final WorldAccessor2 worldAccessor2, final BlockPos blockPos, final BlockPos blockPos2) {
        if(blockState.getValue(DoorBlock2.WATERLOGGED)) {
            // A waterlogged block schedules a water tick at its own position on every neighbour
            // update.
            worldAccessor2.getBounds().scheduleTick(blockPos, Fluids.water, Fluids.water.getTickDelay(worldAccessor2));
        }
        return super.updateShape(blockState, direction3, blockState2, worldAccessor2, blockPos, blockPos2);
    }

    @Nullable
    @Override
    public BlockState getCloneItemStack(final PositionedState positionedState) {
        final BlockState cloneItemStack = super.getCloneItemStack(positionedState);
        if(cloneItemStack != null) {
            // The state faces away from the reported side, so a NORTH side gives FACING SOUTH; a
            // null from the parent stays null.
            return stateWithCorrectHalf(positionedState.getLevel(), positionedState.getBlockPos(), cloneItemStack.withProperty(DoorBlock2.FACING, positionedState.getSideFacing().getOpposite()));
        }
        return null;
    }

    @Override
    public boolean isPathfindable(final BlockState blockState, final BlockAccess blockAccess, final BlockPos blockPos) {
        // Only the lower half checks its support, by testing the block directly below with
        // isSupportedBy.
        if(blockState.getValue(DoorBlock2.HALF) == DoubleBlockHalf.UPPER) {
            return super.isPathfindable(blockState, blockAccess, blockPos);
        }
        final BlockPos down = blockPos.down();
        return isSupportedBy(blockAccess.getState(down), blockAccess, down);
    }

    @Override
    public void createBlockStateDefinition(final StateBuilder stateBuilder) {
        // The constructor's default state sets exactly these three properties, so each must be
        // registered here.
        stateBuilder.add(DoorBlock2.HALF, DoorBlock2.WATERLOGGED, DoorBlock2.FACING);
    }

    @Override
    public boolean canPlace(final BestPathSearch bestPathSearch, final BlockPos blockPos, final BlockState blockState, final boolean b) {
        return true;
    }

    @Override
    public BlockState mirror(final BlockState blockState, final Rotation3 rotation3) {
        // Rotation3 turns FACING alone; the half and waterlogged values are kept.
        return blockState.withProperty(DoorBlock2.FACING, rotation3.rotate((Direction3)blockState.getValue(DoorBlock2.FACING)));
    }

    @Override
    public float getShadeBrightness() {
        return 0.1f;
    }

    @Override
    public VoxelShape getShape(final BlockState blockState, final BestPathSearch bestPathSearch, final BlockPos blockPos, final PredicateHolder predicateHolder) {
        // 2 to 14 on x and z and 0 to 13 on y, for every state.
        return DoorBlock2.SHAPE;
    }

    public DoorBlock2(final BehaviorBuilder behaviorBuilder) {
        super(behaviorBuilder);
        this.setDefaultState(this.stateDefinition.defaultState().withProperty(DoorBlock2.HALF, DoubleBlockHalf.LOWER).withProperty(DoorBlock2.WATERLOGGED, false).withProperty(DoorBlock2.FACING, Direction3.NORTH));
    }

    @Override
    public AxisMode getRenderShape() {
        return AxisMode.XYZ;
    }

    @Override
    public boolean canSpread(final Level level, final Random random, final BlockPos blockPos, final BlockState blockState) {
        return true;
    }

    @Override
    public void randomTick(final ServerLevel serverLevel, final Random random, final BlockPos blockPos, final BlockState blockState) {
        // Only the lower half does the work; an upper half forwards the tick to the position
        // below, passing that position's current state.
        if(blockState.getValue(DoubleHeightBlock.HALF) == DoubleBlockHalf.LOWER) {
            final BlockPos up = blockPos.up();
            // The block above is replaced with flag 18 before the layer column grows from here.
            serverLevel.setBlock(up, serverLevel.getSnapshot(up).getRenderShapeType(), 18);
            SnowLayerBlock.fillColumn(serverLevel, random, blockPos, (Direction3)blockState.getValue(DoorBlock2.FACING));
        }
        else {
            final BlockPos down = blockPos.down();
            this.randomTick(serverLevel, random, down, serverLevel.getState(down));
        }
    }

    @Override
    public boolean isSupportedBy(final BlockState blockState, final BestPathSearch bestPathSearch, final BlockPos blockPos) {
        // blockPos is the position below the door, so the water test reads the door's own lower
        // position: a lower half at y 64 checks y 63 for the tag and y 64 for water.
        return blockState.isPathfindable(BlockTags.LAND) || (bestPathSearch.getSnapshot(blockPos.up()).matchesBlock(Fluids.water) && super.isSupportedBy(blockState, bestPathSearch, blockPos));
    }

    @Override
    public FluidState getBlockSupportShape(final BlockState blockState) {
        if(blockState.getValue(DoorBlock2.WATERLOGGED)) {
            return Fluids.water.getSource(false);
        }
        return super.getBlockSupportShape(blockState);
    }

    static {
        FACING = BlockStateProperties.HORIZONTAL_FACING;
        WATERLOGGED = BlockStateProperties.WATERLOGGED;
        SHAPE = CustomBlock.box(2.0, 0.0, 2.0, 14.0, 13.0, 14.0);
    }
}
