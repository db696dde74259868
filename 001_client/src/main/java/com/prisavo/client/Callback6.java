package com.prisavo.client;

import java.util.UUID;

public interface Callback6 {
   boolean hasOwner();

   boolean isSitting();

   /**
    * Implementations are not persistent unless they override this.
    */
   default boolean isPersistent() {
      return false;
   }

   boolean isAlive();

   void setOwner(TextNode name, UUID ownerId);

   /**
    * One shared instance used as the default.
    */
   Callback6 DEFAULT = new NoOpCallback2();
}
