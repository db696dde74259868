package com.prisavo.client;

/**
 * Neither bound is checked, so min greater than max is stored as given.
 */
public final class IntBounds {
   public final int min;
   public final int max;

   public IntBounds(int min, int max) {
      this.min = min;
      this.max = max;
   }

   @Override
   public String toString() {
      return "IntBounds{min=" + this.min + ", max=" + this.max + "}";
   }
}
