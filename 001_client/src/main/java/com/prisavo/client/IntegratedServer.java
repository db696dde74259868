package com.prisavo.client;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Pair;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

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
      // No data pack is loaded, so the server has no tags: every static tag is bound empty before
      // anything in its levels reads one (verify first loads and checks each tag collection).
      HelperRegistry.verify();
      HelperRegistry.registerHelpers();
      // The item table is filled as Items loads, which nothing may have made it do yet; the
      // players' saved inventories and the chunks' containers read their items from it by name.
      Items.AIR.getClass();
      this.getPlayerList().setViewDistance(VIEW_DISTANCE);
      this.createLevels(archive);
   }

   /**
    * One level per dimension (its kind and chunk generator), each with its own level data that
    * takes the world's difficulty and hardcore setting; chunks are generated on the worker
    * threads. The overworld's spawn is set on the generator's surface at the origin.
    */
   private void createLevels(Archive archive) {
      WorldData worldData = this.getWorldData();
      WorldOptions options = worldData.getGenSettings();
      for (Object object : options.getDimensions().entrySet()) {
         Map.Entry entry = (Map.Entry) object;
         ResourceKey key = ResourceKey.create(Registries.DIMENSION_REGISTRY, ((ResourceKey) entry.getKey()).getLocation());
         Pair dimension = (Pair) entry.getValue();
         SoundSet type = (SoundSet) ((Supplier) dimension.getFirst()).get();
         ChunkGenerator generator = (ChunkGenerator) dimension.getSecond();
         // Not a flat world (as the join packet tells the client).
         TrackedState levelData = new TrackedState(worldData.getDifficulty(), worldData.isHardcore(), false);
         Level2 level = new Level2(this, Util.backgroundExecutor(), archive, levelData, key, type, new ChunkLoadProgress(VIEW_DISTANCE), generator, options, VIEW_DISTANCE, Collections.emptyList(), options.getSeed(), false);
         if (key.equals(Level.OVERWORLD)) {
            levelData.setFromBlockPos(new BlockPos(0, generator.getBaseHeight(0, 0, Heightmap.WORLD_SURFACE_WG, level), 0), 0.0F);
         }
         this.addLevel(level);
      }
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
