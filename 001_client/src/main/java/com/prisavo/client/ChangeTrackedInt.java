/*
 * Wraps an int whose storage subclasses supply, and reports through hasChanged whether it differs
 * from the value read on the previous call; the static factories pick the storage class.
 */
package com.prisavo.client;

public abstract class ChangeTrackedInt {
   private int lastValue;

   public abstract int getValue();

   public abstract void setValue(int par1);

   /**
    * lastValue starts at 0, so a first call returns true only for a nonzero value; each call
    * records what it read.
    */
   public boolean hasChanged() {
      int i;
      boolean flag = (i = this.getValue()) != this.lastValue;
      this.lastValue = i;
      return flag;
   }

   public static ChangeTrackedInt createDefault() {
      return new IntegerStorage();
   }

   public static ChangeTrackedInt forEntity(IntContainer entity, int par2) {
      return new ContainerDataSlot(entity, par2);
   }

   public static ChangeTrackedInt forArray(int[] array, int par1) {
      return new IntArraySlot(array, par1);
   }
}
