/*
 * Smooths a field of vectors at a fractional position. It sums the surrounding grid nodes, each
 * scaled by the product of three per-axis kernel weights, and then divides by the total weight.
 */
package com.prisavo.client;

public final class CubicSampler {
   private static final double[] KERNEL = new double[]{0.0D, 1.0D, 4.0D, 6.0D, 4.0D, 1.0D, 0.0D};
   private static final int RADIUS = 2;
   private static final int SIZE = 6;

   private CubicSampler() {
   }

   // Weighted average of the 6x6x6 neighbourhood around pos.
   public static Vector3 convolve(Vector3 pos, NodeLocator nodeLocator) {
      int i = MathUtils.floorToInt(pos.getZ());
      int j = MathUtils.floorToInt(pos.getX());
      int k = MathUtils.floorToInt(pos.getY());
      // The fractional parts pick, per axis, a blend between neighbouring kernel entries, so the
      // weights shift smoothly as pos moves within a cell.
      double d0 = pos.getZ() - (double)i;
      double d1 = pos.getX() - (double)j;
      double d2 = pos.getY() - (double)k;
      double d3 = 0.0D;
      Vector3 result = Vector3.ZERO;

      for(int l = 0; l < 6; ++l) {
         double d4 = MathUtils.lerp(d0, KERNEL[l + 1], KERNEL[l]);
         int i1 = i - 2 + l;

         for(int j1 = 0; j1 < 6; ++j1) {
            double d5 = MathUtils.lerp(d1, KERNEL[j1 + 1], KERNEL[j1]);
            int k1 = j - 2 + j1;

            for(int l1 = 0; l1 < 6; ++l1) {
               double d6 = MathUtils.lerp(d2, KERNEL[l1 + 1], KERNEL[l1]);
               int i2 = k - 2 + l1;
               double d7 = d4 * d5 * d6;
               d3 += d7;
               // Node indices are passed in Z-, X-, Y-derived order.
               result = result.add(nodeLocator.getNodeAt(i1, k1, i2).scale(d7));
            }
         }
      }

      return result.scale(1.0D / d3);
   }
}
