/*
 * Each generate call stores cobblestone with 40% probability and otherwise mossy cobblestone; the
 * coordinates and the wall flag are ignored.
 */
package com.prisavo.client;

import java.util.Random;

public final class RandomBlockLayer extends AbstractLayer {
   @Override
   public void generate(Random random, int x, int y, int z, boolean wall) {
      if (random.nextFloat() < 0.4F) {
         this.blockState = Blocks.COBBLESTONE.defaultBlockState();
      } else {
         this.blockState = Blocks.MOSSY_COBBLESTONE.defaultBlockState();
      }

   }
}
