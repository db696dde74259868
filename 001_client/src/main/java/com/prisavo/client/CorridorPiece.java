/*
 * Builds a fixed 5 by 11 by 8 corridor piece that holds a flight of stairs. tryCreate places a
 * rotated box at the given point and yields a piece only when the box is large enough and no piece
 * in the lookup overlaps it. The new piece then picks a random door type. postProcessChunk lays
 * out the box, places a front door and a back opening, and builds the stair run, all clipped to
 * the chunk bounds it is given.
 */
package com.prisavo.client;

import java.util.Random;

public final class CorridorPiece extends EntryDoorPiece {
   
   private static final int WIDTH = 5;
   private static final int HEIGHT = 11;
   private static final int DEPTH = 8;

   public CorridorPiece(int genDepth, Random random, BoundingBox2 boundingBox, Direction3 direction) {
      super(StructurePieceType.CORRIDOR, genDepth, boundingBox);
      this.setDirection(direction);
      this.doorType = this.randomDoorType(random);
   }

   public CorridorPiece(ServerLevel ctx, CompoundTag tag) {
      super(StructurePieceType.CORRIDOR, tag);
   }

   public static CorridorPiece tryCreate(HandlerLookup level, Random r, int x, int y, int z, Direction3 direction, int t) {
      // The offsets put the entry point one block in along the width and seven blocks up from the
      // box floor, before rotation by direction.
      BoundingBox2 box = BoundingBox2.createRotated(x, y, z, -1, -7, 0, 5, 11, 8, direction);
      return isLargeEnough(box) && level.lookup(box) == null ? new CorridorPiece(t, r, box, direction) : null;
   }

   @Override
   public boolean postProcessChunk(StreamSource level, FeatureLookup pStructureWorldAccess, ChunkGenerator pChunkGenerator, Random pRandom, BoundingBox2 pChunkPos, ColumnPos corner, BlockPos random) {
      this.generateBox(level, pChunkPos, 0, 0, 0, 4, 10, 7, true, pRandom, BlockKind.DEFAULT);
      this.placeDoorBlocks(level, pRandom, pChunkPos, this.doorType, 1, 7, 0);
      // The front door sits at y 7 on z 0 and the back opening at y 1 on z 7, so the corridor
      // drops six levels from front to back.
      this.placeDoorBlocks(level, pRandom, pChunkPos, DoorType.OPENING, 1, 1, 7);
      BlockState stairs = Blocks.STAIRS.getDefaultState().withProperty(StairBlock.FACING, Direction3.SOUTH);

      // Step i places a stair row across x 1 to 3 at height 6 - i and depth 1 + i, so stairs run
      // from y 6 at z 1 down to y 1 at z 6. For i below 5, a solid row fills under each stair at y
      // 5 - i, which leaves the lowest stair, at y 1, without fill.
      for(int i = 0; i < 6; ++i) {
         this.placeBlock(level, stairs, 1, 6 - i, 1 + i, pChunkPos);
         this.placeBlock(level, stairs, 2, 6 - i, 1 + i, pChunkPos);
         this.placeBlock(level, stairs, 3, 6 - i, 1 + i, pChunkPos);
         if (i < 5) {
            this.placeBlock(level, Blocks.SOLID_BLOCK.getDefaultState(), 1, 5 - i, 1 + i, pChunkPos);
            this.placeBlock(level, Blocks.SOLID_BLOCK.getDefaultState(), 2, 5 - i, 1 + i, pChunkPos);
            this.placeBlock(level, Blocks.SOLID_BLOCK.getDefaultState(), 3, 5 - i, 1 + i, pChunkPos);
         }
      }

      return true;
   }

   @Override
   public void postProcess(StructurePiece pStart, HandlerLookup pPiece, Random pRandom) {
      // Links the next piece from the front with offsets 1 and 1; the start piece must be a
      // ComponentHolder or the cast fails.
      this.createFrontPiece((ComponentHolder)pStart, pPiece, pRandom, 1, 1);
   }
}
