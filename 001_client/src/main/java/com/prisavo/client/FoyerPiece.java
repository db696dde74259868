package com.prisavo.client;

import java.util.Random;

/**
 * The entrance room of a MansionLayout, on its entry cell: one node, walled on every side with the
 * rows the other rooms use (wall at y 1 and y 3, trim at y 2) and capped with trim when nothing is
 * above it. It is open through the middle of its front (south) side, where the layout is entered,
 * and of each other side it is linked on. The code gives the room no shape of its own, so this is
 * a plain one.
 */
public final class FoyerPiece extends TiledStructurePiece {

    public FoyerPiece(Direction3 direction, RoomNode node) {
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
        // Openings two wide and two high, as the other rooms cut them: the front always, the
        // other sides where linked.
        this.fillUncheckedWalls(level, box, 3, 1, 0, 4, 2, 0);
        if (this.connections.connections[Direction3.NORTH.get3DDataValue()]) {
            this.fillUncheckedWalls(level, box, 3, 1, 7, 4, 2, 7);
        }
        if (this.connections.connections[Direction3.WEST.get3DDataValue()]) {
            this.fillUncheckedWalls(level, box, 0, 1, 3, 0, 2, 4);
        }
        if (this.connections.connections[Direction3.EAST.get3DDataValue()]) {
            this.fillUncheckedWalls(level, box, 7, 1, 3, 7, 2, 4);
        }
        return true;
    }
}
