package com.prisavo.client;

/**
 * Immutable pair of a name string and an int value.
 */
public final class NamedValue2 {
   public final String name;
   public final int value;

   public NamedValue2(String name, int value) {
      this.name = name;
      this.value = value;
   }
}
