/*
 * Builds one 8×8 house tile in local coordinates: a stepped beam roof with an open ridge, a closed
 * back wall, a front wall with a doorway, and an opening cut into the back, west or east wall for
 * each side that `connections` marks as open. With TILE_SIZE 8, the expression `(TILE_SIZE - 1 >>
 * 1)` is 3, so the ridge gap and the doorway span x 3..4. The grid constructor places the tile
 * through TiledStructurePiece with offsets 1, 1, 1. The tag constructor leaves `connections` as it
 * is.
 */
package com.prisavo.client;

import java.util.Random;

public final class HousePiece2 extends TiledStructurePiece {



    public HousePiece2(ServerLevel arg2, CompoundTag compoundTag) {
        super(StructurePieceType.HOUSE, compoundTag);
    }

    @Override
    public boolean postProcessChunk(StreamSource arg, FeatureLookup arg2, ChunkGenerator arg3, Random random, BoundingBox2 boundingBox, ColumnPos columnPos, BlockPos blockPos) {
        int yOffset = 3;
        // shell of the tile
        generateBox(arg, boundingBox, 0, yOffset, 0, (TILE_SIZE - 1 >> 1) - 1, yOffset, TILE_SIZE - 1, BEAM_BLOCK, BEAM_ALT, false);
        generateBox(arg, boundingBox, TILE_SIZE - 1 - (TILE_SIZE - 1 >> 1) + 1, yOffset, 0, TILE_SIZE - 1, yOffset, TILE_SIZE - 1, BEAM_BLOCK, BEAM_ALT, false);
        generateBox(arg, boundingBox, 0, yOffset-1, 0, (TILE_SIZE - 1 >> 1) - 2 , yOffset - 1, TILE_SIZE - 1, BEAM_BLOCK, BEAM_ALT, false);
        generateBox(arg, boundingBox, TILE_SIZE - 1 - (TILE_SIZE - 1 >> 1)+2, yOffset-1, 0, TILE_SIZE - 1, yOffset - 1, TILE_SIZE - 1, BEAM_BLOCK, BEAM_ALT, false);
        generateBox(arg, boundingBox, 0, yOffset-2, 0, 0, yOffset - 2, TILE_SIZE - 1, BEAM_BLOCK, BEAM_ALT, false);
        generateBox(arg, boundingBox, TILE_SIZE - 1, yOffset-2, 0, TILE_SIZE - 1, yOffset - 2, TILE_SIZE - 1, BEAM_BLOCK, BEAM_ALT, false);

        generateBox(arg, boundingBox, 0, yOffset-2, TILE_SIZE - 1, TILE_SIZE - 1, yOffset, TILE_SIZE - 1, BEAM_BLOCK, BEAM_ALT, false);
        // The front wall at z 0 covers x 1..2 and x 5..6 for y 1..3, so x 3..4 stays open as the
        // doorway.
        generateBox(arg, boundingBox, 1, yOffset-2, 0, (TILE_SIZE - 1 >> 1) - 1, yOffset, 0, BEAM_BLOCK, BEAM_ALT, false);
        generateBox(arg, boundingBox, TILE_SIZE - 1 - (TILE_SIZE - 1 >> 1)+1, yOffset-2, 0, TILE_SIZE - 1 - 1, yOffset, 0, BEAM_BLOCK, BEAM_ALT, false);


        // The midline x 3, the roof height y 3 and the back edge z 7 anchor the openings, each two
        // wide (x or z 3..4) and two high (y 1..2).
        int x = (TILE_SIZE - 1 >> 1);
        int y = yOffset;
        int z = TILE_SIZE - 1;

        if(this.connections.connections[Direction3.NORTH.get3DDataValue()]) {
            // The call writes cobblestone above sea level over non-air blocks, and air otherwise.
            // It skips blocks in PRESERVED_BLOCKS.
            fillUncheckedWalls(arg, boundingBox, x, y-2, z, x + 1, y+1-2, z);
        }
        if(this.connections.connections[Direction3.WEST.get3DDataValue()]) {
            fillUncheckedWalls(arg, boundingBox, 0, y-2, x, 0+1, y+1-2, x+1);
        }
        if(this.connections.connections[Direction3.EAST.get3DDataValue()]) {
            fillUncheckedWalls(arg, boundingBox, TILE_SIZE - 1 - 1, y-2, x, TILE_SIZE - 1, y+1-2, x+1);
        }

        return true;
    }

    public HousePiece2(Direction3 arg, RoomNode connections) {
        super(StructurePieceType.HOUSE, 1, arg, connections, 1, 1, 1);
    }
}
