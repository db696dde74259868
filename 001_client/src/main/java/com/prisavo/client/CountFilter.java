/*
 * Filters a candidate position by water depth. It reads the OCEAN_FLOOR and WORLD_SURFACE
 * heightmaps at the position's x and z, and passes the position on only when their difference does
 * not exceed maxWaterDepth.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.stream.Stream;

public final class CountFilter extends Feature2 {
   public CountFilter(Codec codec) {
      super(codec);
   }

   @Override
   public Stream getPositions(DecorationContext placementModifierContext, Random random, Defaults placementModifier, BlockPos blockPos) {
      return this.generateLimited(placementModifierContext, random, (WaterDepthConfig)placementModifier, blockPos);
   }

   public Stream generateLimited(DecorationContext placementModifierContext, Random random, WaterDepthConfig waterDepthFilter, BlockPos blockPos) {
      int i = placementModifierContext.lookup(Heightmap.OCEAN_FLOOR, blockPos.getX(), blockPos.getZ());
      int j = placementModifierContext.lookup(Heightmap.WORLD_SURFACE, blockPos.getX(), blockPos.getZ());
      // Example: an ocean floor of 50 and a surface of 63 give a depth of 13. With maxWaterDepth
      // 10 the stream is empty; with 13 or more it holds blockPos.
      return j - i > waterDepthFilter.maxWaterDepth ? Stream.of() : Stream.of(blockPos);
   }
}
