/*
 * Pairs a ChunkMap with a ColumnPos; the text form shows only the ColumnPos, after the word
 * Unloaded.
 */
package com.prisavo.client;

public final class UnloadedTicket implements NoOpHandler {
    public final ChunkMap chunkKey;
    public final ColumnPos ticketType;

    @Override
    public String toString() {
        return "Unloaded " + this.ticketType;
    }

    public UnloadedTicket(ChunkMap largestWon, ColumnPos winningTicket) {
        this.chunkKey = largestWon;
        this.ticketType = winningTicket;
    }
}
