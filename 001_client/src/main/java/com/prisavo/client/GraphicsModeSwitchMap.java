/*
 * A table from CloudStatus ordinals to case numbers, filled once when the class loads: FANCY is 1,
 * FAST is 2, and OFF is 3.
 */
package com.prisavo.client;

public final class GraphicsModeSwitchMap {
   /**
    * Maps CloudStatus ordinals to switch case numbers. Constants not listed stay 0.
    */
   public static final int[] GRAPHICS_MODE_SWITCH_MAP = new int[CloudStatus.values().length];

   static {
      // Each entry is set in its own try block, so a constant that cannot be found leaves only its
      // own slot at 0.
      try {
         GRAPHICS_MODE_SWITCH_MAP[CloudStatus.FANCY.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         GRAPHICS_MODE_SWITCH_MAP[CloudStatus.FAST.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         GRAPHICS_MODE_SWITCH_MAP[CloudStatus.OFF.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

   }
}
