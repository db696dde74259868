package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Told how the chunks around a spawn point come in while they load: when loading starts, each
 * change of a chunk's status (which may be null), and when it is finished.
 */
public interface ChunkProgressListener {
    void onStart(ColumnPos center);

    void onChunkStatusChange(ColumnPos chunkPos, @Nullable ChunkStatus status);

    void onIdle();

    void onFinish();
}
