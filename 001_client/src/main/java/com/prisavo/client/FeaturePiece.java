package com.prisavo.client;

import java.util.Random;

/**
 * The one piece of a BlockFeature start: a small walled room standing on the ground, built like
 * its sibling WitchHutPiece2 (a sized piece starting at y 64 with a random horizontal facing,
 * lowered onto the average ground height when it is first built). The code gives the room no shape
 * of its own, so this is a plain one: walls and roof of WALL_BLOCK, corner pillars of PILLAR_BLOCK
 * reaching down to the ground, and a doorway in the front.
 */
public final class FeaturePiece extends SizedStructurePiece {
    // Plain sizes (the code names none): 5 wide, 5 high, 5 deep.
    private static final int WIDTH = 5;
    private static final int HEIGHT = 5;
    private static final int DEPTH = 5;

    public FeaturePiece(Random random, int x, int z) {
        super(StructurePieceType.SURFACE_FEATURE, x, 64, z, WIDTH, HEIGHT, DEPTH, randomHorizontalDirection(random));
    }

    /**
     * A piece standing at pos, whose height was already found (FeaturePlacer.placeAt): the ground
     * level is kept as it is.
     */
    public FeaturePiece(Random random, BlockPos pos) {
        super(StructurePieceType.SURFACE_FEATURE, pos.getX(), pos.getY(), pos.getZ(), WIDTH, HEIGHT, DEPTH, randomHorizontalDirection(random));
        this.horizontalPosition = pos.getY();
    }

    /**
     * Load path: the sizes and ground level come back through SizedStructurePiece.
     */
    public FeaturePiece(ServerLevel level, CompoundTag tag) {
        super(StructurePieceType.SURFACE_FEATURE, tag);
    }

    @Override
    public boolean postProcessChunk(StreamSource world, FeatureLookup features, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos columnPos, BlockPos origin) {
        // As in WitchHutPiece2: without a ground level nothing is placed.
        if (!computeGroundLevel(world, box, 0)) return false;
        BlockState wall = Blocks2.WALL_BLOCK.defaultBlockState();
        BlockState air = Blocks2.AIR.defaultBlockState();
        // Floor, walls and roof as a shell, hollow inside.
        generateBox(world, box, 0, 0, 0, WIDTH - 1, HEIGHT - 1, DEPTH - 1, wall, air, false);
        // A doorway two high in the middle of the front (z 0).
        generateBox(world, box, WIDTH / 2, 1, 0, WIDTH / 2, 2, 0, air, air, false);
        // Corner pillars filled down to the ground, as the siblings stand their corners.
        for (int z = 0; z < DEPTH; z += DEPTH - 1) {
            for (int x = 0; x < WIDTH; x += WIDTH - 1) {
                this.fillColumnDown(world, Blocks2.PILLAR_BLOCK.defaultBlockState(), x, -1, z, box);
            }
        }
        return true;
    }
}
