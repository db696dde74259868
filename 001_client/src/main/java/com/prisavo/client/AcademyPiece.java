/*
 * Places a fixed layout at piece-relative x and z 0 to 13 and y -1 to 2, passing the caller's
 * bounding box to every generateBox and placeBlock call. One constructor rebuilds the piece from a
 * compound tag, and the other builds it from a direction and a bounding box. postProcessChunk
 * fills the y -1 floor, then places an outer ring, stairs, walls and pillars at y 0 and columns up
 * to y 2. It then reworks part of the floor and requests an entity at (6, 1, 6).
 */
package com.prisavo.client;

import java.util.Random;

public final class AcademyPiece extends TiledStructurePiece {
    public AcademyPiece(ServerLevel level, CompoundTag compound) {
        super(StructurePieceType.ACADEMY, compound);
    }
    public AcademyPiece(Direction3 direction, BoundingBox2 boundingBox) {
        super(StructurePieceType.ACADEMY, direction, 1, boundingBox);
    }
    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup structureFeatureManager, ChunkGenerator chunkGenerator, Random random, BoundingBox2 boundingBox, ColumnPos chunkPos, BlockPos blockPos) {
        final int down = -1;
        final int top = 11;
        int yy = down;
        // Floor at y -1: the interior square, x and z 2 to 11, uses wallState, and the next four
        // boxes surround it with frameState strips two blocks wide.
        this.generateBox(level, boundingBox, 2, yy, 2, 11, yy, 11, wallState, wallState, false);
        this.generateBox(level, boundingBox, 0, yy, 0, 1, yy, 11, frameState, frameState, false);
        this.generateBox(level, boundingBox, 12, yy, 0, 13, yy, top, frameState, frameState, false);
        this.generateBox(level, boundingBox, 2, yy, 0, 11, yy, 1, frameState, frameState, false);
        this.generateBox(level, boundingBox, 2, yy, 12, 11, yy, 13, frameState, frameState, false);
        this.generateBox(level, boundingBox, 0, 0, 0, 0, 0, 13, wallState, wallState, false);
        this.generateBox(level, boundingBox, 13, 0, 0, 13, 0, 13, wallState, wallState, false);
        this.generateBox(level, boundingBox, 1, 0, 0, 12, 0, 0, wallState, wallState, false);
        this.generateBox(level, boundingBox, 1, 0, 13, 12, 0, 13, wallState, wallState, false);

        // i takes the values 2, 5, 8 and 11, so four stairs go on each of the x 0, x 13 and z 0
        // edges, placed over the ring boxes just generated.
        for (int i = 2; i <= 11; i += 3) {
            this.placeBlock(level, stairState, 0, 0, i, boundingBox);
            this.placeBlock(level, stairState, 13, 0, i, boundingBox);
            this.placeBlock(level, stairState, i, 0, 0, boundingBox);
        }

        this.generateBox(level, boundingBox, 2, 0, 3, 4, 0, 9, wallState, wallState, false);
        this.generateBox(level, boundingBox, 9, 0, 3, 11, 0, 9, wallState, wallState, false);
        this.generateBox(level, boundingBox, 4, 0, 9, 9, 0, 11, wallState, wallState, false);
        this.placeBlock(level, wallState, 5, 0, 8, boundingBox);
        this.placeBlock(level, wallState, 8, 0, 8, boundingBox);
        this.placeBlock(level, wallState, 10, 0, 10, boundingBox);
        this.placeBlock(level, wallState, 3, 0, 10, boundingBox);
        this.generateBox(level, boundingBox, 3, 0, 3, 3, 0, 7, pillarState, pillarState, false);
        this.generateBox(level, boundingBox, 10, 0, 3, 10, 0, 7, pillarState, pillarState, false);
        this.generateBox(level, boundingBox, 6, 0, 10, 7, 0, 10, pillarState, pillarState, false);
        int yLine = 3;

        // There are two passes: yLine is 3 on the first and 10 on the second, and it serves as the
        // x coordinate; each pass raises columns from y 0 to 2 at z 2, 5 and 8.
        for (int i = 0; i < 2; ++i) {
            for (int k = 2; k <= 8; k += 3) {
                this.generateBox(level, boundingBox, yLine, 0, k, yLine, 2, k, wallState, wallState, false);
            }

            yLine = 10;
        }

        this.generateBox(level, boundingBox, 5, 0, 10, 5, 2, 10, wallState, wallState, false);
        this.generateBox(level, boundingBox, 8, 0, 10, 8, 2, 10, wallState, wallState, false);
        // These run after the floor boxes, so they land on y -1 cells that the wallState interior
        // already covered at x 6 to 7.
        this.generateBox(level, boundingBox, 6, -1, 7, 7, -1, 8, pillarState, pillarState, false);
        this.fillUncheckedWalls(level, boundingBox, 6, -1, 3, 7, -1, 4);
        this.trySpawnEntity(level, boundingBox, 6, 1, 6);
        return true;
    }
}
