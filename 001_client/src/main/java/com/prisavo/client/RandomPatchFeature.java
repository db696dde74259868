/*
 * Scatters sprout blocks around the origin for a sampled number of attempts. Each attempt picks a
 * nearby column, takes its world-surface height, and places a sprout of random age there if the
 * existing block is grass and the new state allows it. Returns true if at least one was placed.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class RandomPatchFeature extends FeatureBase {
   public RandomPatchFeature(Codec codec) {
      super(codec);
   }

   @Override
   public boolean place(GenerationContext context) {
      int placed = 0;
      Random random = context.getRandom();
      StreamSource level = context.getLevel();
      BlockPos origin = context.getPosition();
      int attempts = ((SlotCount)context.getConfig()).getCount().sample(random);
      int attempt = 0;

      while(attempt < attempts) {
         // Each offset is the difference of two values in 0..7, so it lies in -7..7 and is most
         // often 0.
         int offsetX = random.nextInt(8) - random.nextInt(8);
         int offsetZ = random.nextInt(8) - random.nextInt(8);
         int height = level.getHeightAt(Heightmap.WORLD_SURFACE, origin.getX() + offsetX, origin.getZ() + offsetZ);
         BlockPos pos = new BlockPos(origin.getX() + offsetX, height, origin.getZ() + offsetZ);
         // Age is drawn from 1 to 4 and is never 0.
         BlockState state = Blocks.SPROUT.defaultBlockState().withProperty(SproutBlock2.AGE, random.nextInt(4) + 1);
         if (level.getBlockState(pos).isBehaviour(Blocks.GRASS_BLOCK) && state.isCollisionAllowed(level, pos)) {
            ++placed;
            level.setBlock(pos, state, 2);
         }

         ++attempt;
      }

      if (placed > 0) {
         return true;
      } else {
         return false;
      }
   }
}
