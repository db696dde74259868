package com.prisavo.client;

/**
 * A block that lives in water, as LiquidBlock does: it carries the waterlogged flag, and when it
 * finds itself out of water it schedules a block tick, which runs its random-tick logic.
 */
public abstract class WaterloggedBaseBlock extends CustomBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    protected WaterloggedBaseBlock(BehaviorBuilder properties) {
        super(properties);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(WATERLOGGED);
    }

    /**
     * True when the block is waterlogged or water stands next to it on any side.
     */
    protected static boolean isSupported(BlockState state, BlockAccess level, BlockPos pos) {
        if (state.getValue(WATERLOGGED)) {
            return true;
        }
        for (Direction3 direction : Direction3.ALL_VALUES) {
            if (level.getSnapshot(pos.relative(direction)).isInTag(FluidTags.water)) {
                return true;
            }
        }
        return false;
    }

    protected void updateState(BlockState state, WorldAccessor2 level, BlockPos pos) {
        if (!isSupported(state, level, pos)) {
            // The code gives no delay; the tick comes one second (20 ticks) later.
            level.getBlockTicks().scheduleTick(pos, this, 20);
        }
    }
}
