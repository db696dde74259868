/*
 * Surface builder that defers to SurfaceBuilder.DEFAULT, choosing one of two fixed configs by the
 * column's noise value.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class PlacementFeature extends SurfaceBuilder {

   public void placeFeature(
      Random random,
      ChunkData2 chunk,
      Biome biome,
      int x,
      int z,
      int height,
      double noise,
      BlockState defaultBlock,
      BlockState defaultFluid,
      int seaLevel,
      int minHeight,
      long seed,
      SurfaceConfig config
   ) {

      // The test is strictly greater: noise 1.5 uses HIGH_NOISE_CONFIG, while 1.0 or any lower
      // value, negatives included, uses LOW_NOISE_CONFIG. The choice depends on noise alone.
      if (noise > 1.0) {
         SurfaceBuilder.DEFAULT.place(random, chunk, biome, x, z, height, noise, defaultBlock, defaultFluid, seaLevel, minHeight, seed, SurfaceBuilder.HIGH_NOISE_CONFIG);
      } else {
         SurfaceBuilder.DEFAULT.place(random, chunk, biome, x, z, height, noise, defaultBlock, defaultFluid, seaLevel, minHeight, seed, SurfaceBuilder.LOW_NOISE_CONFIG);
      }
   }

   public PlacementFeature(Codec codec) {
      super(codec);
   }

   @Override
   public void place(
      Random random,
      ChunkData2 chunk,
      Biome biome,
      int x,
      int z,
      int height,
      double noise,
      BlockState defaultBlock,
      BlockState defaultFluid,
      int seaLevel,
      int minHeight,
      long seed,
      SurfaceBuilderConfig config
   ) {
      // The cast throws ClassCastException if config is not a SurfaceConfig.
      this.placeFeature(random, chunk, biome, x, z, height, noise, defaultBlock, defaultFluid, seaLevel, minHeight, seed, (SurfaceConfig)config);
   }
}
