package com.prisavo.client;

/**
 * The values smooth lighting reads from each block around a face: its packed light colour and
 * its ambient-occlusion shade.
 */
public final class LightUtil {
   /** The packed sky and block light the block at pos shows, as the level renderer works it out. */
   public static int getCachedLight(BlockState state, LightingLevel level, BlockPos pos) {
      return LevelRenderer.getLightColor(level, state, pos);
   }

   /** How much the block at pos darkens the corners next to it. */
   public static float getLightLevel(BlockState state, LightingLevel level, BlockPos pos) {
      return state.getAmbientOcclusion(level, pos);
   }
}
