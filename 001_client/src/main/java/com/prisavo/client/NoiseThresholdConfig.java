package com.prisavo.client;

/**
 * A count chosen by noise: ifBelow where the noise is under threshold, otherwise the other count.
 */
public final class NoiseThresholdConfig implements Defaults {
   public final double threshold;
   public final int ifBelow;
   public final int otherwise;

   public NoiseThresholdConfig(double threshold, int ifBelow, int otherwise) {
      this.threshold = threshold;
      this.ifBelow = ifBelow;
      this.otherwise = otherwise;
   }
}
