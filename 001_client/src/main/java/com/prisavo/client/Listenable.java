/*
 * Adds and removes listeners; isSticky is false unless an implementation overrides it.
 */
package com.prisavo.client;

public interface Listenable {
   void addListener(ExtendedByteBuf listener);

   void removeListener(ScreenHost listener);

   default boolean isSticky() {
      return false;
   }
}
