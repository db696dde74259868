package com.prisavo.client;

import com.mojang.authlib.GameProfile;

import java.util.function.Function;

/**
 * Stand-in for the game's single-player (integrated) server: it is not that server. It is the
 * ListenerHub stand-in owned by one player. It opens no network listener, so it is never
 * published to the local network.
 */
public class IntegratedServer extends ListenerHub {
   private final GameProfile owner;

   public IntegratedServer(GameProfile owner, RegistryLoader2 registryAccess, WorldData worldData, FunctionLibrary functionLibrary, RecipeManager recipeManager, StructureManager structureManager, LootTables lootTables, GameProfileCache profileCache, SourceSettings status, Function<ListenerHub, PlayerList> playerListFactory) {
      super(false, registryAccess, worldData, functionLibrary, recipeManager, structureManager, lootTables, profileCache, status, playerListFactory);
      this.owner = owner;
   }

   public String getOwnerName() {
      return this.owner.getName();
   }

   public boolean isPublished() {
      return false;
   }
}
