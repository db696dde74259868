/*
 * Keeps one boolean per player in a hash map. A player starts absent; for an absent player getFlag
 * reads false and isEnabled reads true. disable and enable change only players already present, so
 * setFlag must add a player first.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

import java.util.stream.Stream;

public final class FlagStore {
   private final Object2BooleanMap flags = new Object2BooleanOpenHashMap();

   public boolean getFlag(ServerSidePlayer player) {
      return this.flags.getBoolean(player);
   }

   public boolean isEnabled(ServerSidePlayer player) {
      return this.flags.getOrDefault(player, true);
   }

   public void disable(ServerSidePlayer player) {
      // replace leaves absent players untouched, so this never adds an entry.
      this.flags.replace(player, false);
   }

   public void enable(ServerSidePlayer player) {
      this.flags.replace(player, true);
   }

   public void setFlag(long gameTime, ServerSidePlayer player, boolean flag) {
      // gameTime is ignored here, as it is in removeFlag and keys.
      this.flags.put(player, flag);
   }

   public void removeFlag(long gameTime, ServerSidePlayer player) {
      this.flags.removeBoolean(player);
   }

   public Stream<ServerSidePlayer> keys(long gameTime) {
      return this.flags.keySet().stream();
   }

   public void onTick(long gameTime, long ticks, ServerSidePlayer player) {
   }
}
