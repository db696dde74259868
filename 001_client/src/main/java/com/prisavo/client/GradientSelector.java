/*
 * Picks one of two block states per position. If the condition fails, success is returned. If it
 * holds, levels below -8 get failure, levels above 0 get success, and in between failure's chance
 * falls from 1 to 0.
 */
package com.prisavo.client;

public final class GradientSelector implements BlockStateLookup {
   private final BlockState failure;
   private static final int MIN_LEVEL = -8;
   private static final int MAX_LEVEL = 0;
   private final ChunkRandom random;
   private final long seed;
   private final SpawnData condition;
   private final BlockState success;

   @Override
   public BlockState getBlockStateAt(int i, int j, int k) {
      if (!this.condition.test()) {
         return this.success;
      } else if (j < -8) {
         return this.failure;
      } else if (j > 0) {
         return this.success;
      } else {
         // E.g. j = -2 gives d = 0.25, so about a quarter of positions at that level get failure.
         double d = MathUtils.lerpNormalized((double)j, -8.0D, 0.0D, 1.0D, 0.0D);
         // Reseeding from the seed and coordinates makes the same position always give the same
         // choice, whatever order positions are asked in.
         this.random.seedMixed3(this.seed, i, j, k);
         float f = this.random.nextFloat();
         return f < d ? this.failure : this.success;
      }
   }

   public GradientSelector(long l, BlockState blockState, BlockState blockState2, SpawnData spawnData) {
      this.random = new ChunkRandom(l);
      this.seed = l;
      this.success = blockState;
      this.failure = blockState2;
      this.condition = spawnData;
   }
}
