package com.prisavo.client;

/**
 * A count read from noise: the noise at the position divided by scale, plus offset, times
 * multiplier, rounded up.
 */
public final class NoiseCountConfig implements Defaults {
   public final double scale;
   public final double offset;
   public final double multiplier;

   public NoiseCountConfig(double scale, double offset, double multiplier) {
      this.scale = scale;
      this.offset = offset;
      this.multiplier = multiplier;
   }
}
