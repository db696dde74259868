/*
 * Fills a 16 by 16 square starting at the origin corner, at one height, with the configured state,
 * replacing only air, and always reports success.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class LayerFeature extends FeatureBase {
   public boolean place(GenerationContext context) {
      BlockPos origin = context.getPosition();
      HeightState config = (HeightState)context.getConfig();
      StreamSource level = context.getLevel();
      MutableVec3 pos = new MutableVec3();

      for(int dx = 0; dx < 16; ++dx) {
         for(int dz = 0; dz < 16; ++dz) {
            int x = origin.getX() + dx;
            int z = origin.getZ() + dz;
            // The height is relative to the level floor; for example, a minimum build height of
            // -64 and a config height of 10 give y = -54.
            pos.set(x, level.getMinBuildHeight() + config.height, z);
            BlockState state = level.getState(pos);
            if (state.isAir()) {
               level.setBlock(pos, config.state, 2);
            }
         }
      }

      return true;
   }

   public LayerFeature(Codec codec) {
      super(codec);
   }
}
