package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;
import java.util.function.BiFunction;

/**
 * An int provider drawing from min to max, both included, leaning towards min.
 */
public final class BiasedIntRange extends IntProvider {
   public static final Codec CODEC = RecordCodecBuilder.create((instance) -> instance.group(
         Codec.INT.fieldOf("min_inclusive").forGetter((provider) -> ((BiasedIntRange) provider).minInclusive),
         Codec.INT.fieldOf("max_inclusive").forGetter((provider) -> ((BiasedIntRange) provider).maxInclusive))
         .apply(instance, (BiFunction<Integer, Integer, BiasedIntRange>) BiasedIntRange::new));
   /**
    * The kind of these providers, written with CODEC.
    */
   public static final IntProviderType TYPE = () -> CODEC;
   private final int minInclusive;
   private final int maxInclusive;

   private BiasedIntRange(int minInclusive, int maxInclusive) {
      this.minInclusive = minInclusive;
      this.maxInclusive = maxInclusive;
   }

   public static BiasedIntRange of(int minInclusive, int maxInclusive) {
      return new BiasedIntRange(minInclusive, maxInclusive);
   }

   @Override
   public int sample(Random random) {
      // The code gives no form for the lean: the lower of two even draws from the range.
      int range = this.maxInclusive - this.minInclusive + 1;
      return this.minInclusive + Math.min(random.nextInt(range), random.nextInt(range));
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
      return TYPE;
   }

   @Override
   public String toString() {
      return "[" + this.minInclusive + "-" + this.maxInclusive + "]";
   }
}
