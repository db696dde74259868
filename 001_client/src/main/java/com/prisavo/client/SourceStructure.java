/*
 * Generates a piece 5 wide, 11 tall and 5 deep, with a doorway high on one face and an opening at
 * the bottom of the opposite face, joined by a descending run of blocks. The first constructor
 * makes a start piece at y 64, flagged as source, with an opening door. tryCreate makes a
 * non-source piece with a random door when its rotated box is large enough and pieces.lookup finds
 * nothing there. addAdditionalData saves the Source flag and the tag constructor restores it, and
 * postProcess uses the flag to decide whether to set BlockKind.SOURCE_TYPE before attaching a
 * right-hand piece.
 */
package com.prisavo.client;

import java.util.Random;

public class SourceStructure extends EntryDoorPiece {
    private static final int WIDTH = 5;
    private final boolean source;
    private static final int DEPTH = 5;
    private static final int HEIGHT = 11;

    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag tag) {
        super.addAdditionalData(level, tag);
        tag.putBoolean("Source", this.source);
    }

    @Override
    public boolean postProcessChunk(StreamSource world, FeatureLookup features, ChunkGenerator chunkGenerator, Random rand, BoundingBox2 sbb, ColumnPos chunkPos, BlockPos blockPos) {
        // Fills the whole local box from (0,0,0) to (4,10,4), which matches the 5 by 11 by 5 size
        // given to the bounding box.
        generateBox(world, sbb, 0, 0, 0, 4, 10, 4, true, rand, BlockKind.DEFAULT);

        // The upper doorway, at y 7 on the z 0 face, uses this piece's own door type. The lower
        // one, at y 1 on the z 4 face, is always an opening.
        placeDoorBlocks(world, rand, sbb, doorType, 1, 7, 0);

        placeDoorBlocks(world, rand, sbb, DoorType.OPENING, 1, 1, 4);
        
        this.placeBlock(world, Blocks2.PRIMARY.defaultState(), 2, 6, 1, sbb);

        // PRIMARY blocks run from (2,6,1) down one level at each turn, through y 5, 4, 3 and 2 to
        // y 1, around the walls toward the bottom opening. Five of the six SECONDARY blocks sit
        // directly above a PRIMARY block at the same x and z.
        this.placeBlock(world, Blocks2.PRIMARY.defaultState(), 1, 5, 1, sbb);
        this.placeBlock(world, Blocks2.SECONDARY.defaultState(), 1, 6, 1, sbb);
        this.placeBlock(world, Blocks2.PRIMARY.defaultState(), 1, 5, 2, sbb);
        this.placeBlock(world, Blocks2.PRIMARY.defaultState(), 1, 4, 3, sbb);
        this.placeBlock(world, Blocks2.SECONDARY.defaultState(), 1, 5, 3, sbb);
        this.placeBlock(world, Blocks2.PRIMARY.defaultState(), 2, 4, 3, sbb);
        this.placeBlock(world, Blocks2.PRIMARY.defaultState(), 3, 3, 3, sbb);
        this.placeBlock(world, Blocks2.SECONDARY.defaultState(), 3, 4, 3, sbb);
        this.placeBlock(world, Blocks2.PRIMARY.defaultState(), 3, 3, 2, sbb);
        this.placeBlock(world, Blocks2.PRIMARY.defaultState(), 3, 2, 1, sbb);
        this.placeBlock(world, Blocks2.SECONDARY.defaultState(), 3, 3, 1, sbb);
        this.placeBlock(world, Blocks2.PRIMARY.defaultState(), 2, 2, 1, sbb);
        this.placeBlock(world, Blocks2.PRIMARY.defaultState(), 1, 1, 1, sbb);
        this.placeBlock(world, Blocks2.SECONDARY.defaultState(), 1, 2, 1, sbb);
        this.placeBlock(world, Blocks2.PRIMARY.defaultState(), 1, 1, 2, sbb);
        this.placeBlock(world, Blocks2.SECONDARY.defaultState(), 1, 1, 3, sbb);
        
        return true;
    }

    public SourceStructure(StructurePieceType type, int genDepth, int x, int z, Direction3 direction) {
        // Start pieces sit at y 64, with the 5 by 11 by 5 box aligned to the given direction.
        super(type, genDepth, makeBoundingBox(x, 64, z, direction, 5, 11, 5));
        this.source = true;
        this.setDirection(direction);
        this.doorType = DoorType.OPENING;
    }

    public static SourceStructure tryCreate(HandlerLookup pieces, Random random, int x, int y, int z, Direction3 direction, int genDepth) {
        // The -7 y offset puts the box's local y 7, the upper doorway level, at the given y. The
        // method returns null when the box is too small or already taken.
        BoundingBox2 box = BoundingBox2.createRotated(x, y, z, -1, -7, 0, 5, 11, 5, direction);
        return isLargeEnough(box) && pieces.lookup(box) == null ? new SourceStructure(genDepth, random, box, direction) : null;
    }

    @Override
    public void postProcess(StructurePiece start, HandlerLookup pieces, Random random) {
        // Only the source piece writes this static field, which is shared across all users of
        // BlockKind.
        if (this.source) {
            BlockKind.SOURCE_TYPE = SourceMarker.class;
        }

        // Runs for both source and non-source pieces, after the optional static write.
        this.createRightPiece((ComponentHolder)start, pieces, random, 1, 1);
    }

    public SourceStructure(StructurePieceType type, CompoundTag tag) {
        super(type, tag);
        this.source = tag.getBoolean("Source");
    }

    public SourceStructure(ServerLevel level, CompoundTag tag) {
        this(StructurePieceType.ENTRY_DOOR, tag);
    }

    public SourceStructure(int genDepth, Random random, BoundingBox2 box, Direction3 direction) {
        super(StructurePieceType.ENTRY_DOOR, genDepth, box);
        this.source = false;
        this.setDirection(direction);
        this.doorType = randomDoorType(random);
    }
}
