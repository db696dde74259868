/*
 * Wraps a ChunkMap as a TicketManager: chunk readiness, holder lookup and holder level updates are
 * all answered by the stored ChunkMap, while both executors go to the superclass.
 */
package com.prisavo.client;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class ChunkSourceWrapper extends TicketManager {
    public final ChunkMap storage;

    public ChunkSourceWrapper(ChunkMap storage, Executor workerExecutor, Executor mainExecutor) {
        super(workerExecutor, mainExecutor);
        this.storage = storage;
    }

    @Override
    public boolean isChunkReady(long chunkPos) {
        // A chunk counts as ready exactly when its packed position is in the map's chunkPositions
        // set.
        return this.storage.chunkPositions.contains(chunkPos);
    }

    @Override
    @Nullable
    public ChunkHolder getChunkHolder(long chunkPos) {
        return this.storage.getUpdatingChunk(chunkPos);
    }

    @Override
    @Nullable
    public ChunkHolder updateChunkHolder(long pChunkPos, int newLevel, @Nullable ChunkHolder holder, int level) {
        return this.storage.updateChunkHolder(pChunkPos, newLevel, holder, level);
    }
}
