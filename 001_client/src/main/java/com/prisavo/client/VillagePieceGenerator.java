/*
 * Builds the next structure piece beside an existing one. generatePiece applies a depth cap and a
 * distance window around the source piece, asks createRandomPiece for a candidate, then registers
 * it with the parent and runs its postProcess. createRandomPiece picks one of three piece kinds by
 * a random roll and returns null when that kind's box cannot be placed.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class VillagePieceGenerator {
    private static final int MAX_RECURSION = 8;

    private static final int MIN_SIZE = 3;

    private static final int SMALL_WEIGHT = 20;
    private static final int LARGE_WEIGHT = 50;
    private static final int MEDIUM_WEIGHT = 5;

    private static final int MIN_DEPTH = 3;

    public static final Logger LOGGER = LogManager.getLogger();

    private static AbstractFaceBlock createRandomPiece(HandlerLookup parent, Random rand, int x, int y, int z, @Nullable Direction3 facing, int depth, WorldType biome) {
        // The roll runs from 0 to 99: 80 and up (20%) tries a corridor crossing, 70 to 79 (10%) a
        // bridge, and below 70 (70%) a pillar corridor; no other kind is tried if the chosen one
        // fails.
        int roll = rand.nextInt(100);
        if (roll >= 80) {
            BoundingBox2 boundingBox = CorridorCrossingPiece.createRandomPiece(parent, rand, x, y, z, facing);
            if (boundingBox != null) {
                return new CorridorCrossingPiece(depth, boundingBox, facing, biome);
            }
        } else if(roll >= 70){
            BoundingBox2 boundingBox = BridgeStructurePiece.createPieceIfClear(parent, rand, x, y, z, facing);
            if (boundingBox != null) {
                return new BridgeStructurePiece(depth, boundingBox, facing, biome);
            }
        } else {

            BoundingBox2 boundingBox = PillarCorridorPiece.createRandomBox(parent, rand, x, y, z, facing);
            if (boundingBox != null) {
                return new PillarCorridorPiece(depth, rand, boundingBox, facing, biome);
            }
        }
        return null;
    }

    public static AbstractFaceBlock generatePiece(StructurePiece piece, HandlerLookup parent, Random rand, int x, int y, int z, Direction3 facing, int depth) {
        // Growth stops past depth 8, and each new piece gets depth + 1. Candidates must start
        // within 80 blocks of the source piece's min X and min Z: with min X 100, x may run from
        // 20 to 180. The source piece must be an AbstractFaceBlock so its variant can be read.
        if (depth > 8) {
            return null;
        } else if (Math.abs(x - piece.getBoundingBox().getMinX()) <= 80 && Math.abs(z - piece.getBoundingBox().getMinZ()) <= 80) {
            AbstractFaceBlock structurePiece = createRandomPiece(parent, rand, x, y, z, facing, depth + 1, ((AbstractFaceBlock) piece).variant);
            if (structurePiece != null) {
                // The new piece is registered with the parent before its postProcess runs.
                parent.dispatch(structurePiece);
                structurePiece.postProcess(piece, parent, rand);
            }

            return structurePiece;
        } else {
            return null;
        }
    }
}
