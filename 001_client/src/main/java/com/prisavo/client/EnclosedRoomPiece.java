package com.prisavo.client;

import java.util.Random;

/**
 * A one-node room closed on every side (PlainPlacer builds it for a node linked to no neighbour
 * on its four sides or above): walled with the rows the other rooms use (wall at y 1 and y 3,
 * trim at y 2) and capped with trim when nothing is above it. The code gives the room no shape of
 * its own, so this is a plain one.
 */
public class EnclosedRoomPiece extends TiledStructurePiece {

    public EnclosedRoomPiece(Direction3 direction, RoomNode node) {
        // No piece kind of its own is registered, so it is saved under the layout's kind.
        super(StructurePieceType.MANSION, 1, direction, node, 1, 1, 1);
    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup features, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos pos) {
        for (int y = 1; y <= 3; ++y) {
            BlockState row = y == 2 ? trimState : wallState;
            this.generateBox(level, box, 0, y, 0, 7, y, 0, row, row, false);
            this.generateBox(level, box, 0, y, 7, 7, y, 7, row, row, false);
            this.generateBox(level, box, 0, y, 1, 0, y, 6, row, row, false);
            this.generateBox(level, box, 7, y, 1, 7, y, 6, row, row, false);
        }
        if (this.connections.neighbors[Direction3.UP.get3DDataValue()] == null) {
            this.replaceAirBlocks(level, box, 1, 4, 1, 6, 4, 6, trimState);
        }
        return true;
    }
}
