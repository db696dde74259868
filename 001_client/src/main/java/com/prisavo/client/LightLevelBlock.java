/*
 * A chest variant that uses the trapped-chest block-entity type and emits redstone equal to its
 * viewer count.
 */
package com.prisavo.client;

public final class LightLevelBlock extends ChestBlockBase {

    @Override
    public BlockEntity newBlockEntity(final BlockPos worldPosition, final BlockState blockState) { return new BlockUpdateFeature(worldPosition, blockState); }

    public LightLevelBlock(final BlockBehaviour properties) { super(properties, () -> BlockEntityType.TRAPPED_CHEST); }

    @Override
    public int getDirectSignal(BlockState state, final BestPathSearch level, final BlockPos pos, Direction3 direction) { return MathUtils.clampInt(ChestBlockEntity3.countViewers(level, pos), 0, 15); }

    @Override
    public boolean isRandomlyTicking(final BlockState state) { return true; }


    @Override
    public StatType getOpenChestStat() {
        return Stat.CUSTOM.get(Stat.TRIGGER_TRAPPED_CHEST);
    }

    @Override
    public int getSignalFrom(final BlockState state, final BestPathSearch level, final BlockPos pos, final Direction3 direction) { return direction == Direction3.UP ? state.getSignal(level, pos, direction) : 0; }
}
