/*
 * Narrows the inherited capacity check: an amount passes only if it also exceeds 4.
 */
package com.prisavo.client;

public final class ClampedRange3 extends CappedCounter {
   public ClampedRange3(Class type, int min, int max) {
      super(type, min, max);
   }

   @Override
   public boolean hasCapacity(int amount) {
      return super.hasCapacity(amount) && amount > 4;
   }
}
