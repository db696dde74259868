/*
 * A WorldView holding a base Level, whose primary and secondary scaled values divide the parent's
 * values by the divisor's coordinate scale; for example, 8 over scale 8 gives 1.
 */
package com.prisavo.client;

public final class ScaledAttribute extends WorldView {
   public final SoundSet divisor;
   public final Level base;

   @Override
   public double getScaledPrimary() {
      return super.getScaledPrimary() / this.divisor.getCoordinateScale();
   }

   public ScaledAttribute(Level base, SoundSet divisor) {
      this.base = base;
      this.divisor = divisor;
   }

   @Override
   public double getScaledSecondary() {
      return super.getScaledSecondary() / this.divisor.getCoordinateScale();
   }
}
