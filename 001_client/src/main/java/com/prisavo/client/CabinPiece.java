/*
 * Builds a five-block cubic room piece with a door on its front and an opening in one side wall,
 * and attaches the next piece on that side. createPiece sizes and rotates the box and declines it
 * when it fails the checks. The constructor then records the direction and picks a random door
 * type. postProcess and postProcessChunk choose their side from the same direction test.
 */
package com.prisavo.client;

import java.util.Random;

public final class CabinPiece extends AbstractTypedFeature {
    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup blueprint, ChunkGenerator chunkSource, Random random, BoundingBox2 box, ColumnPos blockpos, BlockPos chunkR) {
        generateBox(level, box, 0, 0, 0, 4, 4, 4, true, random, BlockKind.DEFAULT);
        placeDoorBlocks(level, random, box, doorType, 1, 1, 0);
        Direction3 direction = getDirection();
        // South and west facings carve the wall at x 0 across y 1 to 3 and z 1 to 3; north and
        // east carve x 4 instead.
        if (direction != Direction3.NORTH && direction != Direction3.EAST) {
            generateBox(level, box, 0, 1, 1, 0, 3, 3, defaultState, defaultState, false);
        } else {
            generateBox(level, box, 4, 1, 1, 4, 3, 3, defaultState, defaultState, false);
        }

        return true;
    }

    public CabinPiece(ServerLevel level, CompoundTag tag) {
        super(StructurePieceType.CABIN, tag);
    }

    @Override
    public void postProcess(StructurePiece chunk, HandlerLookup level, Random random) {
        Direction3 direction = this.getDirection();
        if (direction != Direction3.NORTH && direction != Direction3.EAST) {
            this.createLeftPiece((ComponentHolder) chunk, level, random, 1, 1);
        } else {
            this.createFrontPiece((ComponentHolder) chunk, level, random, 1, 1);
        }

    }

    public static CabinPiece createPiece(HandlerLookup level, Random random, int i, int b, int feat, Direction3 j, int depth) {
        // The origin is shifted by -1 on x and y before the 5 by 5 by 5 box is rotated to the
        // given direction.
        BoundingBox2 boundingbox = BoundingBox2.createRotated(i, b, feat, -1, -1, 0, 5, 5, 5, j);
        // Returns null when isLargeEnough rejects the box or the lookup already returns something
        // for it.
        return isLargeEnough(boundingbox) && level.lookup(boundingbox) == null ? new CabinPiece(depth, random, boundingbox, j) : null;
    }

    public CabinPiece(int i, Random random, BoundingBox2 boundingbox, Direction3 direction) {
        super(StructurePieceType.CABIN, i, boundingbox);
        this.setDirection(direction);
        this.doorType = randomDoorType(random);
    }
}
