/*
 * Pairs each of two directions with a sign of +1 or -1 and a description; getStep returns the same
 * value as getSign, and toString prints the description.
 */
package com.prisavo.client;

public enum Polarity {
   POSITIVE(1, "Towards positive"),
   NEGATIVE(-1, "Towards negative");

   private final String description;
   private final int sign;

   private Polarity(int sign, String description) {
      this.sign = sign;
      this.description = description;
   }

   public Polarity opposite() {
      return this == POSITIVE ? NEGATIVE : POSITIVE;
   }

   public String getDescription() {
      return this.description;
   }

   public int getSign() {
      return this.sign;
   }

   public int getStep() {
      return this.sign;
   }

   @Override
   public String toString() {
      return this.description;
   }
}
