package com.prisavo.client;

import java.util.function.Supplier;

/**
 * Base of the chest blocks (LightLevelBlock): the block entity is made by the type the supplier
 * gives, read only when an entity is made, as the types are registered after the blocks. Using
 * the block opens the chest's container and counts the statistic the chest kind names.
 */
public abstract class ChestBlockBase extends AbstractTileBlock {
    protected final Supplier<BlockEntityType> blockEntityType;

    public ChestBlockBase(BlockBehaviour properties, Supplier<BlockEntityType> blockEntityType) {
        super(properties);
        this.blockEntityType = blockEntityType;
    }

    /** The statistic counted each time a player opens the chest. */
    public abstract StatType getOpenChestStat();

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return this.blockEntityType.get().newBlockEntity(pos, state);
    }

    @Override
    public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
        // The client reports success without touching the container; the server opens it.
        if (level.isClientSide) {
            return ActionResult.SUCCESS;
        }
        BlockEntity entity = level.findEntry(pos);
        if (entity instanceof MenuProvider provider) {
            player.findSlotForRecipe(provider);
            player.addStat(this.getOpenChestStat());
        }
        return ActionResult.CONSUME;
    }
}
