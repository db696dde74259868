package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

/**
 * The crossing VillagePieceGenerator picks for a fifth of its rolls: an open room, five wide and
 * five deep, three high, set across the end of the corridor that reaches it (the corridors are three
 * wide), with a floor of the variant's filler where the ground beneath is missing. From it the
 * network goes on straight ahead and to both sides. The sizes are plain values.
 */
public final class CorridorCrossingPiece extends AbstractFaceBlock {

    @Nullable
    public static BoundingBox2 createRandomPiece(HandlerLookup structurePieces, Random random, int x, int y, int z, Direction3 direction) {
        // The box is relative to the entry point and reaches one block past each side of the
        // three-wide corridor. The default case covers NORTH and runs toward negative z.
        BoundingBox2 pieceBox;
        switch (direction) {
        case SOUTH:
            pieceBox = new BoundingBox2(-1, 0, 0, 3, 2, 4);
            break;
        case WEST:
            pieceBox = new BoundingBox2(-4, 0, -1, 0, 2, 3);
            break;
        case EAST:
            pieceBox = new BoundingBox2(0, 0, -1, 4, 2, 3);
            break;
        default:
            pieceBox = new BoundingBox2(-1, 0, -4, 3, 2, 0);
            break;
        }

        pieceBox.move(x, y, z);
        // Null when another piece already holds the box.
        return structurePieces.lookup(pieceBox) != null ? null : pieceBox;
    }

    public CorridorCrossingPiece(int genDepth, BoundingBox2 structurePieceBoundingBox, @Nullable Direction3 direction, WorldType worldGenType) {
        super(StructurePieceType.CORRIDOR, genDepth, worldGenType, structurePieceBoundingBox);
        this.setDirection(direction);
    }

    public CorridorCrossingPiece(ServerLevel world, CompoundTag nbt) {
        super(StructurePieceType.CORRIDOR, nbt);
    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup featureLookup, ChunkGenerator chunkGenerator, Random random, BoundingBox2 chunkBB, ColumnPos chunkPos, BlockPos blockPos) {
        // Nothing is built when hasAdjacentBlock reports true for this chunk box, as for the
        // bridge.
        if (this.hasAdjacentBlock(level, chunkBB)) {
            return false;
        }
        this.generateBox(level, chunkBB, 0, 0, 0, 4, 2, 4, defaultState, defaultState, false);
        BlockState floor = this.variant.getFillerState();
        for (int x = 0; x <= 4; ++x) {
            for (int z = 0; z <= 4; ++z) {
                this.replaceIfEligible(level, chunkBB, floor, x, -1, z);
            }
        }
        return true;
    }

    @Override
    public void postProcess(StructurePiece startPiece, HandlerLookup structurePieces, Random random) {
        int depth = this.getGenDepth();
        Direction3 direction = this.getDirection();
        // With no direction set, no follow-on piece is generated. Each next piece starts one block
        // beyond a face, level with this floor, across from the middle three blocks of that face.
        if (direction != null) {
            switch (direction) {
            case NORTH:
            default:
                VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, this.boundingBox.getMinX() + 1, this.boundingBox.getMinY(), this.boundingBox.getMinZ() - 1, Direction3.NORTH, depth);
                VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, this.boundingBox.getMinX() - 1, this.boundingBox.getMinY(), this.boundingBox.getMinZ() + 1, Direction3.WEST, depth);
                VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, this.boundingBox.getMaxX() + 1, this.boundingBox.getMinY(), this.boundingBox.getMinZ() + 1, Direction3.EAST, depth);
                break;
            case SOUTH:
                VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, this.boundingBox.getMinX() + 1, this.boundingBox.getMinY(), this.boundingBox.getMaxZ() + 1, Direction3.SOUTH, depth);
                VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, this.boundingBox.getMinX() - 1, this.boundingBox.getMinY(), this.boundingBox.getMinZ() + 1, Direction3.WEST, depth);
                VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, this.boundingBox.getMaxX() + 1, this.boundingBox.getMinY(), this.boundingBox.getMinZ() + 1, Direction3.EAST, depth);
                break;
            case WEST:
                VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, this.boundingBox.getMinX() - 1, this.boundingBox.getMinY(), this.boundingBox.getMinZ() + 1, Direction3.WEST, depth);
                VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, this.boundingBox.getMinX() + 1, this.boundingBox.getMinY(), this.boundingBox.getMinZ() - 1, Direction3.NORTH, depth);
                VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, this.boundingBox.getMinX() + 1, this.boundingBox.getMinY(), this.boundingBox.getMaxZ() + 1, Direction3.SOUTH, depth);
                break;
            case EAST:
                VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, this.boundingBox.getMaxX() + 1, this.boundingBox.getMinY(), this.boundingBox.getMinZ() + 1, Direction3.EAST, depth);
                VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, this.boundingBox.getMinX() + 1, this.boundingBox.getMinY(), this.boundingBox.getMinZ() - 1, Direction3.NORTH, depth);
                VillagePieceGenerator.generatePiece(startPiece, structurePieces, random, this.boundingBox.getMinX() + 1, this.boundingBox.getMinY(), this.boundingBox.getMaxZ() + 1, Direction3.SOUTH, depth);
                break;
            }
        }
    }
}
