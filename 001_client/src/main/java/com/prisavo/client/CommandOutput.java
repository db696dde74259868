package com.prisavo.client;

import java.util.UUID;

public interface CommandOutput {
   boolean acceptsSuccess();

   boolean acceptsFailure();

   /**
    * withSilent silences every source that does not override this.
    */
   default boolean alwaysAccepts() {
      return false;
   }

   boolean shouldInformAdmins();

   void sendMessage(TextNode message, UUID senderId);

   /**
    * One shared instance used as the default.
    */
   CommandOutput DEFAULT = new SilentCommandOutput();
}
