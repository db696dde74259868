/*
 * A single BlockRange with no bounds: upper, value and lower are all OptionalInt.empty(). The
 * private constructor leaves INSTANCE as the only object, and it prints as C(-).
 */
package com.prisavo.client;

import java.util.OptionalInt;

public final class EmptyOption extends BlockRange {
   public static final EmptyOption INSTANCE = new EmptyOption();

   private EmptyOption() {
   }

   @Override
   public OptionalInt getUpper() {
      return OptionalInt.empty();
   }

   @Override
   public OptionalInt getValue() {
      return OptionalInt.empty();
   }

   @Override
   public OptionalInt getLower() {
      return OptionalInt.empty();
   }

   @Override
   public String toString() {
      return "C(-)";
   }
}
