/*
 * Maps each ScreenDirection ordinal to a case number once, in the static block: UP to 1, DOWN to
 * 2, LEFT to 3 and RIGHT to 4, and any other ordinal stays 0. Each NoSuchFieldError is caught, so
 * a missing constant leaves its slot at 0 instead of failing class initialisation.
 */
package com.prisavo.client;

public final class DirectionSwitchMap17 {
   public static final int[] $SwitchMap$com$prisavo$client$ScreenDirection = new int[ScreenDirection.values().length];

   static {
      try {
         $SwitchMap$com$prisavo$client$ScreenDirection[ScreenDirection.UP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prisavo$client$ScreenDirection[ScreenDirection.DOWN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prisavo$client$ScreenDirection[ScreenDirection.LEFT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prisavo$client$ScreenDirection[ScreenDirection.RIGHT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}
