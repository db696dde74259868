/*
 * Lookup tables that map TravelMedium and SlabType ordinals to case numbers, filled once when the
 * class loads.
 */
package com.prisavo.client;

// Ordinal lookup tables used by switches over PathType and SlabType.
public final class SwitchMaps  {
   public static final int[] $SwitchMap$com$prisavo$client$SlabType;
   /**
    * Indexed by TravelMedium ordinal; LAND, WATER and AIR map to 1, 2 and 3, and any other
    * constant stays 0.
    */
   public static final int[] $SwitchMap$com$prisavo$client$PathType = new int[TravelMedium.values().length];

   static {
      // Each entry is guarded separately, so a constant missing at run time leaves its slot at 0
      // without stopping the rest.
      try {
         $SwitchMap$com$prisavo$client$PathType[TravelMedium.LAND.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$PathType[TravelMedium.WATER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$PathType[TravelMedium.AIR.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // Only DOUBLE and TOP get case numbers, 1 and 2; any other SlabType stays 0.
      $SwitchMap$com$prisavo$client$SlabType = new int[SlabType.values().length];
      try {
         $SwitchMap$com$prisavo$client$SlabType[SlabType.DOUBLE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$SlabType[SlabType.TOP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
   }
}
