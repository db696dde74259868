package com.prisavo.client;

public final class GraphicsModeSwitchMap {
   /**
    * Maps GraphicsQuality ordinals to switch case numbers. Constants not listed stay 0.
    */
   public static final int[] GRAPHICS_MODE_SWITCH_MAP = new int[GraphicsQuality.values().length];

   static {
      // A constant missing at run time is skipped instead of failing class initialization.
      try {
         GRAPHICS_MODE_SWITCH_MAP[GraphicsQuality.FANCY.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         GRAPHICS_MODE_SWITCH_MAP[GraphicsQuality.FAST.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         GRAPHICS_MODE_SWITCH_MAP[GraphicsQuality.OFF.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

   }
}
