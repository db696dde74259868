/*
 * Immutable non-negative integer weight compared by value. The codec maps plain ints through of,
 * so decoded values get the same validation and the shared instance for 1.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class Weight {

   public static final Codec CODEC;
   private static final Logger LOGGER;
   private static final Weight ONE;
   private final int value;

   private Weight(int value) {
      this.value = value;
   }

   public int getValue() {
      return value;
   }

   @Override
   public String toString() {
      return Integer.toString(value);
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(value);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof Weight && value == ((Weight) other).value;
      }
   }

   public static Weight of(int value) {
      // Weight 1 reuses the shared ONE instead of allocating a new object, and it skips validation
      // since it is always valid.
      if (value == 1) {
         return ONE;
      } else {
         validateWeight(value);
         return new Weight(value);
      }
   }

   private static void validateWeight(int weight) {
      // Negative weights throw; zero is allowed but logs a warning while Minecraft.warnZeroWeight
      // is set.
      if (weight < 0) {
         throw (IllegalArgumentException) Util.pauseInIde(new IllegalArgumentException("Weight should be >= 0"));
      } else {
         if (weight == 0 && Minecraft.warnZeroWeight) {
            LOGGER.warn("Found 0 weight, make sure this is intentional!");
         }

      }
   }

   static {
      CODEC = Codec.INT.xmap(Weight::of, Weight::getValue);
      ONE = new Weight(1);
      LOGGER = LogManager.getLogger();
   }
}
