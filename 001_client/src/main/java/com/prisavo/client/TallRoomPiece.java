/*
 * Generates a room piece: a hollow outer box with a front door, plank and stone-brick wall columns
 * with ladders, rows of plank blocks and a chest. The tall variant adds an upper gallery with
 * iron-bar railings, a column of levers, a bar-and-torch fixture and a second chest. createRoom
 * tries an 11-high box before a 6-high one. The tall flag is saved under the Tall tag so a
 * reloaded piece rebuilds the same variant.
 */
package com.prisavo.client;

import java.util.Random;

public final class TallRoomPiece extends EntryDoorPiece {
    public static final int PLANK_VARIANT = 11;
    public static final int STONE_VARIANT = 6;
    public static final int BRICK_VARIANT = 14;
    public static final int ROOF_VARIANT = 15;
    private final boolean tall;

    public TallRoomPiece(ServerLevel level, CompoundTag tag) {
        super(StructurePieceType.TALL_ROOM, tag);
        // Reads the same key that addAdditionalData writes; a mismatch would make reloaded pieces
        // lose their variant.
        this.tall = tag.getBoolean("Tall");
    }

    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag tag) {
        super.addAdditionalData(level, tag);
        tag.putBoolean("Tall", this.tall);
    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup structureManager, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos pos) {
        // i is the room height, matching createRoom's two box heights: 11 when tall and 6 when
        // not.
        int i = TallRoomPiece.PLANK_VARIANT;
        if (!this.tall) {
            i = TallRoomPiece.STONE_VARIANT;
        }
        // Outer box spans x 0 to 13 and z 0 to 14, with y 0 to 10 when tall or 0 to 5 when short;
        // every later step builds inside it.
        this.generateBox(
                level, box, 0, 0, 0, 13, i - 1, 14, true, random, BlockKind.DEFAULT
        );
        // Door on the front face at x 4, y 1, z 0, using the door type chosen in the constructor.
        this.placeDoorBlocks(level, random, box, this.doorType, 4, 1, 0);
        // Random box over x 2 to 11, y 1 to 4, z 1 to 13, driven by the given random with 0.07F;
        // both block states passed are stone.
        this.generateRandomBox(level, box, random, 0.07F, 2, 1, 1, 11, 4, 13, Blocks.STONE.defaultBlockState(), Blocks.STONE.defaultBlockState(), false, false);
        int j = 1;
        int k = 12;
        // Every fourth wall column is a pillar with a ladder on it
        for (int z = 1; z <= 13; ++z) {
            // Trace: z 1, 5, 9 and 13 give stone-brick columns at x 1 and x 12, with ladders
            // facing inward at y 3; every other z gives plank columns.
            if ((z - 1) % 4 == 0) {
                this.generateBox(level, box, 1, 1, z, 1, 4, z, Blocks.STONE_BRICKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(), false);
                this.generateBox(level, box, 12, 1, z, 12, 4, z, Blocks.STONE_BRICKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(), false);
                this.placeBlock(level, Blocks.LADDER.defaultBlockState().withProperty(WallTorchBlock.FACING, Direction3.EAST), 2, 3, z, box);
                this.placeBlock(level, Blocks.LADDER.defaultBlockState().withProperty(WallTorchBlock.FACING, Direction3.WEST), 11, 3, z, box);
                // The tall variant repeats each column from y 6 to 9, above the gallery floor laid
                // at y 5.
                if (this.tall) {
                    this.generateBox(level, box, 1, 6, z, 1, 9, z, Blocks.STONE_BRICKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(), false);
                    this.generateBox(level, box, 12, 6, z, 12, 9, z, Blocks.STONE_BRICKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(), false);
                }
            } else {
                this.generateBox(level, box, 1, 1, z, 1, 4, z, Blocks.PLANKS.defaultBlockState(), Blocks.PLANKS.defaultBlockState(), false);
                this.generateBox(level, box, 12, 1, z, 12, 4, z, Blocks.PLANKS.defaultBlockState(), Blocks.PLANKS.defaultBlockState(), false);
                if (this.tall) {
                    this.generateBox(level, box, 1, 6, z, 1, 9, z, Blocks.PLANKS.defaultBlockState(), Blocks.PLANKS.defaultBlockState(), false);
                    this.generateBox(level, box, 12, 6, z, 12, 9, z, Blocks.PLANKS.defaultBlockState(), Blocks.PLANKS.defaultBlockState(), false);
                }
            }
        }
        // j2 runs 3, 5, 7, 9 and 11, giving five rows of three two-wide plank blocks, one to three
        // high, at x 3-4, 6-7 and 9-10.
        for (int j2 = 3; j2 < 12; j2 += 2) {
            this.generateBox(level, box, 3, 1, j2, 4, 3, j2, Blocks.PLANKS.defaultBlockState(), Blocks.PLANKS.defaultBlockState(), false);
            this.generateBox(level, box, 6, 1, j2, 7, 3, j2, Blocks.PLANKS.defaultBlockState(), Blocks.PLANKS.defaultBlockState(), false);
            this.generateBox(level, box, 9, 1, j2, 10, 3, j2, Blocks.PLANKS.defaultBlockState(), Blocks.PLANKS.defaultBlockState(), false);
        }
        if (this.tall) {
            // Gallery floor at y 5 has full-length strips along both side walls plus front and
            // back strips between them, leaving x 4 to 9, z 3 to 11 open.
            this.generateBox(level, box, 1, 5, 1, 3, 5, 13, Blocks.STONE_BRICKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(), false);
            this.generateBox(level, box, 10, 5, 1, 12, 5, 13, Blocks.STONE_BRICKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(), false);
            this.generateBox(level, box, 4, 5, 1, 9, 5, 2, Blocks.STONE_BRICKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(), false);
            this.generateBox(level, box, 4, 5, 12, 9, 5, 13, Blocks.STONE_BRICKS.defaultBlockState(), Blocks.STONE_BRICKS.defaultBlockState(), false);
            // Three extra floor blocks fill the open area's corner at x 8 and 9 near z 10 and 11.
            this.placeBlock(level, Blocks.STONE_BRICKS.defaultBlockState(), 9, 5, 11, box);
            this.placeBlock(level, Blocks.STONE_BRICKS.defaultBlockState(), 8, 5, 11, box);
            this.placeBlock(level, Blocks.STONE_BRICKS.defaultBlockState(), 9, 5, 10, box);
            BlockState eastWestBars = Blocks.IRON_BARS.defaultBlockState().withProperty(SideConnectingBlock.WEST, true).withProperty(SideConnectingBlock.EAST, true);
            BlockState northSouthBars = Blocks.IRON_BARS.defaultBlockState().withProperty(SideConnectingBlock.NORTH, true).withProperty(SideConnectingBlock.SOUTH, true);
            // Railings at y 6 run along the gallery's inner edge, and each bar state sets which
            // sides are true; the x 10 rail stops at z 9, where the diagonal below continues it.
            this.generateBox(level, box, 3, 6, 3, 3, 6, 11, northSouthBars, northSouthBars, false);
            this.generateBox(level, box, 10, 6, 3, 10, 6, 9, northSouthBars, northSouthBars, false);
            this.generateBox(level, box, 4, 6, 2, 9, 6, 2, eastWestBars, eastWestBars, false);
            this.generateBox(level, box, 4, 6, 12, 7, 6, 12, eastWestBars, eastWestBars, false);
            this.placeBlock(level, Blocks.IRON_BARS.defaultBlockState().withProperty(SideConnectingBlock.NORTH, true).withProperty(SideConnectingBlock.EAST, true), 3, 6, 2, box);
            this.placeBlock(level, Blocks.IRON_BARS.defaultBlockState().withProperty(SideConnectingBlock.SOUTH, true).withProperty(SideConnectingBlock.EAST, true), 3, 6, 12, box);
            this.placeBlock(level, Blocks.IRON_BARS.defaultBlockState().withProperty(SideConnectingBlock.NORTH, true).withProperty(SideConnectingBlock.WEST, true), 10, 6, 2, box);
            // x from 0 to 2 lays a diagonal from (8,6,12) to (10,6,10), with inner pieces at
            // (8,6,11) and (9,6,10); x 2 gets no inner piece.
            for (int x = 0; x <= 2; ++x) {
                this.placeBlock(level, Blocks.IRON_BARS.defaultBlockState().withProperty(SideConnectingBlock.SOUTH, true).withProperty(SideConnectingBlock.WEST, true), 8 + x, 6, 12 - x, box);
                if (x != 2) {
                    this.placeBlock(level, Blocks.IRON_BARS.defaultBlockState().withProperty(SideConnectingBlock.NORTH, true).withProperty(SideConnectingBlock.EAST, true), 8 + x, 6, 11 - x, box);
                }
            }
            BlockState lever = Blocks.LEVER.defaultBlockState().withProperty(WallMountBlock.FACING, Direction3.SOUTH);
            // Seven levers facing south are stacked at x 10, z 13, from y 1 to 7.
            this.placeBlock(level, lever, 10, 1, 13, box);
            this.placeBlock(level, lever, 10, 2, 13, box);
            this.placeBlock(level, lever, 10, 3, 13, box);
            this.placeBlock(level, lever, 10, 4, 13, box);
            this.placeBlock(level, lever, 10, 5, 13, box);
            this.placeBlock(level, lever, 10, 6, 13, box);
            this.placeBlock(level, lever, 10, 7, 13, box);
            int z2 = 7;
            int x2 = 7;
            BlockState eastBars = Blocks.IRON_BARS.defaultBlockState().withProperty(SideConnectingBlock.EAST, true);
            // Fixture around x 6 to 7, z 7: bars at y 8 and 9, a cross of bars at y 7 reaching one
            // block out each way, and six torches at y 8, each above one of the y 7 bars around
            // the centre.
            this.placeBlock(level, eastBars, 6, 9, 7, box);
            BlockState westBars = Blocks.IRON_BARS.defaultBlockState().withProperty(SideConnectingBlock.WEST, true);
            this.placeBlock(level, westBars, 7, 9, 7, box);
            this.placeBlock(level, eastBars, 6, 8, 7, box);
            this.placeBlock(level, westBars, 7, 8, 7, box);
            BlockState crossBars = northSouthBars.withProperty(SideConnectingBlock.WEST, true).withProperty(SideConnectingBlock.EAST, true);
            this.placeBlock(level, crossBars, 6, 7, 7, box);
            this.placeBlock(level, crossBars, 7, 7, 7, box);
            this.placeBlock(level, eastBars, 5, 7, 7, box);
            this.placeBlock(level, westBars, 8, 7, 7, box);
            this.placeBlock(level, eastBars.withProperty(SideConnectingBlock.NORTH, true), 6, 7, 6, box);
            this.placeBlock(level, eastBars.withProperty(SideConnectingBlock.SOUTH, true), 6, 7, 8, box);
            this.placeBlock(level, westBars.withProperty(SideConnectingBlock.NORTH, true), 7, 7, 6, box);
            this.placeBlock(level, westBars.withProperty(SideConnectingBlock.SOUTH, true), 7, 7, 8, box);
            BlockState torch = Blocks.TORCH.defaultBlockState();
            this.placeBlock(level, torch, 5, 8, 7, box);
            this.placeBlock(level, torch, 8, 8, 7, box);
            this.placeBlock(level, torch, 6, 8, 6, box);
            this.placeBlock(level, torch, 6, 8, 8, box);
            this.placeBlock(level, torch, 7, 8, 6, box);
            this.placeBlock(level, torch, 7, 8, 8, box);
        }
        // This chest at (3,3,5) is placed in both variants; the tall variant also sets a block at
        // (12,9,1) and then a chest just below it at (12,8,1).
        this.placeChestAtRandom(level, box, random, 3, 3, 5, LootTableIds.CHEST_LOOT);
        if (this.tall) {
            this.placeBlock(level, defaultState, 12, 9, 1, box);
            this.placeChestAtRandom(level, box, random, 12, 8, 1, LootTableIds.CHEST_LOOT);
        }
        return true;
    }

    public TallRoomPiece(int n, Random random, BoundingBox2 box, Direction3 direction) {
        super(StructurePieceType.TALL_ROOM, n, box);
        this.setDirection(direction);
        this.doorType = randomDoorType(random);
        // The variant follows the box's vertical span and is not passed in; createRoom's boxes are
        // 11 and 6 high.
        this.tall = box.getYSpan() > 6;
    }

    public static TallRoomPiece createRoom(HandlerLookup pieces, Random random, int x, int y, int z, Direction3 d, int genDepth) {
        // Try the tall variant first, then fall back to the short one
        BoundingBox2 box = BoundingBox2.createRotated(x, y, z, -4, -1, 0, 14, 11, 15, d);
        // A box is accepted only if isLargeEnough passes and pieces.lookup finds no piece already
        // in it.
        if (isLargeEnough(box) && pieces.lookup(box) == null) {
            return new TallRoomPiece(genDepth, random, box, d);
        }
        box = BoundingBox2.createRotated(x, y, z, -4, -1, 0, 14, 6, 15, d);
        if (isLargeEnough(box) && pieces.lookup(box) == null) {
            return new TallRoomPiece(genDepth, random, box, d);
        }
        // Returns null when neither height fits, so callers must handle the case where no room is
        // made.
        return null;
    }
}
