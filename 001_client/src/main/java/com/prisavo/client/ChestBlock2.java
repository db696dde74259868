package com.prisavo.client;

/**
 * The plain chest: a ChestBlockBase whose block entity is the chest's (BlockEntityType.CHEST,
 * ChestBlockEntity3), beside the trapped chest (LightLevelBlock).
 */
public final class ChestBlock2 extends ChestBlockBase {
    public ChestBlock2(BehaviorBuilder properties) {
        super(properties, () -> BlockEntityType.CHEST);
    }

    /**
     * The statistic names no chest of its own, so opening a plain chest counts as opening a
     * container (as ShulkerBoxBlock's).
     */
    @Override
    public StatType getOpenChestStat() {
        return Stat.CUSTOM.get(Stat.OPEN_CONTAINER);
    }
}
