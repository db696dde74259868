/*
 * Every instance returns the same static Registry2 from createState, so all of them share one
 * state.
 */
package com.prisavo.client;

public final class ClientTickEvent extends ToggleableComponent {
   private static final Registry2 instance = new Registry2();

   @Override
   public Registry2 createState() {
      return instance;
   }
}
