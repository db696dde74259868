package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import javax.annotation.Nullable;

/**
 * Keeps the status of each chunk around the spawn point while the chunks load, for the map the
 * loading screen draws (MapGenerationScreen), and hands every event on to the logging progress.
 * The map covers the view square and, around it, the ring of chunks loaded only for their
 * neighbours.
 */
public final class ChunkViewCache implements ChunkProgressListener {
    private final ChunkLoadProgress delegate;
    private final Long2ObjectOpenHashMap<ChunkStatus> statuses = new Long2ObjectOpenHashMap<>();
    private ColumnPos spawnPos = new ColumnPos(0, 0);
    private final int viewSize;
    private final int radius;
    private final int maxSize;

    public ChunkViewCache(int radius) {
        this.delegate = new ChunkLoadProgress(radius);
        this.viewSize = radius * 2 + 1;
        // The ring is as wide as the longest status chain reaches: one chunk per step after empty.
        this.radius = radius + ChunkStatus.getStatusChain().size() - 1;
        this.maxSize = this.radius * 2 + 1;
    }

    @Override
    public void onStart(ColumnPos center) {
        this.delegate.onStart(center);
        this.spawnPos = center;
        this.statuses.clear();
    }

    @Override
    public void onChunkStatusChange(ColumnPos chunkPos, @Nullable ChunkStatus status) {
        this.delegate.onChunkStatusChange(chunkPos, status);
        if (status == null) {
            this.statuses.remove(chunkPos.toLong());
        } else {
            this.statuses.put(chunkPos.toLong(), status);
        }
    }

    @Override
    public void onIdle() {
        this.delegate.onIdle();
    }

    @Override
    public void onFinish() {
        this.delegate.onFinish();
    }

    /** The logging progress's share of loaded chunks, in percent. */
    public int getDelegateSize() {
        return this.delegate.getProgressPercent();
    }

    public int getViewSize() {
        return this.viewSize;
    }

    public int getMaxSize() {
        return this.maxSize;
    }

    /** The status of the chunk at x, z of the map (0, 0 is its north-west corner), or null. */
    @Nullable
    public ChunkStatus getChunk(int x, int z) {
        return this.statuses.get(ColumnPos.packLong(x + this.spawnPos.blockX - this.radius, z + this.spawnPos.blockZ - this.radius));
    }
}
