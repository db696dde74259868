package com.prisavo.client;

import java.util.Random;

/**
 * The entrance room of a MansionLayout, on its entry cell: a closed room (EnclosedRoomPiece) that is
 * open through the middle of its front (south) side, where the layout is entered,
 * and of each other side it is linked on. The code gives the room no shape of its own, so this is
 * a plain one.
 */
public final class FoyerPiece extends EnclosedRoomPiece {

    public FoyerPiece(Direction3 direction, RoomNode node) {
        super(direction, node);
    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup features, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos pos) {
        super.postProcessChunk(level, features, generator, random, box, chunkPos, pos);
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
