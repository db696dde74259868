/*
 * Holds an immutable pair of int limits, with factories for closed ranges and for ranges open at
 * one end.
 */
package com.prisavo.client;

public final class IntBounds {
   public final int min;
   public final int max;

   /**
    * Values are stored exactly as given, so min may be greater than max.
    */
   public IntBounds(int min, int max) {
      this.min = min;
      this.max = max;
   }

   // An open end is the int type's own limit.
   public static IntBounds atLeast(int min) {
      return new IntBounds(min, Integer.MAX_VALUE);
   }

   public static IntBounds atMost(int max) {
      // With no lower limit given, Integer.MIN_VALUE fills the open end.
      return new IntBounds(Integer.MIN_VALUE, max);
   }

   public static IntBounds between(int min, int max) {
      return new IntBounds(min, max);
   }

   @Override
   public String toString() {
      return "IntBounds{min=" + this.min + ", max=" + this.max + "}";
   }
}
