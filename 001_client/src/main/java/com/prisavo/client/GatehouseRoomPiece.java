/*
 * Builds a room two cells wide, x 0 to 15 and z 0 to 7, from the current RoomNode (west half) and
 * its east neighbor (east half). postProcessChunk adds corner pieces and roof fills where the
 * nodes call for them, then three wall rings, a central block and two decoration blocks. It then
 * opens doorways wherever either node records a connection. Each placement is given chunkBB.
 */
package com.prisavo.client;

import java.util.Random;

public final class GatehouseRoomPiece extends TiledStructurePiece {
    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup accessor, ChunkGenerator generator, Random random, BoundingBox2 chunkBB, ColumnPos chunkPos, BlockPos mutableBlockPos) {
        // The east neighbor is read without a null check, so this piece needs a RoomNode on its
        // east side.
        RoomNode neighbor = this.connections.neighbors[Direction3.EAST.get3DDataValue()];
        RoomNode room = this.connections;
        // Integer division: levels 0 to 24 give 0 and skip the corners, and 25 or more places them
        // for both halves (x offset 8 for the neighbor, 0 for this room).
        if (this.connections.level / 25 > 0) {
            placeCorners(level, chunkBB, 8, 0, neighbor.connections[Direction3.DOWN.get3DDataValue()]);
            placeCorners(level, chunkBB, 0, 0, room.connections[Direction3.DOWN.get3DDataValue()]);
        }
        // A half with no room above it gets mossyState passed to replaceAirBlocks over its
        // interior at y 4 (x 1 to 7 or 8 to 14, z 1 to 6).
        if (room.neighbors[Direction3.UP.get3DDataValue()] == null) replaceAirBlocks(level, chunkBB, 1, 4, 1, 7, 4, 6, mossyState);
        if (neighbor.neighbors[Direction3.UP.get3DDataValue()] == null) replaceAirBlocks(level, chunkBB, 8, 4, 1, 14, 4, 6, mossyState);

        // top
        generateBox(level, chunkBB, 0, 3, 0, 0, 3, 7, wallState, wallState, false);
        generateBox(level, chunkBB, 15, 3, 0, 15, 3, 7, wallState, wallState, false);
        // The z 0 runs reach x 15 while the z 7 runs stop at 14, since both ends of every row are
        // already covered by the x 0 and x 15 runs.
        generateBox(level, chunkBB, 1, 3, 0, 15, 3, 0, wallState, wallState, false);
        generateBox(level, chunkBB, 1, 3, 7, 14, 3, 7, wallState, wallState, false);

        // middle
        generateBox(level, chunkBB, 0, 2, 0, 0, 2, 7, mossyState, mossyState, false);
        generateBox(level, chunkBB, 15, 2, 0, 15, 2, 7, mossyState, mossyState, false);
        generateBox(level, chunkBB, 1, 2, 0, 15, 2, 0, mossyState, mossyState, false);
        generateBox(level, chunkBB, 1, 2, 7, 14, 2, 7, mossyState, mossyState, false);

        // bottom
        generateBox(level, chunkBB, 0, 1, 0, 0, 1, 7, wallState, wallState, false);
        generateBox(level, chunkBB, 15, 1, 0, 15, 1, 7, wallState, wallState, false);
        generateBox(level, chunkBB, 1, 1, 0, 15, 1, 0, wallState, wallState, false);
        generateBox(level, chunkBB, 1, 1, 7, 14, 1, 7, wallState, wallState, false);

        // Central block at x 5 to 10 and z 0 to 4: wall layers at y 1 and 3 hold a mossy layer at
        // y 2 that is one block smaller on each side.
        generateBox(level, chunkBB, 5, 1, 0, 10, 1, 4, wallState, wallState, false);
        generateBox(level, chunkBB, 6, 2, 0, 9, 2, 3, mossyState, mossyState, false);
        generateBox(level, chunkBB, 5, 3, 0, 10, 3, 4, wallState, wallState, false);

        // The two decorations sit at the mossy layer's ends, x 6 and 9, on its z 3 edge.
        config(level, decorationState, 6, 2, 3, chunkBB);
        config(level, decorationState, 9, 2, 3, chunkBB);

        // Doorways are two wide and two high (y 1 to 2), cut in the south, north or west wall of
        // the west half, depending on that node's connections.
        if (room.connections[Direction3.SOUTH.get3DDataValue()]) fillUncheckedWalls(level, chunkBB, 3, 1, 0, 4, 2, 0);
        if (room.connections[Direction3.NORTH.get3DDataValue()]) fillUncheckedWalls(level, chunkBB, 3, 1, 7, 4, 2, 7);
        if (room.connections[Direction3.WEST.get3DDataValue()]) fillUncheckedWalls(level, chunkBB, 0, 1, 3, 0, 2, 4);

        // The east half uses the same layout shifted to x 11 and 12, with its side opening in the
        // east wall at x 15.
        if (neighbor.connections[Direction3.SOUTH.get3DDataValue()]) fillUncheckedWalls(level, chunkBB, 11, 1, 0, 12, 2, 0);
        if (neighbor.connections[Direction3.NORTH.get3DDataValue()]) fillUncheckedWalls(level, chunkBB, 11, 1, 7, 12, 2, 7);
        if (neighbor.connections[Direction3.EAST.get3DDataValue()]) fillUncheckedWalls(level, chunkBB, 15, 1, 3, 15, 2, 4);
        return true;
    }

    /**
     * Sets one block of the piece, in the piece's own coordinates.
     */
    private void config(StreamSource level, BlockState state, int x, int y, int z, BoundingBox2 chunkBB) {
        placeBlock(level, state, x, y, z, chunkBB);
    }

    public GatehouseRoomPiece(Direction3 direction, RoomNode room) {
        super(StructurePieceType.GATEHOUSE, 1, direction, room, 2, 1, 1);
    }

    public GatehouseRoomPiece(ServerLevel pContext, CompoundTag pTag) {
        super(StructurePieceType.GATEHOUSE, pTag);
    }
}
