package com.prisavo.client;

/**
 * The height above which no loaded chunk around the viewer holds a block, so LevelRenderer can
 * leave out the empty sections above it. The chunks within the render distance are scanned a band
 * of rows per call, so a large area spreads over several frames; isFinished tells whether the last
 * call ended a full sweep. Until the first sweep ends, the level's build top is given.
 */
public final class ChunkVisibility {
    // Plain number of chunk rows (along z) scanned per call.
    private static final int ROWS_PER_CALL = 8;

    private static boolean finished = true;
    private static int nextRow;
    private static int sweepMax = Integer.MIN_VALUE;
    private static int lastMax = Integer.MIN_VALUE;

    private ChunkVisibility() {
    }

    public static int getMaxChunkY(ClientLevel level, Entity viewer, int renderDistanceChunks, ViewArea viewArea) {
        if (finished) {
            // A new sweep starts at the row farthest north of the viewer.
            nextRow = -renderDistanceChunks;
            sweepMax = Integer.MIN_VALUE;
            finished = false;
        }
        BlockPos viewerPos = viewer.blockPosition();
        int centerX = viewerPos.getX() >> 4;
        int centerZ = viewerPos.getZ() >> 4;
        ChunkViewManager chunks = level.getLevelData2();
        int lastRow = Math.min(nextRow + ROWS_PER_CALL - 1, renderDistanceChunks);
        for (int dz = nextRow; dz <= lastRow; dz++) {
            for (int dx = -renderDistanceChunks; dx <= renderDistanceChunks; dx++) {
                WorldChunk chunk = chunks.getChunk(centerX + dx, centerZ + dz, false);
                if (chunk != null) {
                    sweepMax = Math.max(sweepMax, topOfBlocks(chunk));
                }
            }
        }
        nextRow = lastRow + 1;
        if (nextRow > renderDistanceChunks) {
            finished = true;
            lastMax = sweepMax;
        }
        return lastMax == Integer.MIN_VALUE ? level.getMaxBuildHeight() : lastMax;
    }

    /** The top block y of the chunk's highest section that holds blocks, or MIN_VALUE when none. */
    private static int topOfBlocks(WorldChunk chunk) {
        ChunkSection[] sections = chunk.getSections();
        for (int i = sections.length - 1; i >= 0; i--) {
            if (!ChunkSection.isEmpty(sections[i])) {
                return sections[i].getMinBlockY() + 15;
            }
        }
        return Integer.MIN_VALUE;
    }

    public static boolean isFinished() {
        return finished;
    }

    /** Forgets the sweep and its result, as on a level change. */
    public static void reset() {
        finished = true;
        sweepMax = Integer.MIN_VALUE;
        lastMax = Integer.MIN_VALUE;
    }
}
