package com.prisavo.client;

/**
 * Ticks one block entity of a chunk with the ticker its block state gives (WorldChunk.createTicker),
 * while the block entity is there and the chunk lets its position tick.
 */
public final class BlockEntityTicker implements TickingBlockEntity {
    private final WorldChunk chunk;
    private final BlockEntity blockEntity;
    private final QuadAction ticker;

    public BlockEntityTicker(WorldChunk chunk, BlockEntity blockEntity, QuadAction ticker) {
        this.chunk = chunk;
        this.blockEntity = blockEntity;
        this.ticker = ticker;
    }

    @Override
    public BlockPos getComponent() {
        return this.blockEntity.getPos();
    }

    /**
     * The id of the block entity's type.
     */
    @Override
    public String getName() {
        return String.valueOf(Registries.BLOCK_ENTITY_TYPE.getKey(this.blockEntity.getType()));
    }

    @Override
    public boolean isEnabled() {
        return !this.blockEntity.isRemoved();
    }

    @Override
    public void tick() {
        BlockPos pos = this.blockEntity.getPos();
        if (!this.blockEntity.isRemoved() && this.chunk.isPositionTickable(pos)) {
            this.ticker.invoke(this.chunk.level, pos, this.chunk.getState(pos), this.blockEntity);
        }
    }
}
