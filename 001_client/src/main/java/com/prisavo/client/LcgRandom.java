package com.prisavo.client;

public final class LcgRandom {
   // Advances the seed by one linear congruential step and adds the increment.
   public static long lcgStep(long seed, long increment) {
      return seed * (seed * MULTIPLIER + INCREMENT) + increment;
   }

   private static final long MULTIPLIER = 6364136223846793005L;
   private static final long INCREMENT = 1442695040888963407L;
}
