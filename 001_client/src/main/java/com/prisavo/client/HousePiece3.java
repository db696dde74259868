/*
 * Builds a 9 by 7 by 9 structure piece from planks, cobblestone and iron bars. create places a
 * rotated box for the given facing and keeps the piece only when the box passes isValidBounds and
 * the lookup finds nothing there. postProcessChunk then fills the shape in local coordinates, and
 * postProcess adds two child pieces through createNorthWestChild and createNorthEastChild. The tag
 * constructor passes the tag to the superclass and does not call setDirection.
 */
package com.prisavo.client;

import java.util.Random;

public final class HousePiece3 extends ExitablePiece {
   private static final int WIDTH = 9;
   private static final int HEIGHT = 7;
   private static final int DEPTH = 9;

   public HousePiece3(int i, BoundingBox2 boundingBox, Direction3 facing) {
      super(StructurePieceType.HOUSE_PIECE_3, i, boundingBox);
      this.setDirection(facing);
   }

   public HousePiece3(ServerLevel level, CompoundTag tag) {
      super(StructurePieceType.HOUSE_PIECE_3, tag);
   }

   /**
    * The box starts at i, j, k, offset by -3, 0, 0 in the piece's own frame, and is rotated for
    * facing. Returning null tells the caller that no piece was made.
    */
   public static HousePiece3 create(HandlerLookup level, int i, int j, int k, Direction3 facing, int l) {
      BoundingBox2 boundingBox2 = BoundingBox2.createRotated(i, j, k, -3, 0, 0, WIDTH, HEIGHT, DEPTH, facing);
      return isValidBounds(boundingBox2) && level.lookup(boundingBox2) == null ? new HousePiece3(l, boundingBox2, facing) : null;
   }

   @Override
   public boolean postProcessChunk(StreamSource featureContext, FeatureLookup generationAccessor, ChunkGenerator chunkGenerator, Random random, BoundingBox2 boundingBox, ColumnPos chunkPos, BlockPos blockPos) {

      // blockState7 links bars north and south and is used for the side rails at x 0 and x 8.
      // blockState8 links them west and east and is used for rows that run along x.
      BlockState blockState7 = Blocks2.IRON_BARS.defaultBlockState().withProperty(SideConnectingBlock.NORTH, true).withProperty(SideConnectingBlock.SOUTH, true);
      BlockState blockState8 = Blocks2.IRON_BARS.defaultBlockState().withProperty(SideConnectingBlock.WEST, true).withProperty(SideConnectingBlock.EAST, true);
      // Later boxes overwrite earlier ones where they overlap, so this order matters. The
      // cobblestone block from y 2 to 5 is cut into by plank walls, bars and the plank floor at y
      // 2. The cobblestone steps at z 4 then replace planks that were just laid at y 1 and 2.
      this.generateBox(featureContext, boundingBox, 0, 0, 0, 8, 1, 8, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
      this.generateBox(featureContext, boundingBox, 0, 2, 0, 8, 5, 8, Blocks2.COBBLESTONE.defaultBlockState(), Blocks2.COBBLESTONE.defaultBlockState(), false);
      this.generateBox(featureContext, boundingBox, 0, 6, 0, 8, 6, 5, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
      this.generateBox(featureContext, boundingBox, 0, 2, 0, 2, 5, 0, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
      this.generateBox(featureContext, boundingBox, 6, 2, 0, 8, 5, 0, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
      this.generateBox(featureContext, boundingBox, 1, 3, 0, 1, 4, 0, blockState8, blockState8, false);
      this.generateBox(featureContext, boundingBox, 7, 3, 0, 7, 4, 0, blockState8, blockState8, false);
      this.generateBox(featureContext, boundingBox, 0, 2, 4, 8, 2, 8, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
      this.generateBox(featureContext, boundingBox, 1, 1, 4, 2, 2, 4, Blocks2.COBBLESTONE.defaultBlockState(), Blocks2.COBBLESTONE.defaultBlockState(), false);
      this.generateBox(featureContext, boundingBox, 6, 1, 4, 7, 2, 4, Blocks2.COBBLESTONE.defaultBlockState(), Blocks2.COBBLESTONE.defaultBlockState(), false);
      this.generateBox(featureContext, boundingBox, 1, 3, 8, 7, 3, 8, blockState8, blockState8, false);
      // The corner bars at the back join the north side and the run along x, closing the rail at
      // both ends.
      this.placeBlock(featureContext, Blocks2.IRON_BARS.defaultBlockState().withProperty(SideConnectingBlock.EAST, true).withProperty(SideConnectingBlock.NORTH, true), 0, 3, 8, boundingBox);
      this.placeBlock(featureContext, Blocks2.IRON_BARS.defaultBlockState().withProperty(SideConnectingBlock.WEST, true).withProperty(SideConnectingBlock.NORTH, true), 8, 3, 8, boundingBox);
      this.generateBox(featureContext, boundingBox, 0, 3, 6, 0, 3, 7, blockState7, blockState7, false);
      this.generateBox(featureContext, boundingBox, 8, 3, 6, 8, 3, 7, blockState7, blockState7, false);
      this.generateBox(featureContext, boundingBox, 0, 3, 4, 0, 5, 5, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
      this.generateBox(featureContext, boundingBox, 8, 3, 4, 8, 5, 5, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
      this.generateBox(featureContext, boundingBox, 1, 3, 5, 2, 5, 5, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
      this.generateBox(featureContext, boundingBox, 6, 3, 5, 7, 5, 5, Blocks2.PLANKS.defaultBlockState(), Blocks2.PLANKS.defaultBlockState(), false);
      // These bars replace the top two plank blocks at x 1 and x 7 of the z 5 wall laid just
      // before, which leaves planks only at y 3 in those spots.
      this.generateBox(featureContext, boundingBox, 1, 4, 5, 1, 5, 5, blockState8, blockState8, false);
      this.generateBox(featureContext, boundingBox, 7, 4, 5, 7, 5, 5, blockState8, blockState8, false);

      // Extend the floor downwards below the piece
      for(int yLevel = 0; yLevel <= 5; ++yLevel) {
         for(int column = 0; column <= 8; ++column) {
            this.fillColumnDown(featureContext, Blocks2.PLANKS.defaultBlockState(), column, -1, yLevel, boundingBox);
         }
      }

      return true;
   }

   @Override
   public void postProcess(StructurePiece structurePiece, HandlerLookup level, Random random) {
      // i is 5 for WEST and NORTH and 1 for any other facing, and it is passed with 0 to both
      // child calls. Each child's boolean is true unless nextInt(8) returns 0, which is a 7 in 8
      // chance.
      int i = 1;
      Direction3 facing = this.getDirection();
      if (facing == Direction3.WEST || facing == Direction3.NORTH) {
         i = 5;
      }

      // The two nextInt draws happen in this order, so swapping the calls changes which child gets
      // which value for a given seed. structurePiece must be a FeatureLists, or the cast throws
      // ClassCastException.
      this.createNorthWestChild((FeatureLists)structurePiece, level, random, 0, i, random.nextInt(8) > 0);
      this.createNorthEastChild((FeatureLists)structurePiece, level, random, 0, i, random.nextInt(8) > 0);
   }
}
