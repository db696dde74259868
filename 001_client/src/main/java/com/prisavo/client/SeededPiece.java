/*
 * Builds a rotated 5 by 10 by 8 piece made of rows of wall blocks that run back along local z for
 * random lengths. The constructor takes one int seed from the shared random. postProcessChunk
 * seeds a new Random from it on every call, so each chunk draws the same lengths and the rows
 * match across chunk borders. The seed is saved and restored under "Seed".
 */
package com.prisavo.client;

import java.util.Random;

public final class SeededPiece extends ExitablePiece {
   private static final int SEED_RANGE = 8;
   private static final int SEED_BITS = 5;
   private final int seed;
   private static final int HEIGHT = 10;

   public SeededPiece(ServerLevel level, CompoundTag data) {
      super(StructurePieceType.SEEDED, data);
      this.seed = data.getInt("Seed");
   }

   public static SeededPiece create(HandlerLookup piecesList, Random random, int x, int y, int z, Direction3 direction, int genDepth) {
      BoundingBox2 box = BoundingBox2.createRotated(x, y, z, -1, -3, 0, 5, 10, 8, direction);
      return isValidBounds(box) && piecesList.lookup(box) == null ? new SeededPiece(genDepth, random, box, direction) : null;
   }

   @Override
   public boolean postProcessChunk(StreamSource level, FeatureLookup structureFeatureManager, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos pos) {
      // The stored seed makes every chunk produce the same random layout
      Random random1 = new Random((long)this.seed);

      // The draws must stay in this order: y 3 and 4 first, then the two y = 5 edge rows, then y
      // 2, then y 0 and 1. Adding or moving a draw shifts every later length. nextInt(8) yields 0
      // to 7, so a row covers z = 0 through k, which is one to eight blocks and stays within the
      // depth of 8.
      for(int i = 0; i <= 4; ++i) {
         for(int j = 3; j <= 4; ++j) {
            int k = random1.nextInt(8);
            this.generateBox(level, box, i, j, 0, i, j, k, Blocks2.WALL.defaultBlockState(), Blocks2.WALL.defaultBlockState(), false);
         }
      }

      int l1 = random1.nextInt(8);
      this.generateBox(level, box, 0, 5, 0, 0, 5, l1, Blocks2.WALL.defaultBlockState(), Blocks2.WALL.defaultBlockState(), false);
      int i2 = random1.nextInt(8);
      this.generateBox(level, box, 4, 5, 0, 4, 5, i2, Blocks2.WALL.defaultBlockState(), Blocks2.WALL.defaultBlockState(), false);

      for(int j2 = 0; j2 <= 4; ++j2) {
         // nextInt(5) limits these rows to z 0 through 4, and the nextInt(3) below limits the
         // lowest two layers to z 0 through 2.
         int k2 = random1.nextInt(5);
         this.generateBox(level, box, j2, 2, 0, j2, 2, k2, Blocks2.WALL.defaultBlockState(), Blocks2.WALL.defaultBlockState(), false);
      }

      for(int l2 = 0; l2 <= 4; ++l2) {
         for(int i3 = 0; i3 <= 1; ++i3) {
            int j3 = random1.nextInt(3);
            this.generateBox(level, box, l2, i3, 0, l2, i3, j3, Blocks2.WALL.defaultBlockState(), Blocks2.WALL.defaultBlockState(), false);
         }
      }

      return true;
   }

   @Override
   public void addAdditionalData(ServerLevel level, CompoundTag data) {
      super.addAdditionalData(level, data);
      data.putInt("Seed", this.seed);
   }

   public SeededPiece(int genDepth, Random random, BoundingBox2 box, Direction3 direction) {
      super(StructurePieceType.SEEDED, genDepth, box);
      this.setDirection(direction);
      this.seed = random.nextInt();
   }
}
