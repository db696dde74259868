/*
 * Decides, block by block, whether ore veins replace the default state with an ore or raw ore
 * block. Three samplers seeded from the world seed and one with a fixed seed supply the noise. The
 * fill methods sample a vertical column of one sampler into a caller's buffer. sampleBlock takes a
 * vein value, two ring values and a random source, picks copper or iron from the vein value's
 * sign, then runs a series of random and noise tests to choose the block.
 */
package com.prisavo.client;

import java.util.Random;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public final class OreVeinGenerator {
   private final DualNoiseSampler largeNoise;
   private final DualNoiseSampler mediumNoise;
   private final DualNoiseSampler smallNoise;
   private final DualNoiseSampler flatNoise;
   private static final float sigmoid = 0.6F;
   private static final float abs = 0.7F;
   private static final float edgeOffset = -0.3F;
   private static final float scale = 0.1F;
   private static final float max = 0.3F;
   private static final float min = 0.02F;
   private static final double largeNoiseScale = 1.5D;
   private static final float detailNoiseScale = 4.0F;
   private static final float ringScale = 1.0F;
   private final BlockState settings;
   private final int horizontalScale;
   private final int verticalScale;
   private static final double edgePenalty = 0.2D;
   private static final int edgeFadeDistance = 20;
   private final int maxY;
   private final int minY;
   private static final float oreThreshold = 0.5F;
   private static final float ringOffset = 0.08F;

   public OreVeinGenerator(long seed, BlockState defaultState, int horizontalScale, int verticalScale, int fallbackY) {
      // The three seeds come from successive nextLong calls, so reordering these lines changes
      // every vein; flatNoise uses seed 0 and is the same for every world seed.
      Random worldgenrandom = new Random(seed);
      this.settings = defaultState;
      this.largeNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenrandom.nextLong()), -8, 1.0D);
      this.mediumNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenrandom.nextLong()), -7, 1.0D);
      this.smallNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(worldgenrandom.nextLong()), -7, 1.0D);
      this.flatNoise = DualNoiseSampler.createFromArray(new LcgRandomSource(0L), -5, 1.0D);
      this.horizontalScale = horizontalScale;
      this.verticalScale = verticalScale;
      // maxY and minY span all ore types; fallbackY is used only if OreType has no constants.
      this.maxY = Stream.of(OreType.values()).mapToInt((type) -> {
         return type.maxY;
      }).max().orElse(fallbackY);
      this.minY = Stream.of(OreType.values()).mapToInt((type) -> {
         return type.minY;
      }).min().orElse(fallbackY);
   }

   public void fillMediumNoise(double[] buffer, int x, int z, int startY, int count) {
      this.fillNoise(buffer, x, z, this.mediumNoise, 4.0D, startY, count);
   }

   public void fillLargeNoise(double[] buffer, int x, int z, int startY, int count) {
      this.fillNoise(buffer, x, z, this.largeNoise, 1.5D, startY, count);
   }

   private boolean isInRing(double ringNoiseA, double ringNoiseB) {
      // True only when both values lie strictly within 0.08 of zero: 0.05 and -0.07 give -0.03 and
      // -0.01, whose max is below 0, while a value of 0.1 makes it false.
      double d0 = 1.0D * Math.abs(1.0D * ringNoiseA) - (double)0.08F;
      double d1 = 1.0D * Math.abs(1.0D * ringNoiseB) - (double)0.08F;
      double d2 = Math.max(d0, d1);
      return d2 < 0.0D;
   }

   public void fillNoise(double[] buffer, int x, int z, DualNoiseSampler noise, double noiseScale, int startY, int count) {
      int i = 0;

      // Cell j samples height startY + j. With horizontalScale 4, verticalScale 8, x 2 and startY
      // 3, the first cell uses l 8 and i1 24; buffer needs at least count slots.
      for(int j = 0; j < count; ++j) {
         int k = i + startY;
         int l = x * this.horizontalScale;
         int i1 = k * this.verticalScale;
         int j1 = z * this.horizontalScale;
         double d0;
         // only heights that any ore type can reach are sampled
         if (i1 >= this.minY && i1 <= this.maxY) {
            d0 = noise.sample((double)l * noiseScale, (double)i1 * noiseScale, (double)j1 * noiseScale);
         } else {
            d0 = 0.0D;
         }

         buffer[i++] = d0;
      }

   }

   public void fillSmallNoise(double[] buffer, int x, int z, int startY, int count) {
      this.fillNoise(buffer, x, z, this.smallNoise, 4.0D, startY, count);
   }

   /**
    * The block the veins put at a position, as sampleBlock gives it.
    */
   public BlockState sampleVeinState(SkippableRandom random, int x, int y, int z, double veinNoise, double ringNoiseA, double ringNoiseB) {
      return this.sampleBlock(random, x, y, z, veinNoise, ringNoiseA, ringNoiseB);
   }

   public BlockState sampleBlock(SkippableRandom random, int x, int y, int z, double veinNoise, double ringNoiseA, double ringNoiseB) {
      BlockState blockstate = this.settings;
      OreType oretype = this.pickOre(veinNoise, y);
      if (oretype == null) {
         return blockstate;
      } else if (random.nextFloat() > 0.7F) {
         return blockstate;
      } else if (this.isInRing(ringNoiseA, ringNoiseB)) {
         // Density grows with vein strength: |veinNoise| 0.55 maps to 0.2, and anything from 0.6
         // up maps to 0.3.
         double d0 = MathUtils.remapClamped(Math.abs(veinNoise), 0.5D, (double)0.6F, (double)0.1F, (double)0.3F);
         if ((double)random.nextFloat() < d0 && this.flatNoise.sample((double)x, (double)y, (double)z) > (double)-0.3F) {
            // Roughly 2% of the ore placed here is the deepslate variant.
            return random.nextFloat() < 0.02F ? oretype.deepslateOre : oretype.stoneOre;
         } else {
            return oretype.rawOre;
         }
      } else {
         return blockstate;
      }
   }

   @Nullable
   private OreType pickOre(double veinNoise, int y) {
      // Zero noise counts as iron.
      OreType oretype = veinNoise > 0.0D ? OreType.COPPER : OreType.IRON;
      int i = oretype.maxY - y;
      int j = y - oretype.minY;
      if (i >= 0 && j >= 0) {
         int k = Math.min(i, j);
         // veins thin out near the ends of the ore type's height range
         double d0 = MathUtils.remapClamped((double)k, 0.0D, 20.0D, -0.2D, 0.0D);
         // The strength needed rises near the range ends: 0 blocks from an end needs |veinNoise|
         // of at least 0.7, 10 blocks needs 0.6, and 20 or more needs 0.5.
         return Math.abs(veinNoise) + d0 < 0.5D ? null : oretype;
      } else {
         return null;
      }
   }

}
