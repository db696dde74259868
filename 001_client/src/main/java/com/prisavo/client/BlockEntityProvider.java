package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A block that keeps a block entity at its position. The level asks it for a new entity when the
 * block is placed or loaded, for a ticker that runs the entity each tick, and for a listener.
 */
public interface BlockEntityProvider {
    @Nullable
    BlockEntity newBlockEntity(BlockPos pos, BlockState state);

    /**
     * The ticker for an entity of the given type; null when this block's entity does not tick.
     */
    @Nullable
    default QuadAction getTicker(Level level, BlockState state, BlockEntityType type) {
        return null;
    }

    /**
     * The listener of the given block entity; null when it has none.
     */
    @Nullable
    default Placeable getTicker(Level level, BlockEntity blockEntity) {
        return null;
    }

    @Nullable
    default BlockEntity createBlockEntity(BlockPos pos, BlockState state) {
        return this.newBlockEntity(pos, state);
    }

    @Nullable
    default QuadAction createTicker(Level level, BlockState state, BlockEntityType type) {
        return this.getTicker(level, state, type);
    }

    @Nullable
    default Placeable createListener(Level level, BlockEntity blockEntity) {
        return this.getTicker(level, blockEntity);
    }
}
