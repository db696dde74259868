/*
 * Structure piece for a room whose rotated box measures 11 by 7 by 11. The room has a door in its
 * front wall, three 3-by-3 patches on the other walls and one of five interior layouts picked at
 * random. createPiece accepts a room only where its box is large enough and no existing piece
 * overlaps. postProcess asks for neighbour pieces on three sides, and postProcessChunk draws the
 * shell and the chosen interior in local coordinates. The layout number is saved under "Type" and
 * read back when the piece is loaded, so a reloaded room draws the same interior.
 */
package com.prisavo.client;

import java.util.Random;

public final class TypedRoomPiece extends EntryDoorPiece {
    public static final int WIDTH = 7;
    /**
     * Drawn as random.nextInt(5), so it is 0 to 4; only 0, 1 and 2 add interior blocks, and 3 or 4
     * leave the room with just its shell.
     */
    public final int roomType;
    public static final int HEIGHT = 11;
    public static final int DEPTH = 11;
    @Override
    public void postProcess(StructurePiece piece,HandlerLookup lookup,Random random) {
        createRightPiece((ComponentHolder)piece,lookup,random,4,1);
        createLeftPiece((ComponentHolder)piece,lookup,random,1,4);
        createFrontPiece((ComponentHolder)piece,lookup,random,1,4);
    }

