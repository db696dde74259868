/*
 * Reports itself enabled only while ColorSource.colorMap is null. getPriority returns the map's
 * color for the position when the map exists, and the foliage color otherwise.
 */
package com.prisavo.client;

public final class FallbackGate implements Interactable2 {
   
   @Override
   public boolean isEnabled() {
      if (ColorSource.colorMap == null) {
         return true;
      }
      return false;
   }
   
   @Override
   public int getPriority(BlockState state, LightingLevel world, BlockPos pos) {
      if (ColorSource.colorMap != null) {
         return ColorSource.colorMap.getColor(world, pos);
      }
      return ColorMap.getFoliageColor();
   }
}
