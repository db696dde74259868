/*
 * Exposes one element of a shared int array as a ChangeTrackedInt. Reads and writes go straight to
 * the array, so every holder of that array sees the changes.
 */
package com.prisavo.client;

public final class IntArraySlot extends ChangeTrackedInt {
   public final int[] values;
   public final int index;

   public IntArraySlot(int[] values, int index) {
      this.values = values;
      this.index = index;
   }

   @Override
   public int getValue() {
      return this.values[this.index];
   }

   @Override
   public void setValue(int value) {
      this.values[this.index] = value;
   }
}
