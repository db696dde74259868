package com.prisavo.client;

public final class DefaultRule extends SpreadingPlantBlock2 {
   @Override
   public boolean isValid(FluidState state) {
      return true;
   }

   @Override
   public int getCount(FluidState state) {
      return 8;
   }
}