    @Override
    public void addAdditionalData(ServerLevel level,CompoundTag tag) {
        super.addAdditionalData(level,tag);
        tag.putInt("Type",this.roomType);
    }
    /**
     * The door type is drawn before the room type, so a Random in the same state gives the same
     * pair; changing this order changes which rooms a given seed produces.
     */
    public TypedRoomPiece(int genDepth,Random random, BoundingBox2 box, Direction3 direction) {
        super(StructurePieceType.TYPED_ROOM,genDepth,box);
        this.setDirection(direction);
        this.doorType = randomDoorType(random);
        this.roomType = random.nextInt(5);
    }
    @Override
    public boolean postProcessChunk(StreamSource level,FeatureLookup features,ChunkGenerator generator,Random random,BoundingBox2 box,ColumnPos chunkPos,BlockPos pos) {
        // Shell spans local 0,0,0 to 10,6,10; the door then goes in the front wall at 4,1,0.
        this.generateBox(level,box,0,0,0,10,6,10,true,random,BlockKind.DEFAULT);
        this.placeDoorBlocks(level,random,box,this.doorType,4,1,0);
        // Fills three 3-wide, 3-high patches with defaultState for y 1 to 3: the back wall at z=10
        // over x 4 to 6, and the side walls x=0 and x=10 over z 4 to 6.
        this.generateBox(level,box,4,1,10,6,3,10,defaultState,defaultState,false);
        this.generateBox(level,box,0,1,4,0,3,6,defaultState,defaultState,false);
        this.generateBox(level,box,10,1,4,10,3,6,defaultState,defaultState,false);
        switch (this.roomType) {
            default:
                break;
            // Loft layout: a frame ring at y=3, a frame cage round a capped centre post, a loft
            // floor at y=3, a ladder up to it and a chest on top.
            case 2:
                int z = 1;

                while(true) {
                    if (z <= 9) {
                        // Each pass places both side rails at this z and then advances z, so nine
                        // passes cover z 1 to 9; the next loop does the same along x for z=1 and
                        // z=9.
                        this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),1,3,z,box);
                        this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),9,3,z++,box);
                        continue;
                    }

                    int x = 1;

                    while(true) {
                        if (x <= 9) {
                            this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),x,3,1,box);
                            this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),x++,3,9,box);
                            continue;
                        }

                        // Frame blocks next to the centre on all four sides at y 1 and y 3, plus
                        // four posts from y 1 to 3 at (4,4), (6,4), (4,6) and (6,6), enclose the
                        // centre; the cap block then sits at 5,3,5.
                        this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),5,1,4,box);
                        this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),5,1,6,box);
                        this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),5,3,4,box);
                        this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),5,3,6,box);
                        this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),4,1,5,box);
                        this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),6,1,5,box);
                        this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),4,3,5,box);
                        this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),6,3,5,box);

                        for (int y = 1; y <= 3; ++y) {
                            this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),4,y,4,box);
                            this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),6,y,4,box);
                            this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),4,y,6,box);
                            this.placeBlock(level,Blocks2.FRAME_BLOCK.defaultBlockState(),6,y,6,box);
                        }

                        this.placeBlock(level,Blocks2.CENTER_CAP_BLOCK.defaultBlockState(),5,3,5,box);

                        int order = 2;

                        while(true) {
                            if (order <= 8) {
                                // Loft rows run z 2 to 8: x 2 and 3 always get floor; for z 4 to 6
                                // only x 7 and 8 are added, leaving x 4 to 6 open above the cage;
                                // every other row is filled from x 2 to x 8. For example, z=5 gets
                                // x 2, 3, 7 and 8, while z=2 gets x 2 to 8.
                                this.placeBlock(level,Blocks2.LOFT_FLOOR_BLOCK.defaultBlockState(),2,3,order,box);
                                this.placeBlock(level,Blocks2.LOFT_FLOOR_BLOCK.defaultBlockState(),3,3,order,box);
                                if (order > 3 && order < 7) {
                                    this.placeBlock(level,Blocks2.LOFT_FLOOR_BLOCK.defaultBlockState(),7,3,order,box);
                                    // order advances only in the last placement of each branch, so
                                    // each row is drawn exactly once.
                                    this.placeBlock(level,Blocks2.LOFT_FLOOR_BLOCK.defaultBlockState(),8,3,order++,box);
                                    continue;
                                }

                                this.placeBlock(level,Blocks2.LOFT_FLOOR_BLOCK.defaultBlockState(),4,3,order,box);
                                this.placeBlock(level,Blocks2.LOFT_FLOOR_BLOCK.defaultBlockState(),5,3,order,box);
                                this.placeBlock(level,Blocks2.LOFT_FLOOR_BLOCK.defaultBlockState(),6,3,order,box);
                                this.placeBlock(level,Blocks2.LOFT_FLOOR_BLOCK.defaultBlockState(),7,3,order,box);
                                this.placeBlock(level,Blocks2.LOFT_FLOOR_BLOCK.defaultBlockState(),8,3,order++,box);
                                continue;
                            }

                            // Ladder on the x=9 wall at z=3, facing west, for y 1 to 3, reaching
                            // the loft; the chest goes at 3,4,8, one above a loft row.
                            BlockState state = Blocks2.LADDER.defaultBlockState().withProperty(WallMountBlock.FACING,Direction3.WEST);
                            this.placeBlock(level,state,9,1,3,box);
                            this.placeBlock(level,state,9,2,3,box);
                            this.placeBlock(level,state,9,3,3,box);
                            this.placeChestAtRandom(level,box,random,3,4,8, LootTableIds.LOOT_TABLE);
                            break;
                        }
                        break;
                    }
                    break;
                }
                break;
            case 1:
                // Pillar ring at y=1 covering the edges of the square x 3 to 7, z 3 to 7, around a
                // centre pillar three blocks high with water on top at 5,4,5.
                int offset = 0;

                while(true) {
                    if (offset < 5) {
                        this.placeBlock(level,Blocks2.PILLAR_BLOCK.defaultBlockState(),3,1,3 + offset,box);
                        this.placeBlock(level,Blocks2.PILLAR_BLOCK.defaultBlockState(),7,1,3 + offset,box);
                        this.placeBlock(level,Blocks2.PILLAR_BLOCK.defaultBlockState(),3 + offset,1,3,box);
                        BlockState state = Blocks2.PILLAR_BLOCK.defaultBlockState();
                        // x is read before offset is incremented, so the fourth block of each pass
                        // uses the same offset as the other three.
                        int x = 3 + offset;
                        ++offset;
                        this.placeBlock(level,state,x,1,7,box);
                        continue;
                    }

                    this.placeBlock(level,Blocks2.PILLAR_BLOCK.defaultBlockState(),5,1,5,box);
                    this.placeBlock(level,Blocks2.PILLAR_BLOCK.defaultBlockState(),5,2,5,box);
                    this.placeBlock(level,Blocks2.PILLAR_BLOCK.defaultBlockState(),5,3,5,box);
                    this.placeBlock(level,Blocks2.WATER.defaultBlockState(),5,4,5,box);
                    break;
                }
                break;
            // Centre pillar at 5 from y 1 to 3, a wall torch on each of its four sides at y=3, and
            // slabs on the eight floor cells around it.
            case 0:
                this.placeBlock(level,Blocks2.PILLAR_BLOCK.defaultBlockState(),5,1,5,box);
                this.placeBlock(level,Blocks2.PILLAR_BLOCK.defaultBlockState(),5,2,5,box);
                this.placeBlock(level,Blocks2.PILLAR_BLOCK.defaultBlockState(),5,3,5,box);
                this.placeBlock(level,Blocks2.WALL_TORCH.defaultBlockState().withProperty(BlockStateProperties.HORIZONTAL_FACING,Direction3.WEST),4,3,5,box);
                this.placeBlock(level,Blocks2.WALL_TORCH.defaultBlockState().withProperty(BlockStateProperties.HORIZONTAL_FACING,Direction3.EAST),6,3,5,box);
                this.placeBlock(level,Blocks2.WALL_TORCH.defaultBlockState().withProperty(BlockStateProperties.HORIZONTAL_FACING,Direction3.SOUTH),5,3,4,box);
                this.placeBlock(level,Blocks2.WALL_TORCH.defaultBlockState().withProperty(BlockStateProperties.HORIZONTAL_FACING,Direction3.NORTH),5,3,6,box);
                this.placeBlock(level,Blocks2.FLOOR_SLAB.defaultBlockState(),4,1,4,box);
                this.placeBlock(level,Blocks2.FLOOR_SLAB.defaultBlockState(),4,1,5,box);
                this.placeBlock(level,Blocks2.FLOOR_SLAB.defaultBlockState(),4,1,6,box);
                this.placeBlock(level,Blocks2.FLOOR_SLAB.defaultBlockState(),6,1,4,box);
                this.placeBlock(level,Blocks2.FLOOR_SLAB.defaultBlockState(),6,1,5,box);
                this.placeBlock(level,Blocks2.FLOOR_SLAB.defaultBlockState(),6,1,6,box);
                this.placeBlock(level,Blocks2.FLOOR_SLAB.defaultBlockState(),5,1,4,box);
                this.placeBlock(level,Blocks2.FLOOR_SLAB.defaultBlockState(),5,1,6,box);
        }

        // Returns true for every room type, including the empty ones.
        return true;
    }
    /**
     * Restores a saved piece; Type must be the same key addAdditionalData writes, or the room
     * reloads with another layout.
     */
    public TypedRoomPiece(ServerLevel level,CompoundTag tag) {
        super(StructurePieceType.TYPED_ROOM,tag);
        this.roomType = tag.getInt("Type");
    }
    public static TypedRoomPiece createPiece(HandlerLookup handler,Random random,int x,int y,int z,Direction3 direction,int genDepth) {
        BoundingBox2 box;
        // The box is built from x, y, z with offsets -4, -1, 0 and size 11, 7, 11, rotated by
        // direction. A room is made only when the box passes isLargeEnough and the lookup finds no
        // piece there; otherwise null tells the caller that no room fits.
        if (isLargeEnough(box = BoundingBox2.createRotated(x,y,z,-4,-1,0,11,7,11,direction)) && handler.lookup(box) == null) {
            return new TypedRoomPiece(genDepth, random, box, direction);
        }

        return null;
    }
}
