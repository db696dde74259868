package com.prisavo.client;

public final class DefaultRule extends SpreadingPlantBlock2 {
   @Override
   public boolean isValid(BlockStateHolder state) {
      return true;
   }

   @Override
   public int getCount(BlockStateHolder state) {
      return 8;
   }
}
