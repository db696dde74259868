/*
 * Base for structure pieces that carry an entry door. It stores a door type, saves it by enum name
 * under "EntryDoor", and restores it in the tag constructor. Three factory methods ask BlockKind
 * to create a neighbouring piece just outside this piece's bounding box, choosing position and
 * facing from the piece's current direction. They return null when that direction is null or
 * unmatched. placeDoorBlocks builds one of four door shapes in a 3-by-3 slice at a given corner,
 * and randomDoorType picks a shape.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public abstract class EntryDoorPiece extends StructurePiece {
    /**
     * Starts as OPENING. It is written by name, so the tag constructor's valueOf needs a name that
     * still exists in DoorType.
     */
    public DoorType doorType = DoorType.OPENING;

    public EntryDoorPiece(StructurePieceType pieceType, int genDepth, BoundingBox2 boundingBox) {
        super(pieceType, genDepth, boundingBox);
    }

    /**
     * Writes only the door type's enum name; the tag constructor reads the same key back.
     */
    @Override
    public void addAdditionalData(ServerLevel reader, CompoundTag tag) {tag.putString("EntryDoor", doorType.name());}

    /**
     * North- and south-facing pieces get the new piece on the west side facing WEST, and west- and
     * east-facing pieces get it on the north side facing NORTH. Example: facing NORTH with minX
     * 10, minY 20, minZ 30 and offsets 1 and 2 gives a piece at (9, 21, 32).
     */
    @Nullable
    public StructurePiece createLeftPiece(ComponentHolder structurePieceAccessor, HandlerLookup featurePlaceContext,
                                             Random random, int minYOffset, int minZOffset) {
        StructurePiece entryDoorPiece = null;
        Direction3 direction = getDirection();
        // The result stays null when there is no direction or it matches none of the four cases,
        // so callers must handle null.
        if (direction != null) {
            switch (direction) {
                case NORTH:
                    entryDoorPiece = BlockKind.createPiece(structurePieceAccessor, featurePlaceContext, random,
                            boundingBox.getMinX() - 1, boundingBox.getMinY() + minYOffset, boundingBox.getMinZ() + minZOffset,
                            Direction3.WEST, getGenDepth());
                    break;
                case SOUTH:
                    entryDoorPiece = BlockKind.createPiece(structurePieceAccessor, featurePlaceContext, random,
                            boundingBox.getMinX() - 1, boundingBox.getMinY() + minYOffset, boundingBox.getMinZ() + minZOffset,
                            Direction3.WEST, getGenDepth());
                    break;
                case WEST:
                    entryDoorPiece = BlockKind.createPiece(structurePieceAccessor, featurePlaceContext, random,
                            boundingBox.getMinX() + minZOffset, boundingBox.getMinY() + minYOffset, boundingBox.getMinZ() - 1,
                            Direction3.NORTH, getGenDepth());
                    break;
                case EAST:
                    entryDoorPiece = BlockKind.createPiece(structurePieceAccessor, featurePlaceContext, random,
                            boundingBox.getMinX() + minZOffset, boundingBox.getMinY() + minYOffset, boundingBox.getMinZ() - 1,
                            Direction3.NORTH, getGenDepth());
                    break;
                default:
                    break;
            }
        }

        return entryDoorPiece;
    }

    /**
     * Unlike the other two factories, this one keeps the piece's own direction and places the new
     * piece one block past the side it points to: minZ-1, maxZ+1, minX-1 or maxX+1. Example:
     * facing EAST with maxX 40, minZ 5 and minXOffset 3 gives x 41, z 8.
     */
    @Nullable
    public StructurePiece createRightPiece(ComponentHolder structurePieceAccessor,
                                              HandlerLookup featurePlaceContext,
                                              Random random, int minXOffset,
                                              int minYOffset) {
        StructurePiece entryDoorPiece = null;
        Direction3 direction = getDirection();
        if (direction != null) {
            switch (direction) {
                case NORTH:
                    entryDoorPiece = BlockKind.createPiece(structurePieceAccessor, featurePlaceContext, random,
                            boundingBox.getMinX() + minXOffset, boundingBox.getMinY() + minYOffset,
                            boundingBox.getMinZ() - 1, direction, getGenDepth());
                    break;
                case SOUTH:
                    entryDoorPiece = BlockKind.createPiece(structurePieceAccessor, featurePlaceContext, random,
                            boundingBox.getMinX() + minXOffset, boundingBox.getMinY() + minYOffset,
                            boundingBox.getMaxZ() + 1, direction, getGenDepth());
                    break;
                case WEST:
                    entryDoorPiece = BlockKind.createPiece(structurePieceAccessor, featurePlaceContext, random,
                            boundingBox.getMinX() - 1, boundingBox.getMinY() + minYOffset,
                            boundingBox.getMinZ() + minXOffset, direction, getGenDepth());
                    break;
                case EAST:
                    entryDoorPiece = BlockKind.createPiece(structurePieceAccessor, featurePlaceContext, random,
                            boundingBox.getMaxX() + 1, boundingBox.getMinY() + minYOffset,
                            boundingBox.getMinZ() + minXOffset, direction, getGenDepth());
                    break;
                default:
                    break;
            }
        }

        return entryDoorPiece;
    }

    /**
     * North- and south-facing pieces get the new piece past maxX facing EAST, with minZOffset
     * shifting it along Z. West- and east-facing pieces get it past maxZ facing SOUTH, with
     * minZOffset shifting it along X.
     */
    @Nullable
    public StructurePiece createFrontPiece(ComponentHolder structurePieceAccessor,
                                              HandlerLookup featurePlaceContext, Random random, int minYOffset,
                                              int minZOffset) {
        StructurePiece entryDoorPiece = null;
        Direction3 direction = getDirection();
        if (direction != null) {
            switch (direction) {
                case NORTH:
                    entryDoorPiece = BlockKind.createPiece(structurePieceAccessor, featurePlaceContext, random,
                            boundingBox.getMaxX() + 1, boundingBox.getMinY() + minYOffset,
                            boundingBox.getMinZ() + minZOffset, Direction3.EAST, getGenDepth());
                    break;
                case SOUTH:
                    entryDoorPiece = BlockKind.createPiece(structurePieceAccessor, featurePlaceContext, random,
                            boundingBox.getMaxX() + 1, boundingBox.getMinY() + minYOffset,
                            boundingBox.getMinZ() + minZOffset, Direction3.EAST, getGenDepth());
                    break;
                case WEST:
                    entryDoorPiece = BlockKind.createPiece(structurePieceAccessor, featurePlaceContext, random,
                            boundingBox.getMinX() + minZOffset, boundingBox.getMinY() + minYOffset,
                            boundingBox.getMaxZ() + 1, Direction3.SOUTH, getGenDepth());
                    break;
                case EAST:
                    entryDoorPiece = BlockKind.createPiece(structurePieceAccessor, featurePlaceContext, random,
                            boundingBox.getMinX() + minZOffset, boundingBox.getMinY() + minYOffset,
                            boundingBox.getMaxZ() + 1, Direction3.SOUTH, getGenDepth());
                    break;
                default:
                    break;
            }
        }

        return entryDoorPiece;
    }

    /**
     * Checks only the bottom of the box: it is true when the box is non-null and minY is above 10.
     * So minY 10 gives false and 11 gives true.
     */
    public static boolean isLargeEnough(BoundingBox2 boundingBox) {
        return boundingBox != null && boundingBox.getMinY() > 10;
    }

    @Override
    public SampleType getGenerationType() {return SampleType.BURY;}

    /**
     * Works in the plane z = k, on a 3-by-3 slice whose lower corner is (i, j). The doorType
     * parameter chooses the shape, not the field of the same name. Each block is placed through
     * placeBlock with structurebb.
     */
    public void placeDoorBlocks(StreamSource worldIn, Random rand, BoundingBox2 structurebb, DoorType doorType, int i, int j, int k) {
        switch (doorType) {
            case OPENING:
                // Fills the slice from (i, j, k) to (i+2, j+2, k) with defaultState.
                generateBox(worldIn, structurebb, i, j, k, i + 3 - 1, j + 3 - 1, k, defaultState, defaultState, false);
                break;
            case WOOD_DOOR:
                // Wall blocks go up column i, across the top row and down column i+2, leaving
                // column i+1 for the two door halves.
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i, j, k, structurebb);
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i, j + 1, k, structurebb);
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i, j + 2, k, structurebb);
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i + 1, j + 2, k, structurebb);
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i + 2, j + 2, k, structurebb);
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i + 2, j + 1, k, structurebb);
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i + 2, j, k, structurebb);
                // The lower half uses the default state, and the upper half, one block above, sets
                // HALF to UPPER, so both halves stack in column i+1.
                placeBlock(worldIn, Blocks2.WOOD_DOOR_BLOCK.defaultBlockState(), i + 1, j, k, structurebb);
                placeBlock(worldIn, Blocks2.WOOD_DOOR_BLOCK.defaultBlockState().withProperty(DoorBlock.HALF, DoubleBlockHalf.UPPER), i + 1, j + 1, k, structurebb);
                break;
            case GRATES:
                // Grate blocks fill the lower two cells of the middle column.
                placeBlock(worldIn, Blocks2.GRATE_BLOCK.defaultBlockState(), i + 1, j, k, structurebb);
                placeBlock(worldIn, Blocks2.GRATE_BLOCK.defaultBlockState(), i + 1, j + 1, k, structurebb);
                // The bar connections are set so the bars join: the left column connects EAST, the
                // top row connects both ways, and the right column connects WEST.
                placeBlock(worldIn, Blocks2.IRON_BARS.defaultBlockState().withProperty(ConnectingBlock2.EAST, true), i, j, k, structurebb);
                placeBlock(worldIn, Blocks2.IRON_BARS.defaultBlockState().withProperty(ConnectingBlock2.EAST, true), i, j + 1, k, structurebb);
                placeBlock(worldIn, Blocks2.IRON_BARS.defaultBlockState().withProperty(ConnectingBlock2.WEST, true).withProperty(ConnectingBlock2.EAST, true), i, j + 2, k, structurebb);
                placeBlock(worldIn, Blocks2.IRON_BARS.defaultBlockState().withProperty(ConnectingBlock2.WEST, true).withProperty(ConnectingBlock2.EAST, true), i + 1, j + 2, k, structurebb);
                placeBlock(worldIn, Blocks2.IRON_BARS.defaultBlockState().withProperty(ConnectingBlock2.WEST, true).withProperty(ConnectingBlock2.EAST, true), i + 2, j + 2, k, structurebb);
                placeBlock(worldIn, Blocks2.IRON_BARS.defaultBlockState().withProperty(ConnectingBlock2.WEST, true), i + 2, j + 1, k, structurebb);
                placeBlock(worldIn, Blocks2.IRON_BARS.defaultBlockState().withProperty(ConnectingBlock2.WEST, true), i + 2, j, k, structurebb);
                break;
            case IRON_DOOR:
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i, j, k, structurebb);
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i, j + 1, k, structurebb);
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i, j + 2, k, structurebb);
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i + 1, j + 2, k, structurebb);
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i + 2, j + 2, k, structurebb);
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i + 2, j + 1, k, structurebb);
                placeBlock(worldIn, Blocks2.WALL_BLOCK.defaultBlockState(), i + 2, j, k, structurebb);
                placeBlock(worldIn, Blocks2.IRON_DOOR_BLOCK.defaultBlockState(), i + 1, j, k, structurebb);
                placeBlock(worldIn, Blocks2.IRON_DOOR_BLOCK.defaultBlockState().withProperty(DoorBlock.HALF, DoubleBlockHalf.UPPER), i + 1, j + 1, k, structurebb);
                // Buttons sit on both faces of the slice, beside column i+2 one block up: at k+1
                // facing NORTH and at k-1 facing SOUTH.
                placeBlock(worldIn, Blocks2.BUTTON.defaultBlockState().withProperty(AbstractButton.facingProperty, Direction3.NORTH), i + 2, j + 1, k + 1, structurebb);
                placeBlock(worldIn, Blocks2.BUTTON.defaultBlockState().withProperty(AbstractButton.facingProperty, Direction3.SOUTH), i + 2, j + 1, k - 1, structurebb);
                break;
            default:
                break;
        }
    }

    /**
     * Draws 0 to 4 evenly. A draw of 0 or 1 gives OPENING (2 in 5), and 2, 3 and 4 give WOOD_DOOR,
     * GRATES and IRON_DOOR at 1 in 5 each. The type is only returned; storing it in doorType is up
     * to the caller.
     */
    public DoorType randomDoorType(Random rand) {
        int i = rand.nextInt(5);

        switch (i) {
            case 2:
                return DoorType.WOOD_DOOR;
            case 3:
                return DoorType.GRATES;
            case 4:
                return DoorType.IRON_DOOR;
            default:
                return DoorType.OPENING;
        }
    }

    /**
     * Restores doorType by exact enum name after the superclass reads its part; a name that
     * DoorType lacks makes valueOf throw IllegalArgumentException.
     */
    public EntryDoorPiece(StructurePieceType type, CompoundTag tag) {
        super(type, tag);
        doorType = DoorType.valueOf(tag.getString("EntryDoor"));
    }


}
