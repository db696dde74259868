package com.prisavo.client;

import java.util.Random;

/**
 * Lays out the pieces of ClientEntityHandler's start. That start has the igloo start's shape
 * (SpawnAction: a random turn, height 90 = IglooPieces.SPAWN_HEIGHT, the start's own random), so its
 * pieces are the igloo's. Its PieceContext declares no settings, so none is read from it.
 */
public final class StructurePlacer {
    private StructurePlacer() {
    }

    public static void place(StructureManager manager, BlockPos pos, Rotation3 rotation, HandlerLookup pieces, Random random, PieceContext config) {
        IglooPieces.addStructurePieces(manager, pos, rotation, pieces, random);
    }
}
