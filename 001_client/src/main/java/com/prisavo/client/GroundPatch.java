/*
 * Structure piece occupying a 5×7×5 box. postProcess asks for three child exits. postProcessChunk
 * lays a two-layer wall-block floor and fills levels 2–5 with inner block. It then sets wall-block
 * corner pillars and a wall-block roof at level 6, and runs wall block down under all 25 columns
 * from level -1. create returns a piece only when the rotated box is valid and unoccupied.
 */
package com.prisavo.client;

import java.util.Random;

public final class GroundPatch extends ExitablePiece {
   private static final int HEIGHT = 7;
   private static final int RADIUS = 5;
   private static final int DEPTH = 5;

   @Override
   public void postProcess(StructurePiece startPiece, HandlerLookup pieces, Random random) {
      // Each exit gets its own pair of offset values, and all three pass the same true flag.
      this.createSideChild((FeatureLists)startPiece, pieces, random, 1, 0, true);
      this.createNorthWestChild((FeatureLists)startPiece, pieces, random, 0, 1, true);
      this.createNorthEastChild((FeatureLists)startPiece, pieces, random, 0, 1, true);
   }

   @Override
   public boolean postProcessChunk(StreamSource levelAccessor, FeatureLookup structureFeatureManager, ChunkGenerator chunkGenerator, Random random, BoundingBox2 boundingBox, ColumnPos chunkPos, BlockPos blockPos) {
      // A fixed offset of 0, so the column loop covers x and z from 0 to 4, matching the box
      // footprint.
      int i = 0;
      this.generateBox(levelAccessor, boundingBox, 0, 0, 0, 4, 1, 4, Blocks2.WALL_BLOCK.defaultBlockState(), Blocks2.WALL_BLOCK.defaultBlockState(), false);
      this.generateBox(levelAccessor, boundingBox, 0, 2, 0, 4, 5, 4, Blocks2.INNER_BLOCK.defaultBlockState(), Blocks2.INNER_BLOCK.defaultBlockState(), false);
      // The pillars are drawn after the inner fill so that the four corners of levels 2–5 end up
      // as wall block instead of inner block.
      this.generateBox(levelAccessor, boundingBox, 0, 2, 0, 0, 5, 0, Blocks2.WALL_BLOCK.defaultBlockState(), Blocks2.WALL_BLOCK.defaultBlockState(), false);
      this.generateBox(levelAccessor, boundingBox, 4, 2, 0, 4, 5, 0, Blocks2.WALL_BLOCK.defaultBlockState(), Blocks2.WALL_BLOCK.defaultBlockState(), false);
      this.generateBox(levelAccessor, boundingBox, 0, 2, 4, 0, 5, 4, Blocks2.WALL_BLOCK.defaultBlockState(), Blocks2.WALL_BLOCK.defaultBlockState(), false);
      this.generateBox(levelAccessor, boundingBox, 4, 2, 4, 4, 5, 4, Blocks2.WALL_BLOCK.defaultBlockState(), Blocks2.WALL_BLOCK.defaultBlockState(), false);
      this.generateBox(levelAccessor, boundingBox, 0, 6, 0, 4, 6, 4, Blocks2.WALL_BLOCK.defaultBlockState(), Blocks2.WALL_BLOCK.defaultBlockState(), false);

      // Extends support under every column of the footprint, starting just below the floor.
      for(int x = i; x <= 4 + i; ++x) {
         for(int z = i; z <= 4 + i; ++z) {
            this.fillColumnDown(levelAccessor, Blocks2.WALL_BLOCK.defaultBlockState(), x, -1, z, boundingBox);
         }
      }

      // Always reports success, whatever part of the piece fell inside boundingBox.
      return true;
   }

   /**
    * Rebuilds a saved piece from compoundTag through the superclass.
    */
   public GroundPatch(ServerLevel structurePieceSerializationContext, CompoundTag compoundTag) {
      super(StructurePieceType.GROUND_PATCH, compoundTag);
   }

   public static GroundPatch create(HandlerLookup pieces, int x, int y, int z, Direction3 direction, int genDepth) {
      // The box is 5 wide, 7 high and 5 deep, with a local offset of (-1, 0, 0), rotated to face
      // direction from (x, y, z).
      BoundingBox2 boundingBox = BoundingBox2.createRotated(x, y, z, -1, 0, 0, 5, 7, 5, direction);
      // Returns null when the box is out of the valid range or already overlaps a piece in pieces,
      // so callers must check for null.
      return isValidBounds(boundingBox) && pieces.lookup(boundingBox) == null ? new GroundPatch(genDepth, boundingBox, direction) : null;
   }

   public GroundPatch(int genDepth, BoundingBox2 boundingBox, Direction3 direction) {
      super(StructurePieceType.GROUND_PATCH, genDepth, boundingBox);
      this.setDirection(direction);
   }
}
