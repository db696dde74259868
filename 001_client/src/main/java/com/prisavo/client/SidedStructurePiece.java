/*
 * Generates a 5 by 5 by 7 structure piece with a door of random type at z 0, an opening at z 6,
 * and optional wall sections on the left and right. create checks that a rotated box is large
 * enough and that lookup finds nothing for it. The random constructor rolls the door type and each
 * side flag, while the tag constructor and addAdditionalData persist the two flags. postProcess
 * requests follow-on pieces, and postProcessChunk places the blocks.
 */
package com.prisavo.client;

import java.util.Random;

public final class SidedStructurePiece
    extends EntryDoorPiece
{
    private static final int WIDTH = 5;
    private final boolean left;
    private static final int HEIGHT = 5;
    private final boolean right;
    private static final int DEPTH = 7;

    public static SidedStructurePiece create(HandlerLookup handler, 
                                             Random random, 
                                             int x, 
                                             int y, 
                                             int z, 
                                             Direction3 direction,
                                             int genDepth) {
        // Builds the 5 by 5 by 7 box at offset -1, -1, 0 from x, y, z, rotated to face the given
        // direction.
        BoundingBox2 box = BoundingBox2.createRotated(x, y, z, -1, -1, 0, 5, 5, 7, direction);
        // Returns null when the box is too small or handler.lookup finds something for it, so
        // callers must handle a null piece.
        if (isLargeEnough(box) && handler.lookup(box) == null) {
            return new SidedStructurePiece(genDepth, random, box, direction);
        }
        return null;
    }

    public SidedStructurePiece(ServerLevel level, CompoundTag tag) {
        super(StructurePieceType.sidedPiece, tag);
        // Restores the flags written by addAdditionalData; the "Left" and "Right" keys must match
        // in both methods.
        this.left = tag.getBoolean("Left");
        this.right = tag.getBoolean("Right");
    }

    @Override
    public void postProcess(StructurePiece piece, HandlerLookup handler, Random random) {
        // A follow-on piece is requested at offsets 1, 1 every time; each set side flag adds
        // another request at offsets 1, 2.
        createRightPiece((ComponentHolder)piece, handler, random, 1, 1);
        if (this.left) {
            createLeftPiece((ComponentHolder)piece, handler, random, 1, 2);
        }
        if (this.right) {
            createFrontPiece((ComponentHolder)piece, handler, random, 1, 2);
        }
    }

    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag tag) {
        super.addAdditionalData(level, tag);
        tag.putBoolean("Left", this.left);
        tag.putBoolean("Right", this.right);
    }

    @Override
    public boolean postProcessChunk(StreamSource level, 
                                    FeatureLookup featureLookup, 
                                    ChunkGenerator chunkGenerator, 
                                    Random random, 
                                    BoundingBox2 box, 
                                    ColumnPos x, 
                                    BlockPos blockPos) {
        // Fills from 0 to 4 on x and y and from 0 to 6 on z, one less than each size, since the
        // range starts at 0.
        this.generateBox(level, box, 0, 0, 0, 4, 4, 6, true, random, BlockKind.DEFAULT);
        this.placeDoorBlocks(level, random, box, this.doorType, 1, 1, 0);
        // The entrance at z 0 uses the rolled door type, while the far end at z 6 is always an
        // opening.
        this.placeDoorBlocks(level, random, box, DoorType.OPENING, 1, 1, 6);
        BlockState eastState = Blocks2.door.defaultBlockState().withProperty(BlockStateProperties.HORIZONTAL_FACING, Direction3.EAST);
        BlockState westState = Blocks2.door.defaultBlockState().withProperty(BlockStateProperties.HORIZONTAL_FACING, Direction3.WEST);
        // Each of four spots near the two ends gets a door block with 10% chance, facing east at x
        // 1 and west at x 3.
        this.placeBlockWithChance(level, box, random, 0.1f, 1, 2, 1, eastState);
        this.placeBlockWithChance(level, box, random, 0.1f, 3, 2, 1, westState);
        this.placeBlockWithChance(level, box, random, 0.1f, 1, 2, 5, eastState);
        this.placeBlockWithChance(level, box, random, 0.1f, 3, 2, 5, westState);
        if (this.left) {
            // The side sections cover y 1 to 3 and z 2 to 4, at x 0 for left and x 4 for right,
            // and are filled only when their flag is set.
            this.generateBox(level, box, 0, 1, 2, 0, 3, 4, defaultState, defaultState, false);
        }
        if (this.right) {
            this.generateBox(level, box, 4, 1, 2, 4, 3, 4, defaultState, defaultState, false);
        }
        // Reports success every time, whatever the random rolls placed.
        return true;
    }

    public SidedStructurePiece(int genDepth, Random random, BoundingBox2 box, Direction3 direction) {
        super(StructurePieceType.sidedPiece, genDepth, box);
        this.setDirection(direction);
        this.doorType = this.randomDoorType(random);
        // Each side flag is an independent coin flip, so both sides, one side or neither may be
        // set.
        this.left = random.nextInt(2) == 0;
        this.right = random.nextInt(2) == 0;
    }

}
