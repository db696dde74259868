/*
 * Two-cell plant whose HALF property marks a cell as LOWER or UPPER. Placement checks the cell
 * above, and setPlacedBy and setBothHalves write the partner cell. updateShape turns a half to air
 * when its partner is gone, which keeps the two cells paired. Both halves share one offset seed.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public class DoubleHeightBlock extends SoilPlant {
    public static final EnumProperty HALF = BlockStateProperties.HALF;

    @Nullable
    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        BlockPos pos = context.getBlockPos();
        Level level = context.getLevel();
        // Placement needs pos below the top buildable row and a replaceable cell above; otherwise
        // null refuses it. For example, with getMaxBuildHeight() 320, y = 319 fails.
        return pos.getY() < level.getMaxBuildHeight() - 1 && level.getState(pos.up()).canBeReplaced(context) ? super.getCloneItemStack(context) : null;
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(HALF);
    }

    public DoubleHeightBlock(BlockBehaviour properties) {
        super(properties);
        this.setDefaultState(this.stateDefinition.any().withProperty(HALF, DoubleBlockHalf.LOWER));
    }

    /** The same block made from a behaviour builder, as SoilPlant takes one. */
    public DoubleHeightBlock(BehaviorBuilder properties) {
        super(properties);
        this.setDefaultState(this.stateDefinition.any().withProperty(HALF, DoubleBlockHalf.LOWER));
    }

    public static BlockState stateWithCorrectHalf(BlockAccess level, BlockPos pos, BlockState state) {
        // Only states that have WATERLOGGED change, taking the value of
        // level.isSpawnableBiome(pos); other states pass through unchanged.
        return state.hasProperty(BlockStateProperties.WATERLOGGED) ? state.withProperty(BlockStateProperties.WATERLOGGED, level.isSpawnableBiome(pos)) : state;
    }

    @Override
    public AxisMode getRenderShape() {
        return AxisMode.MODEL;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        BlockPos pos2 = pos.up();
        // Only the upper cell is written here, with waterlogging worked out for that cell.
        level.setBlock(pos2, stateWithCorrectHalf(level, pos2, this.defaultBlockState().withProperty(HALF, DoubleBlockHalf.UPPER)), 3);
    }

    @Override
    public void playerDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Server only: creative players go through dropMatchingHalf, others through
        // playerDestroyBlock with no block entity and their main-hand item; super runs on both
        // sides.
        if (!level.isClientSide) {
            if (player.isCreative()) {
                dropMatchingHalf(level, pos, state, player);
            } else {
                this.playerDestroyBlock(state, level, pos, null, player, player.getMainHandItem());
            }
        }

        super.playerDestroy(level, pos, state, player);
    }

    public static void setBothHalves(WorldAccessor2 level, BlockState state, BlockPos pos, int flags) {
        BlockPos blockPos = pos.up();
        level.setBlock(pos, stateWithCorrectHalf(level, pos, state.withProperty(HALF, DoubleBlockHalf.LOWER)), flags);
        level.setBlock(blockPos, stateWithCorrectHalf(level, blockPos, state.withProperty(HALF, DoubleBlockHalf.UPPER)), flags);
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 level, BlockPos pos, BlockPos neighborPos) {
        DoubleBlockHalf half = (DoubleBlockHalf) state.getValue(HALF);
        // The Y test holds when the lower half is told of a change from UP or the upper half from
        // DOWN, which is its partner's cell. If that neighbour is not this block, or is this block
        // with the same half, this half becomes air. So a lower half whose upper neighbour turned
        // to air is removed.
        if (direction.getAxis() == Axis.Y && (half == DoubleBlockHalf.LOWER == (direction == Direction3.UP) ? true : false) == true && (!neighborState.is(this) || neighborState.getValue(HALF) == half)) {
            return Blocks.AIR.defaultBlockState();
        } else if (half == DoubleBlockHalf.LOWER && direction == Direction3.DOWN && !state.canSurvive(level, pos)) {
            return Blocks.AIR.defaultBlockState();
        } else {
            return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
        }
    }

    @Override
    public long getOffsetSeed(BlockState state, BlockPos pos) {
        // Both halves hash the lower cell, so an upper half at y = 65 uses y = 64.
        return MathUtils.hashCoordinates(pos.getX(), pos.down(state.getValue(HALF) == DoubleBlockHalf.LOWER ? 0 : 1).getY(), pos.getZ());
    }

    @Override
    public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
        // An upper half is pathfindable only when it sits above this block's lower half; a lower
        // half defers to super.
        if (state.getValue(HALF) != DoubleBlockHalf.UPPER) {
            return super.isPathfindable(state, level, pos);
        } else {
            BlockState blockstate = level.getState(pos.down());
            if (blockstate.is(this) && blockstate.getValue(HALF) == DoubleBlockHalf.LOWER) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static void dropMatchingHalf(Level level, BlockPos pos, BlockState state, Player player) {
        DoubleBlockHalf upper = (DoubleBlockHalf) state.getValue(HALF);
        // Acts only when the upper half is broken. A LOWER half of the same block below is
        // replaced by water if it was waterlogged, or by air otherwise, and a level event reports
        // it with the removed state's id.
        if (upper == DoubleBlockHalf.UPPER) {
            BlockPos blockPos = pos.down();
            BlockState blockstate = level.getState(blockPos);
            if (blockstate.is(state.getBlock()) && blockstate.getValue(HALF) == DoubleBlockHalf.LOWER) {
                BlockState state2 = blockstate.hasProperty(BlockStateProperties.WATERLOGGED) && ((Boolean) blockstate.getValue(BlockStateProperties.WATERLOGGED)).booleanValue() ? Blocks.WATER.defaultBlockState() : Blocks.AIR.defaultBlockState();
                level.setBlock(blockPos, state2, 35);
                level.levelEvent(player, 2001, blockPos, CustomBlock.getStateId(blockstate));
            }
        }
    }

    @Override
    public void playerHarvest(Level pLevel, Player pPlayer, BlockPos pPos, BlockState pState, @Nullable BlockEntity pTe, ItemStack stack) {
        // super is handed the default air state instead of pState.
        super.playerHarvest(pLevel, pPlayer, pPos, Blocks.AIR.defaultBlockState(), pTe, stack);
    }
}
