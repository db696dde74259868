package com.prisavo.client;

import java.util.function.Function;

/**
 * Stand-in for the game's dedicated server: it is not that server. It is the server stand-in
 * (ListenerHub) with the settings of a properties file, which its player list reads and which
 * keeps the whitelist enforcement flag.
 */
public final class ServerThread extends ListenerHub {
   private final ConfigFile2 settings;

   public ServerThread(ConfigFile2 settings, RegistryLoader2 registryAccess, WorldData worldData, FunctionLibrary functionLibrary, RecipeManager recipeManager, StructureManager structureManager, LootTables lootTables, GameProfileCache profileCache, SourceSettings status, Function<ListenerHub, PlayerList> playerListFactory) {
      super(true, registryAccess, worldData, functionLibrary, recipeManager, structureManager, lootTables, profileCache, status, playerListFactory);
      this.settings = settings;
   }

   public ServerProperties getProperties() {
      return this.settings.getConfig();
   }

   /**
    * Written to the properties file at once.
    */
   public void setEnforceWhitelist(boolean enforce) {
      this.settings.updateConfig((properties) -> ((ServerProperties) properties).enforceWhitelist.update(this.registryAccess(), enforce));
   }
}
