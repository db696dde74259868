package com.prisavo.client;

/**
 * Counts the chunk meshes rebuilt since ClientState last took the count for its debug line.
 */
public final class ChunkUpdates {
    public static int updateCount;

    private ChunkUpdates() {
    }
}
