/*
 * Gives each Direction3 constant a case number from 1 (DOWN) to 6 (EAST), indexed by ordinal, for
 * switch statements over directions.
 */
package com.prisavo.client;

/**
 * Maps each direction to its case index for switch statements.
 */
public final class DirectionSwitchMap13 {
   /**
    * Sized by values() so every ordinal fits; slots never assigned stay 0.
    */
   public static final int[] $SwitchMap$com$prisavo$client$Direction3 = new int[Direction3.values().length];

   static {
      // Each catch lets a constant absent from Direction3 at run time be skipped, leaving its slot
      // 0, instead of failing class initialisation.
      try {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.DOWN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.UP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.NORTH.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.SOUTH.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.WEST.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.EAST.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
   }
}
