/*
 * Maps a value to a multiplier by fixed bands, with a finer and a coarser band set.
 */
package com.prisavo.client;

public final class ThresholdScale {
   private ThresholdScale() {
   }

   /**
    * Bounds are inclusive below: -0.75 gives 0.75, 0.5 gives 2.0 and 0.75 gives 3.0.
    */
   public static double scaleFineThresholds(double originalValue) {
      if (originalValue < -0.75D) {
         return 0.5D;
      } else if (originalValue < -0.5D) {
         return 0.75D;
      } else if (originalValue < 0.5D) {
         return 1.0D;
      } else {
         return originalValue < 0.75D ? 2.0D : 3.0D;
      }
   }

   /**
    * -0.5 gives 1.0, and 0.0 gives 1.5.
    */
   public static double scaleCoarseThresholds(double originalValue) {
      if (originalValue < -0.5D) {
         return 0.75D;
      } else if (originalValue < 0.0D) {
         return 1.0D;
      } else {
         return originalValue < 0.5D ? 1.5D : 2.0D;
      }
   }
}
