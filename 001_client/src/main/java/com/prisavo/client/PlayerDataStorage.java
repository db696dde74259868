package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game server's player-data files: it is not that store. It keeps the last saved
 * data of each player in memory, by player UUID, and writes no file.
 */
public final class PlayerDataStorage {
   private final Map<UUID, CompoundTag> playerData = Maps.newConcurrentMap();

   public void save(ServerSidePlayer player) {
      this.playerData.put(player.getUUID(), player.saveWithoutId(new CompoundTag()));
   }
}
