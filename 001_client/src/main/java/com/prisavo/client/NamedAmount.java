/*
 * Immutable holder pairing a name with an integer amount, both fixed at construction.
 */
package com.prisavo.client;

public final class NamedAmount {
   private final int amount;
   private final String name;

    public String getName() {
        return this.name;
    }

   public NamedAmount(String name, int size) {
      this.name = name;
      this.amount = size;
   }

   public int getAmount() {
      return this.amount;
   }
}
