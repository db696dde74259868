/*
 * Three focus levels; isFocused is true for FOCUSED only, not HOVERED.
 */
package com.prisavo.client;

public enum FocusState {
   NONE,
   HOVERED,
   FOCUSED;

   public boolean isFocused() {
      return this == FOCUSED;
   }
}
