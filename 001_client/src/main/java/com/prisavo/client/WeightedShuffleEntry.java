package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * A value with its weight in a WeightedShuffleList, and the sort key of its last shuffle.
 */
public final class WeightedShuffleEntry {
   public final Object value;
   public final int level;
   private double cachedPower;

   public WeightedShuffleEntry(Object value, int weight) {
      this.value = value;
      this.level = weight;
   }

   public Object getValue() {
      return this.value;
   }

   public double getCachedPower() {
      return this.cachedPower;
   }

   /**
    * Draws the sort key from a uniform random number in [0, 1): the key is -random^(1 / weight),
    * so sorting by it in ascending order gives a random order in which heavier entries tend to
    * come first.
    */
   public void computeCachedPower(float random) {
      this.cachedPower = -Math.pow(random, 1.0F / this.level);
   }

   public static Codec<WeightedShuffleEntry> makeCodec(Codec codec) {
      return (Codec<WeightedShuffleEntry>)new WeightedEntryCodec(codec);
   }

   @Override
   public String toString() {
      return this.level + ":" + this.value;
   }
}
