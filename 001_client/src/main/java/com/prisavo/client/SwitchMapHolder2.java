/*
 * Maps each RailShape ordinal to a fixed number from 1 to 10, so
 * result[RailShape.EAST_WEST.ordinal()] is 2; any shape not listed keeps 0.
 */
package com.prisavo.client;

public final class SwitchMapHolder2 {
	public static final int[] result;

   static {
      // Sized from RailShape.values(), so every ordinal has a slot.
      result = new int[RailShape.values().length];

      // Each entry has its own NoSuchFieldError handler, so a missing constant skips only its own
      // entry and leaves that slot at 0. The remaining entries still get filled.
      try {
         result[RailShape.NORTH_SOUTH.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         result[RailShape.EAST_WEST.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         result[RailShape.ASCENDING_EAST.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         result[RailShape.ASCENDING_WEST.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         result[RailShape.ASCENDING_NORTH.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         result[RailShape.ASCENDING_SOUTH.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         result[RailShape.SOUTH_EAST.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         result[RailShape.SOUTH_WEST.ordinal()] = 8;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         result[RailShape.NORTH_WEST.ordinal()] = 9;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         result[RailShape.NORTH_EAST.ordinal()] = 10;
      } catch (NoSuchFieldError ignored) {
      }

   }
}
