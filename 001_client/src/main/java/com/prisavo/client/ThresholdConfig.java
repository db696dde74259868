package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiFunction;

/**
 * An int provider drawing evenly from min to max, both included.
 */
public final class ThresholdConfig extends IntProvider {
   public static final Codec CODEC = RecordCodecBuilder.create((instance) -> instance.group(
         Codec.INT.fieldOf("min_inclusive").forGetter((provider) -> ((ThresholdConfig) provider).minInclusive),
         Codec.INT.fieldOf("max_inclusive").forGetter((provider) -> ((ThresholdConfig) provider).maxInclusive))
         .apply(instance, (BiFunction<Integer, Integer, ThresholdConfig>) ThresholdConfig::new));
   private final int minInclusive;
   private final int maxInclusive;

   private ThresholdConfig(int minInclusive, int maxInclusive) {
      this.minInclusive = minInclusive;
      this.maxInclusive = maxInclusive;
   }

   public static ThresholdConfig between(int minInclusive, int maxInclusive) {
      return new ThresholdConfig(minInclusive, maxInclusive);
   }

   @Override
   public int sample(Random random) {
      return this.minInclusive + random.nextInt(this.maxInclusive - this.minInclusive + 1);
   }

   @Override
   public int getMinimum() {
      return this.minInclusive;
   }

   @Override
   public int getMaximum() {
      return this.maxInclusive;
   }

   @Override
   public IntProviderType getType() {
      return IntProviderType.UNIFORM;
   }

   @Override
   public String toString() {
      return "[" + this.minInclusive + "-" + this.maxInclusive + "]";
   }
}
