package com.prisavo.client;

import java.util.UUID;

public interface Callback6 {
   boolean acceptsSuccess();

   boolean acceptsFailure();

   /**
    * Silencing a source does not reach it unless it overrides this.
    */
   default boolean alwaysAccepts() {
      return false;
   }

   boolean shouldInformAdmins();

   void sendMessage(TextNode name, UUID ownerId);

   /**
    * One shared instance used as the default.
    */
   Callback6 DEFAULT = new NoOpCallback2();
}
