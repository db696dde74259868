package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;

import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * Stand-in for the game server's user cache: it is not that cache. It keeps the profiles handed to
 * it in memory, by name in any letter case; it reads and writes no cache file and asks no profile
 * service, so a name it was never given is not found.
 */
public final class GameProfileCache {
   private final Map<String, GameProfile> profilesByName = Maps.newConcurrentMap();

   public void add(GameProfile profile) {
      this.profilesByName.put(profile.getName().toLowerCase(Locale.ROOT), profile);
   }

   public void getAsync(String name, Consumer<Optional> callback) {
      callback.accept(Optional.ofNullable(this.profilesByName.get(name.toLowerCase(Locale.ROOT))));
   }
}
