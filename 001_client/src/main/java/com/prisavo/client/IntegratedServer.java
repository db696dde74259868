package com.prisavo.client;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.util.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The single-player (integrated) server: the ListenerHub owned by one player. Its owner's client joins it in-process only, so it is
 * never published to the local network. As the host of its hub it makes the world's levels, one for
 * each dimension of the world's generation options.
 */
public class IntegratedServer extends ListenerHub {
   private static final Logger LOGGER = LogManager.getLogger();
   /** Plain value: columns loaded around each player, in each direction. */
   private static final int VIEW_DISTANCE = 8;
   private final GameProfile owner;
   private final Archive archive;

   public IntegratedServer(GameProfile owner, Archive archive, RegistryLoader2 registryAccess, WorldData worldData, FunctionLibrary functionLibrary, RecipeManager recipeManager, StructureManager structureManager, LootTables lootTables, GameProfileCache profileCache, SourceSettings status, Function<ListenerHub, PlayerList> playerListFactory) {
      super(false, registryAccess, worldData, functionLibrary, recipeManager, structureManager, lootTables, profileCache, status, playerListFactory);
      this.owner = owner;
      this.archive = archive;
      // The server's tags are those of the built-in pack, bound before anything in its levels
      // reads one (verify first loads and checks each tag collection).
      HelperRegistry.verify();
      HelperRegistry.loadBuiltInTags();
      // Its recipes too are those of the built-in pack.
      this.getRecipeManager().loadBuiltIn();
      // The item table is filled as Items loads, which nothing may have made it do yet; the
      // players' saved inventories and the chunks' containers read their items from it by name.
      Items.AIR.getClass();
      this.getPlayerList().setViewDistance(VIEW_DISTANCE);
      this.createLevels(archive, VIEW_DISTANCE);
   }

   /**
    * After the players and levels are saved, the world's level data is written back (its game
    * rules and settings, and the time it was last played).
    */
   @Override
   public void halt(boolean waitForShutdown) {
      super.halt(waitForShutdown);
      try {
         this.getWorldData().save(this.archive.archiveRoot);
      } catch (IOException e) {
         LOGGER.warn("Failed to save the level data of {}", this.getWorldData().getLevelName(), e);
      }
   }

   /**
    * In a world that allows commands its owner has the operators' level; anyone else the hub's.
    */
   @Override
   public int getSpawnCountFor(GameProfile profile) {
      return this.getWorldData().getAllowCommands() && this.owner.getName().equals(profile.getName()) ? OPERATOR_LEVEL : super.getSpawnCountFor(profile);
   }

   public String getOwnerName() {
      return this.owner.getName();
   }

   public boolean isPublished() {
      return false;
   }
}
