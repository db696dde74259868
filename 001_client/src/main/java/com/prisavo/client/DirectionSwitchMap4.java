/*
 * Lookup table from each Direction3 ordinal to a case number: NORTH 1, SOUTH 2, WEST 3, EAST 4,
 * with every other ordinal left at 0. Each entry sits in its own try block so that a constant
 * missing at run time leaves the rest of the table filled.
 */
package com.prisavo.client;

public final class DirectionSwitchMap4 {
   public static final int[] $SwitchMap$com$prisavo$client$Direction3 = new int[Direction3.values().length];

   static {
      try {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.NORTH.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.SOUTH.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.WEST.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prisavo$client$Direction3[Direction3.EAST.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}
