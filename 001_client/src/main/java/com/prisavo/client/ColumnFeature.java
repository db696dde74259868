/*
 * Scatters sugar cane around an origin. place first checks the origin itself, then placeMany makes
 * spreadH squared attempts at random offsets. For each attempt, dropToGround settles the spot onto
 * the first occluding block below, cannotPlace demands air over grass, dirt or sand, and
 * placeColumn stacks body blocks capped by an aged top block. One MutableVec3 is reused for every
 * attempt and is moved upward by placeColumn.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class ColumnFeature extends FeatureBase {
   /**
    * Returns true when the spot is blocked, meaning it is not air or stands on something other
    * than grass, dirt or sand.
    */
   private static boolean cannotPlace(WorldAccessor2 access, BlockPos pos) {
      if (!access.isAirAt(pos)) {
         return true;
      } else {
         BlockState blockState = access.getState(pos.down());
         return !blockState.isBehaviour(Blocks2.GRASS_BLOCK) && !blockState.isBehaviour(Blocks2.DIRT) && !blockState.isBehaviour(Blocks2.SAND);
      }
   }

   public static void placeColumn(WorldAccessor2 access, Random random, MutableVec3 pos, int maxBlocks, int minAge, int maxAge) {
      for(int i = 1; i <= maxBlocks; ++i) {
         if (access.isAirAt(pos)) {
            // The top block is either the last allowed block or the one under a non-air cell, so a
            // column stops early under an obstacle.
            if (i == maxBlocks || !access.isAirAt(pos.up())) {
               access.setBlock(pos, Blocks2.SUGAR_CANE.defaultBlockState().withProperty(AgeBasedBlock.AGE, MathUtils.randomIntOrMin(random, minAge, maxAge)), 2);
               return;
            }

            access.setBlock(pos, Blocks2.SUGAR_CANE_BODY.defaultBlockState(), 2);
         }

         pos.offsetBy(Direction3.UP);
      }

   }

   /**
    * Steps down until it finds a block without the no-occlusion flag, then back up one, so pos
    * ends as the cell above that block; it returns false if the walk leaves the world.
    */
   private static boolean dropToGround(WorldAccessor2 access, MutableVec3 pos) {
      do {
         pos.addInts(0, -1, 0);
         if (access.isOutside(pos)) {
            return false;
         }
      } while (access.getState(pos).isNoOcclusion());

      pos.addInts(0, 1, 0);
      return true;
   }

   public ColumnFeature(Codec config) {
      super(config);
   }

   public static boolean place(WorldAccessor2 access, Random random, BlockPos origin, int spreadH, int spreadV, int height) {
      if (cannotPlace(access, origin)) {
         return false;
      } else {
         placeMany(access, random, origin, spreadH, spreadV, height);
         return true;
      }
   }

   private static void placeMany(WorldAccessor2 access, Random random, BlockPos start, int spreadH, int spreadV, int height) {
      MutableVec3 pos = new MutableVec3();

      for(int i = 0; i < spreadH * spreadH; ++i) {
         pos.copyFrom(start).addInts(MathUtils.randomIntOrMin(random, -spreadH, spreadH), MathUtils.randomIntOrMin(random, -spreadV, spreadV), MathUtils.randomIntOrMin(random, -spreadH, spreadH));
         if (dropToGround(access, pos) && !cannotPlace(access, pos)) {
            int currentHeight = MathUtils.randomIntOrMin(random, 1, height);
            if (random.nextInt(6) == 0) {
               currentHeight *= 2;
            }

            // Runs after the doubling, so a 1 in 5 roll cancels a doubled height.
            if (random.nextInt(5) == 0) {
               currentHeight = 1;
            }

            int minAge = 17;
            int maxAge = 25;
            placeColumn(access, random, pos, currentHeight, 17, 25);
         }
      }

   }

   @Override
   public boolean place(GenerationContext context) {
      return place(context.getLevel(), context.getRandom(), context.getPosition(), 8, 4, 8);
   }
}
