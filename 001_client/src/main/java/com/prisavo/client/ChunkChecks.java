package com.prisavo.client;

/**
 * Checks on a chunk a render section keeps cached.
 */
public final class ChunkChecks {
    private ChunkChecks() {
    }

    /**
     * Whether the chunk is still the one its level holds loaded at its column, so a section may
     * keep using it instead of fetching the column again.
     */
    public static boolean isBlocked(WorldChunk chunk) {
        Level level = chunk.getLevel();
        ColumnPos pos = chunk.getHeightmaps();
        return level != null && level.getLevelData2().getChunkNow(pos.blockX, pos.blockZ) == chunk;
    }
}
