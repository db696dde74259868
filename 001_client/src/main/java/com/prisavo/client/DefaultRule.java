/*
 * Fluid rule that accepts every fluid state and reports a fixed count of 8.
 */
package com.prisavo.client;

public final class DefaultRule extends LavaFluid {
   @Override
   public boolean isValid(FluidState state) {
      return true;
   }

   @Override
   public int getCount(FluidState state) {
      return 8;
   }
}
