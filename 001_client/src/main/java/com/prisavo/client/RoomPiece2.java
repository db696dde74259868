/*
 * Structure piece that fills a 5 by 19 brick deck with raised edges, fence rails, end supports and
 * columns running downward. createPiece sizes and checks the box, postProcess asks the start piece
 * to attach a side child, and postProcessChunk places the blocks.
 */
package com.prisavo.client;

import java.util.Random;

public final class RoomPiece2 extends ExitablePiece {
   private static final int FLOOR_HEIGHT = 5;
   private static final int ROOM_DEPTH = 10;
   private static final int ROOM_SIZE = 19;

   public RoomPiece2(int depth, Random random, BoundingBox2 box, Direction3 direction) {
      super(StructurePieceType.ROOM, depth, box);
      this.setDirection(direction);
   }

   public RoomPiece2(ServerLevel level, CompoundTag tag) {
      super(StructurePieceType.ROOM, tag);
   }

   @Override
   public void postProcess(StructurePiece start, HandlerLookup pieces, Random random) {
      // Casts start to FeatureLists, so this piece throws ClassCastException under any other kind
      // of start piece.
      this.createSideChild((FeatureLists)start, pieces, random, 1, 3, false);
   }

   @Override
   public boolean postProcessChunk(StreamSource level, FeatureLookup lookup, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos columnPos, BlockPos pos) {
      // Two-block brick deck at y 3 to 4 across the full footprint, x 0 to 4 and z 0 to 18.
      this.generateBox(level, box, 0, 3, 0, 4, 4, 18, Blocks2.BRICKS.defaultBlockState(), Blocks2.BRICKS.defaultBlockState(), false);
      // Clears x 1 to 3, y 5 to 7 above the deck so the walkway stays open; the next two calls put
      // a one-block brick edge at x 0 and x 4 on y 5.
      this.generateBox(level, box, 1, 5, 0, 3, 7, 18, Blocks2.AIR.defaultBlockState(), Blocks2.AIR.defaultBlockState(), false);
      this.generateBox(level, box, 0, 5, 0, 0, 5, 18, Blocks2.BRICKS.defaultBlockState(), Blocks2.BRICKS.defaultBlockState(), false);
      this.generateBox(level, box, 4, 5, 0, 4, 5, 18, Blocks2.BRICKS.defaultBlockState(), Blocks2.BRICKS.defaultBlockState(), false);
      // Brick layer at y 2 only under the first and last six z rows, z 0 to 5 and 13 to 18,
      // leaving the middle open underneath.
      this.generateBox(level, box, 0, 2, 0, 4, 2, 5, Blocks2.BRICKS.defaultBlockState(), Blocks2.BRICKS.defaultBlockState(), false);
      this.generateBox(level, box, 0, 2, 13, 4, 2, 18, Blocks2.BRICKS.defaultBlockState(), Blocks2.BRICKS.defaultBlockState(), false);
      // Solid y 0 to 1 blocks at both ends, z 0 to 3 and 15 to 18.
      this.generateBox(level, box, 0, 0, 0, 4, 1, 3, Blocks2.BRICKS.defaultBlockState(), Blocks2.BRICKS.defaultBlockState(), false);
      this.generateBox(level, box, 0, 0, 15, 4, 1, 18, Blocks2.BRICKS.defaultBlockState(), Blocks2.BRICKS.defaultBlockState(), false);

      int z;
      int x;
      for(x = 0; x <= 4; ++x) {
         for(z = 0; z <= 2; ++z) {
            // fillColumnDown starts at y -1, below the lowest layer, for the three end rows on
            // each side; z and 18 - z map z 0 to 2 onto rows 0 to 2 and 18 to 16.
            this.fillColumnDown(level, Blocks2.BRICKS.defaultBlockState(), x, -1, z, box);
            this.fillColumnDown(level, Blocks2.BRICKS.defaultBlockState(), x, -1, 18 - z, box);
         }
      }

      BlockState sideFence;
      // sideFence connects north and south. The west variant adds EAST and the east variant adds
      // WEST, so each side faces inward.
      BlockState westFence = (sideFence = Blocks2.FENCE.defaultBlockState().withProperty(SideConnectingBlock.NORTH, true).withProperty(SideConnectingBlock.SOUTH, true)).withProperty(SideConnectingBlock.EAST, true);
      BlockState eastFence = sideFence.withProperty(SideConnectingBlock.WEST, true);

      // Fence posts run the full y 1 to 4 at z 1 and 17 and are shorter, y 3 to 4, at z 4 and 14,
      // mirrored on both sides.
      this.generateBox(level, box, 0, 1, 1, 0, 4, 1, westFence, westFence, false);
      this.generateBox(level, box, 0, 3, 4, 0, 4, 4, westFence, westFence, false);
      this.generateBox(level, box, 0, 3, 14, 0, 4, 14, westFence, westFence, false);
      this.generateBox(level, box, 0, 1, 17, 0, 4, 17, westFence, westFence, false);
      this.generateBox(level, box, 4, 1, 1, 4, 4, 1, eastFence, eastFence, false);
      this.generateBox(level, box, 4, 3, 4, 4, 4, 4, eastFence, eastFence, false);
      this.generateBox(level, box, 4, 3, 14, 4, 4, 14, eastFence, eastFence, false);
      this.generateBox(level, box, 4, 1, 17, 4, 4, 17, eastFence, eastFence, false);

      return true;
   }

   public static RoomPiece2 createPiece(HandlerLookup pieces, Random random, int x, int y, int z, Direction3 direction, int depth) {
      BoundingBox2 box;
      // The box with offset -1, -3, 0 and size 5, 10, 19 is rotated by direction. A piece is made
      // only if isValidBounds accepts the box and pieces.lookup returns null for it; otherwise
      // null is returned for the caller to handle.
      return isValidBounds(box = BoundingBox2.createRotated(x, y, z, -1, -3, 0, 5, 10, 19, direction)) && pieces.lookup(box) == null ? new RoomPiece2(depth, random, box, direction) : null;
   }
}
