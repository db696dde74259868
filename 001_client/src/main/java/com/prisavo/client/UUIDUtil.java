package com.prisavo.client;

import java.util.UUID;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Turns the player names that older saves and lists kept into player UUIDs.
 */
public final class UUIDUtil {
   public static final Logger LOGGER = LogManager.getLogger();

   private UUIDUtil() {
   }

   /**
    * A UUID string is read as it stands; a name is matched against the players on the server.
    * Null when the name is empty, there is no server, or no such player is found.
    */
   @Nullable
   public static UUID resolveUuid(@Nullable ListenerHub server, String name) {
      if (StringUtil.isNullOrEmpty(name)) {
         return null;
      }
      try {
         return UUID.fromString(name);
      } catch (IllegalArgumentException e) {
         ServerSidePlayer player = server == null ? null : server.getPlayerList().getPlayerByName(name);
         return player == null ? null : player.getUUID();
      }
   }
}
