/*
 * Wraps a chunk holder so that its string form names the chunk position as an unloaded ticket
 * level.
 */
package com.prisavo.client;

public final class UnloadedTicketLevel implements NoOpHandler {

    public final ChunkHolder level;

    public UnloadedTicketLevel(ChunkHolder levelHolder) {
        super();
        this.level = levelHolder;
    }

    @Override
    public String toString() {
        return "Unloaded ticket level " + this.level.chunkPos;
    }
}
