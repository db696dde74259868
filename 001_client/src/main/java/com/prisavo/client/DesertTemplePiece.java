package com.prisavo.client;

import java.util.Random;

/**
 * A temple room of the second piece table (StructurePieceTypes.SECOND_PIECES): a closed room of
 * wall block, taller than its neighbours there, entered at its front (z 0), with a fenced altar
 * block in its middle. It leads on nowhere. The code gives the temple no shape of its own, so this
 * is a plain one, with plain sizes.
 */
public final class DesertTemplePiece extends ExitablePiece {
   private static final int WIDTH = 9;
   private static final int HEIGHT = 8;
   private static final int DEPTH = 9;

   public DesertTemplePiece(int genDepth, BoundingBox2 box, Direction3 direction) {
      super(StructurePieceType.ROOM, genDepth, box);
      this.setDirection(direction);
   }

   public DesertTemplePiece(ServerLevel level, CompoundTag tag) {
      super(StructurePieceType.ROOM, tag);
   }

   /**
    * Returns null when the box fails isValidBounds or overlaps a piece that pieces.lookup already
    * finds.
    */
   public static DesertTemplePiece create(HandlerLookup pieces, int x, int y, int z, Direction3 direction, int genDepth) {
      // Shifted to centre the room on the entry point and rotated by direction, as its neighbours.
      BoundingBox2 box = BoundingBox2.createRotated(x, y, z, -4, 0, 0, WIDTH, HEIGHT, DEPTH, direction);
      return isValidBounds(box) && pieces.lookup(box) == null ? new DesertTemplePiece(genDepth, box, direction) : null;
   }

   @Override
   public boolean postProcessChunk(StreamSource level, FeatureLookup structureFeatureManager, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos pos) {
      BlockState wall = Blocks2.WALL.defaultBlockState();
      BlockState fence = Blocks2.FENCE.defaultBlockState();
      // Floor y 0..1, walls up to a ceiling at the top; then the inside is emptied.
      this.generateBox(level, box, 0, 0, 0, WIDTH - 1, HEIGHT - 1, DEPTH - 1, wall, wall, false);
      this.fillWithAir(level, box, 1, 2, 1, WIDTH - 2, HEIGHT - 2, DEPTH - 2);
      // The doorway: three wide and three high in the middle of the front.
      this.fillWithAir(level, box, 3, 2, 0, 5, 4, 0);
      // The altar: one wall block in the middle of the room, a fence post at each side of it.
      this.placeBlock(level, wall, WIDTH / 2, 2, DEPTH / 2, box);
      this.placeBlock(level, fence, WIDTH / 2 - 1, 2, DEPTH / 2, box);
      this.placeBlock(level, fence, WIDTH / 2 + 1, 2, DEPTH / 2, box);

      // Every floor column is filled downward from y -1, so no gap is left under the room.
      for(int x = 0; x < WIDTH; ++x) {
         for(int z = 0; z < DEPTH; ++z) {
            this.fillColumnDown(level, wall, x, -1, z, box);
         }
      }

      return true;
   }
}
