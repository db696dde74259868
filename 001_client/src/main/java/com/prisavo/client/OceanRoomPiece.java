package com.prisavo.client;

import java.util.Random;

/**
 * An open crossing 7 wide, 7 tall and 7 deep in local coordinates: a two-layer floor on supports,
 * a pillar at each corner and open sides, with an exit ahead and one to each side. The structure's
 * start piece (FeatureLists) is one of these.
 */
public class OceanRoomPiece extends ExitablePiece {
    private static final int WIDTH = 7;
    private static final int HEIGHT = 7;
    private static final int DEPTH = 7;
    // Floor height of a start piece; a plain value (the start is placed before any terrain is read).
    private static final int START_Y = 64;

    /**
     * Rebuilds the piece from the saved tag.
     */
    public OceanRoomPiece(StructurePieceType type, CompoundTag tag) {
        super(type, tag);
    }

    /**
     * A start crossing at x, z, facing the given way.
     */
    public OceanRoomPiece(int x, int z, Direction3 direction) {
        super(StructurePieceType.START, 0, makeBoundingBox(x, START_Y, z, direction, WIDTH, HEIGHT, DEPTH));
        setDirection(direction);
    }

    public OceanRoomPiece(int genDepth, BoundingBox2 boundingBox, Direction3 direction) {
        super(StructurePieceType.ROOM, genDepth, boundingBox);
        setDirection(direction);
    }

    /**
     * Returns null when the box fails isValidBounds or the lookup already holds a piece there.
     */
    public static OceanRoomPiece create(HandlerLookup lookup, int x, int y, int z, Direction3 direction, int genDepth) {
        // The entry point sits in the middle of the near side: -3 on x before rotation.
        BoundingBox2 boundingBox = BoundingBox2.createRotated(x, y, z, -3, 0, 0, WIDTH, HEIGHT, DEPTH, direction);
        if (!isValidBounds(boundingBox) || lookup.lookup(boundingBox) != null) {
            return null;
        }
        return new OceanRoomPiece(genDepth, boundingBox, direction);
    }

    @Override
    public void postProcess(StructurePiece structureComponent, HandlerLookup lookup, Random random) {
        // One exit ahead, centred on the far side, and one on each side, centred along the length.
        createSideChild((FeatureLists) structureComponent, lookup, random, 2, 0, false);
        createNorthWestChild((FeatureLists) structureComponent, lookup, random, 0, 2, false);
        createNorthEastChild((FeatureLists) structureComponent, lookup, random, 0, 2, false);
    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup featureLookup, ChunkGenerator chunkGenerator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos pos) {
        BlockState floor = Blocks2.PRIMARY_BLOCK.defaultBlockState();
        // Floor (y 0..1), then the open space above it is cleared.
        generateBox(level, box, 0, 0, 0, WIDTH - 1, 1, DEPTH - 1, floor, floor, false);
        fillWithAir(level, box, 0, 2, 0, WIDTH - 1, HEIGHT - 1, DEPTH - 1);
        // A pillar at each corner, up to the top layer.
        generateBox(level, box, 0, 2, 0, 0, HEIGHT - 1, 0, floor, floor, false);
        generateBox(level, box, WIDTH - 1, 2, 0, WIDTH - 1, HEIGHT - 1, 0, floor, floor, false);
        generateBox(level, box, 0, 2, DEPTH - 1, 0, HEIGHT - 1, DEPTH - 1, floor, floor, false);
        generateBox(level, box, WIDTH - 1, 2, DEPTH - 1, WIDTH - 1, HEIGHT - 1, DEPTH - 1, floor, floor, false);
        // Supports under every column of the floor.
        for (int x = 0; x < WIDTH; ++x) {
            for (int z = 0; z < DEPTH; ++z) {
                fillColumnDown(level, floor, x, -1, z, box);
            }
        }
        return true;
    }
}
