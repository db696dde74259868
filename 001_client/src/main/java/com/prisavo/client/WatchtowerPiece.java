/*
 * Builds a 13×14×13 watchtower in local coordinates, from bottom to top. A cross-shaped plank base
 * with arm-end columns sent downward from y -1 carries a cobblestone pillar at the centre. Above
 * it sits a cobblestone room with plank walls and ceiling, iron-bar windows, and a crenellated top
 * ring at y 13. The tower ends in a small plank platform topped by a PLANT block, which gets a
 * lava fluid tick. Every write is clipped by the chunk's box, so a piece that spans chunks is
 * filled over several postProcessChunk calls. createAt checks the slot and builds the piece;
 * postProcess then asks for one side child.
 */
package com.prisavo.client;

import java.util.Random;

public final class WatchtowerPiece extends ExitablePiece {
    private static final int WIDTH = 13;
    private static final int HEIGHT = 14;
    private static final int BASE_SIZE = 13;

    /**
     * Rebuilds a piece from saved tag data; the level argument is not used.
     */
    public WatchtowerPiece(ServerLevel levelPlaceholder, CompoundTag tag) {
        super(StructurePieceType.WATCHTOWER, tag);
    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup structureManager, ChunkGenerator chunkGenerator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos center) {
        // A plank floor two thick (y 3..4) covers the whole 13×13 footprint.
        this.generateBox(level, box, 0, 3, 0, 12, 4, 12, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        // The room volume, y 5..13, is filled with cobblestone first. The plank boxes that follow
        // cover the x 0..1 and x 11..12 sides and the z faces, except x 5..7 for y 5..8. Those
        // front and back cells stay cobblestone.
        this.generateBox(level, box, 0, 5, 0, 12, 13, 12, Blocks2.COBBLESTONE.defaultBlockState(), Blocks2.COBBLESTONE.defaultBlockState(), false);
        this.generateBox(level, box, 0, 5, 0, 1, 12, 12, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        this.generateBox(level, box, 11, 5, 0, 12, 12, 12, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        this.generateBox(level, box, 2, 5, 11, 4, 12, 12, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        this.generateBox(level, box, 8, 5, 11, 10, 12, 12, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        this.generateBox(level, box, 5, 9, 11, 7, 12, 12, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        this.generateBox(level, box, 2, 5, 0, 4, 12, 1, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        this.generateBox(level, box, 8, 5, 0, 10, 12, 1, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        this.generateBox(level, box, 5, 9, 0, 7, 12, 1, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        // The ceiling is a plank slab two thick (y 11..12) inside the walls, over x and z 2..10.
        this.generateBox(level, box, 2, 11, 2, 10, 12, 10, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        // A row of bars at y 8 on the z 0 face sits over the cobblestone cells left at x 5..7.
        this.generateBox(level, box, 5, 8, 0, 7, 8, 0, Blocks2.IRON_BARS.defaultBlockState(), Blocks2.IRON_BARS.defaultBlockState(), false);


        // Iron bar connections
        BlockState westEastBars = Blocks2.IRON_BARS.defaultBlockState()
                .withProperty(SideConnectingBlock.WEST, true)
                .withProperty(SideConnectingBlock.EAST, true);
        BlockState northSouthBars = Blocks2.IRON_BARS.defaultBlockState()
                .withProperty(SideConnectingBlock.NORTH, true)
                .withProperty(SideConnectingBlock.SOUTH, true);

        // The loop variable steps 1, 3, ..., 11 and serves as x on the z 0 and z 12 faces and as z
        // on the x 0 and x 12 faces. At y 10..11 it places window bars whose connections run along
        // each face.
        for(int z = 1; z <= 11; z += 2) {
            this.generateBox(level, box, z, 10, 0, z, 11, 0, westEastBars, westEastBars, false);
            this.generateBox(level, box, z, 10, 12, z, 11, 12, westEastBars, westEastBars, false);
            this.generateBox(level, box, 0, 10, z, 0, 11, z, northSouthBars, northSouthBars, false);
            this.generateBox(level, box, 12, 10, z, 12, 11, z, northSouthBars, northSouthBars, false);
            // On the top ring at y 13, odd positions get planks. The next block places bars at
            // even positions 2..10. The guard on 11 stops a bar at 12, because the corners are set
            // separately.
            this.placeBlock(level, Blocks2.PLANKS.defaultBlockState(), z, 13, 0, box);
            this.placeBlock(level, Blocks2.PLANKS.defaultBlockState(), z, 13, 12, box);
            this.placeBlock(level, Blocks2.PLANKS.defaultBlockState(), 0, 13, z, box);
            this.placeBlock(level, Blocks2.PLANKS.defaultBlockState(), 12, 13, z, box);
            if (z != 11) {
                this.placeBlock(level, westEastBars, z + 1, 13, 0, box);
                this.placeBlock(level, westEastBars, z + 1, 13, 12, box);
                this.placeBlock(level, northSouthBars, 0, 13, z + 1, box);
                this.placeBlock(level, northSouthBars, 12, 13, z + 1, box);
            }
        }

        // Each corner bar connects only toward its two ring neighbours. For example, (0, 13, 0)
        // links north and east.
        this.placeBlock(level, Blocks2.IRON_BARS.defaultBlockState()
                .withProperty(SideConnectingBlock.NORTH, true)
                .withProperty(SideConnectingBlock.EAST, true), 0, 13, 0, box);
        this.placeBlock(level, Blocks2.IRON_BARS.defaultBlockState()
                .withProperty(SideConnectingBlock.SOUTH, true)
                .withProperty(SideConnectingBlock.EAST, true), 0, 13, 12, box);
        this.placeBlock(level, Blocks2.IRON_BARS.defaultBlockState()
                .withProperty(SideConnectingBlock.SOUTH, true)
                .withProperty(SideConnectingBlock.WEST, true), 12, 13, 12, box);
        this.placeBlock(level, Blocks2.IRON_BARS.defaultBlockState()
                .withProperty(SideConnectingBlock.NORTH, true)
                .withProperty(SideConnectingBlock.WEST, true), 12, 13, 0, box);

        // Side windows at z 3, 5, 7, 9 on x 1 and x 11, for y 7..8, take an extra west or east
        // connection toward the outer wall.
        for(int z = 3; z <= 9; z += 2) {
            this.generateBox(level, box, 1, 7, z, 1, 8, z, northSouthBars.withProperty(SideConnectingBlock.WEST, true), northSouthBars.withProperty(SideConnectingBlock.WEST, true), false);
            this.generateBox(level, box, 11, 7, z, 11, 8, z, northSouthBars.withProperty(SideConnectingBlock.EAST, true), northSouthBars.withProperty(SideConnectingBlock.EAST, true), false);
        }

        // The y 2 layer is a plank cross: x 4..8 across all z, and z 4..8 across all x.
        this.generateBox(level, box, 4, 2, 0, 8, 2, 12, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        this.generateBox(level, box, 0, 2, 4, 12, 2, 8, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        // Below the cross, y 0..1 keeps only the four arm ends, each 5×4 (for example x 4..8, z
        // 0..3). This leaves the centre open for the pillar.
        this.generateBox(level, box, 4, 0, 0, 8, 1, 3, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        this.generateBox(level, box, 4, 0, 9, 8, 1, 12, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        this.generateBox(level, box, 0, 0, 4, 3, 1, 8, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        this.generateBox(level, box, 9, 0, 4, 12, 1, 8, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);

        // Each arm end gets 15 columns (5×3) under its outer cells, starting at y -1. This loop
        // covers z 0..2 and z 10..12; the next covers x 0..2 and x 10..12.
        for(int x = 4; x <= 8; x++) {
            for(int z = 0; z <= 2; z++) {
                this.fillColumnDown(level, Blocks2.PLANKS.defaultBlockState(), x, -1, z, box);
                this.fillColumnDown(level, Blocks2.PLANKS.defaultBlockState(), x, -1, 12 - z, box);
            }
        }

        for(int x = 0; x <= 2; x++) {
            for(int z = 4; z <= 8; z++) {
                this.fillColumnDown(level, Blocks2.PLANKS.defaultBlockState(), x, -1, z, box);
                this.fillColumnDown(level, Blocks2.PLANKS.defaultBlockState(), 12 - x, -1, z, box);
            }
        }

        // On the ceiling, a 3×3 plank platform at y 5 sits over a cobblestone pillar at (6, 1..4,
        // 6) with a plank at (6, 0, 6). The PLANT block then replaces the platform's centre.
        this.generateBox(level, box, 5, 5, 5, 7, 5, 7, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
        this.generateBox(level, box, 6, 1, 6, 6, 4, 6, Blocks2.COBBLESTONE.defaultBlockState(), Blocks2.COBBLESTONE.defaultBlockState(), false);
        this.placeBlock(level, Blocks2.PLANKS.defaultBlockState(), 6, 0, 6, box);
        this.placeBlock(level, Blocks2.PLANT.defaultBlockState(), 6, 5, 6, box);
        final MutableVec3 worldPos = getWorldPos(6, 5, 6);
        // The tick is scheduled only when the position is inside this chunk's box, the same clip
        // that placeBlock applies.
        if (box.isInside(worldPos)) {
            level.getFluidTicks().scheduleTick(worldPos, Fluids.lava, 0);
        }

        return true;
    }

    /**
     * Builds the bounds from x, y, z with offsets -5, -3, 0, turned by the direction, at 13×14×13.
     * It returns null when isValidBounds rejects them or when the lookup finds a piece there, so
     * callers must handle null.
     */
    public static WatchtowerPiece createAt(HandlerLookup structureManager, Random random, int x, int y, int z, Direction3 direction, int depth) {
        BoundingBox2 boundingBox = BoundingBox2.createRotated(x, y, z, -5, -3, 0, WIDTH, HEIGHT, WIDTH, direction);
        return isValidBounds(boundingBox) && structureManager.lookup(boundingBox) == null ? new WatchtowerPiece(depth, random, boundingBox, direction) : null;
    }

    @Override
    public void postProcess(StructurePiece piece, HandlerLookup structureManager, Random random) {
        // The piece argument is cast to FeatureLists, so a piece of any other type throws
        // ClassCastException.
        this.createSideChild((FeatureLists)piece, structureManager, random, 5, 3, true);
    }

    /**
     * Used by createAt. Setting the direction fixes how local coordinates map into bounds; random
     * is not used.
     */
    public WatchtowerPiece(int dimension, Random random, BoundingBox2 bounds, Direction3 direction) {
        super(StructurePieceType.WATCHTOWER, dimension, bounds);
        this.setDirection(direction);
    }
}
