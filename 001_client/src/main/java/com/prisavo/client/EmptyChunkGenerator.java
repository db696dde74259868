/*
 * Models a chunk with no content. Every read gives air, the empty fluid, no block entity and
 * weight 0, and the emptiness checks always answer true. Every write is dropped, and setBlockState
 * returns null.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class EmptyChunkGenerator extends WorldChunk {

    @Override
    public LoadLevel getChunkStatus() {
        // Reports BORDER status whatever the chunk's position.
        return LoadLevel.BORDER;
    }

    public EmptyChunkGenerator(Level level, ColumnPos pos) {
        // A fresh ChunkDataSource is built for each instance from the level.
        super(level, pos, new ChunkDataSource(level));
    }

    @Override
    public BlockState getState(BlockPos pos) {
        return Blocks2.AIR.getDefaultState();
    }

    @Nullable
    @Override
    public BlockEntity getBlockEntity(BlockPos posIn, UpdateMode creationMode) {
        return null;
    }

    @Override
    public FluidState getSnapshot(BlockPos pos) {
        return Fluids.empty.getDefaultState();
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean areSectionsEmpty(int yIn, int yOut) {
        return true;
    }

    @Nullable
    @Override
    public BlockState setBlockState(BlockPos posIn, BlockState stateIn, boolean isMoving) {
        return null;
    }

    @Override
    public void addBlockEntity(BlockEntity tileEntity) {
    }

    @Override
    public int getWeight(BlockPos pos) {
        return 0;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public void removeBlockEntity(BlockPos pos) {
    }

    @Override
    public void loadHeightmaps(BlockEntity data) {
    }
}
