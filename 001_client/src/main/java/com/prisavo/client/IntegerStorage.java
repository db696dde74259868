package com.prisavo.client;

/**
 * Holds its own int, starting at 0.
 */
public final class IntegerStorage extends ChangeTrackedInt {
   private int value;

   @Override
   public int getValue() {
      return this.value;
   }

   @Override
   public void setValue(int value) {
      this.value = value;
   }
}
