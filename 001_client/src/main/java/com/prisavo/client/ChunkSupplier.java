/*
 * Maps a packed chunk key to its MonitorModes value for callers.
 */
package com.prisavo.client;

public interface ChunkSupplier {
    MonitorModes getChunk(long chunkKey);
}
