package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Pair;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The game's server, as the client's single-player world runs it. It holds what the client's server-side
 * code asks the server for (levels by key, the player list, commands, game rules, functions,
 * scoreboard and the data-pack contents that its host hands in) and runs tasks handed to it on
 * the calling thread. It opens no network connection of its own; on halt it saves its players and
 * levels.
 */
public class ListenerHub implements CommandOutput, Executor {
   private static final Logger LOGGER = LogManager.getLogger();
   /** Permission level that operators get from this stand-in. */
   protected static final int OPERATOR_LEVEL = 4;
   /** One tick is a twentieth of a second. */
   protected static final long TICK_NANOS = 50_000_000L;
   /** How many rings of chunks around its start a new world's spawn is searched in. */
   private static final int SPAWN_SEARCH_CHUNKS = 5;
   private final boolean dedicated;
   private final Map<ResourceKey, ServerLevel> levels = Maps.newLinkedHashMap();
   private final List<Runnable> listeners = Lists.newArrayList();
   private final Commands commands;
   /** The world's game rules (the ones its level data saves). */
   private final GameRules gameRules;
   /** The boss bars made with the bossbar command, by id. */
   private final ResourceEntryMap customBossEvents = new ResourceEntryMap();
   private final ScoreboardSyncListener scoreboard;
   private final FunctionManager functionManager;
   private final FunctionLibrary functionLibrary;
   private final RegistryLoader2 registryAccess;
   private final WorldData worldData;
   private final RecipeManager recipeManager;
   private final StructureManager structureManager;
   private final LootTables lootTables;
   /** The data pack predicates by id, read from "predicates" like any JSON reload listener. */
   private final PredicateManager predicateManager = new PredicateManager();
   private final GameProfileCache profileCache;
   private final SourceSettings status;
   private final PlayerList playerList;
   @Nullable
   private CommandStorage commandStorage;
   private final ProfilerSection profiler = NoOpSink.INSTANCE;
   private GameMode defaultGameMode = GameMode.SURVIVAL;
   @Nullable
   private GameMode forcedGameMode;
   private boolean running = true;
   /** Settings of this stand-in: commands, the nether and player combat are on, spawn protection off. */
   private final boolean commandsAllowed = true;
   private final boolean netherEnabled = true;
   private final boolean pvp = true;
   private final int spawnProtectionRadius = 0;
   private final boolean rconBroadcast = true;

   /**
    * The player list is made by playerListFactory once this hub exists, since it keeps the hub.
    */
   public ListenerHub(boolean dedicated, RegistryLoader2 registryAccess, WorldData worldData, FunctionLibrary functionLibrary, RecipeManager recipeManager, StructureManager structureManager, LootTables lootTables, GameProfileCache profileCache, SourceSettings status, Function<ListenerHub, PlayerList> playerListFactory) {
      this.dedicated = dedicated;
      this.registryAccess = registryAccess;
      this.worldData = worldData;
      this.gameRules = worldData.getGameRules();
      this.functionLibrary = functionLibrary;
      this.recipeManager = recipeManager;
      this.structureManager = structureManager;
      this.lootTables = lootTables;
      this.profileCache = profileCache;
      this.status = status;
      this.commands = new Commands(dedicated);
      this.scoreboard = new ScoreboardSyncListener(this);
      this.functionManager = new FunctionManager(this, functionLibrary);
      this.playerList = playerListFactory.apply(this);
   }

   /**
    * One level per dimension (its kind and chunk generator), each with its own level data that
    * takes the world's difficulty, hardcore setting and time; chunks are generated on the worker
    * threads. The overworld's spawn is the world's, searched on land when the world is new.
    */
   protected void createLevels(Archive archive, int viewDistance) {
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
         // Every level goes on from the time the world was saved with.
         levelData.setCooldown(worldData.getGameTime());
         levelData.setTimestamp(worldData.getDayTime());
         ServerLevel level = new ServerLevel(this, Util.backgroundExecutor(), archive, levelData, key, type, new ChunkLoadProgress(viewDistance), generator, options, viewDistance, Collections.emptyList(), options.getSeed(), false);
         if (key.equals(Level.OVERWORLD)) {
            if (worldData.getSpawn() == null) {
               worldData.setSpawn(findInitialSpawn(level, generator, options.getSeed()));
            }
            levelData.setFromBlockPos(worldData.getSpawn(), 0.0F);
         }
         this.addLevel(level);
      }
   }

   /**
    * A new world's spawn: in the first chunk, ring by ring around a biome that players may start
    * in (one within 256 blocks of the origin, else within 1024, else the origin), with a column
    * whose top is its biome's surface; else on the generator's surface in the middle of that
    * biome's chunk.
    */
   private static BlockPos findInitialSpawn(ServerLevel level, ChunkGenerator generator, long seed) {
      BlockPos start = null;
      for (int radius = 256; start == null && radius <= 1024; radius *= 4) {
         start = generator.primaryNoise.findBiomeHorizontal(0, 0, 0, radius, biome -> biome.getSpawnSettings().isPlayerSpawnFriendly(), new Random(seed));
      }
      ColumnPos center = new ColumnPos(start == null ? BlockPos.ZERO : start);
      for (int radius = 0; radius <= SPAWN_SEARCH_CHUNKS; ++radius) {
         for (int dx = -radius; dx <= radius; ++dx) {
            for (int dz = -radius; dz <= radius; ++dz) {
               if (Math.max(Math.abs(dx), Math.abs(dz)) == radius) {
                  BlockPos found = SpawnFinder.findSpawnInArea(level, new ColumnPos(center.blockX + dx, center.blockZ + dz), false);
                  if (found != null) {
                     return found;
                  }
               }
            }
         }
      }
      return new BlockPos(center.sectionX(), generator.getBaseHeight(center.sectionX(), center.sectorZ(), Heightmap.WORLD_SURFACE_WG, level), center.sectorZ());
   }

   /**
    * Levels are made by the host with this hub and handed in here, keyed by their dimension.
    */
   public void addLevel(ServerLevel level) {
      this.levels.put(level.dimension(), level);
   }

   @Nullable
   public ServerLevel getLevel(ResourceKey key) {
      return this.levels.get(key);
   }

   @Nullable
   public ServerLevel getLevelForKey(ResourceKey key) {
      return this.getLevel(key);
   }

   public ServerLevel getDefaultLevel() {
      return this.levels.get(Level.OVERWORLD);
   }

   public Set getLevelKeys() {
      return this.levels.keySet();
   }

   /**
    * One server tick: the tick and load functions, every level, then the listeners.
    */
   public void tick() {
      this.functionManager.runTickAndLoad();
      for (ServerLevel level : this.levels.values()) {
         level.tick();
      }
      for (Runnable listener : this.listeners) {
         listener.run();
      }
      this.runChunkTasks();
   }

   /**
    * The server's time between ticks: each level runs the chunk tasks that wait for the server
    * thread (generation steps, holders made full, light), for at most one tick's time.
    */
   private void runChunkTasks() {
      long end = System.nanoTime() + TICK_NANOS;
      for (ServerLevel level : this.levels.values()) {
         boolean ran = true;
         while (ran && System.nanoTime() < end) {
            ran = level.getChunkManager().hasPendingTasks();
         }
      }
   }

   public void addListener(Runnable listener) {
      this.listeners.add(listener);
   }

   /**
    * Runs the task at once on the calling thread; after halt, tasks are refused.
    */
   @Override
   public void execute(Runnable task) {
      if (!this.running) {
         throw new RejectedExecutionException("Server halted");
      }
      task.run();
   }

   /**
    * Runs the task as a server task; the future completes with its result (or its failure).
    */
   public <V> CompletableFuture<V> supplyAsync(Supplier<V> task) {
      return CompletableFuture.supplyAsync(task, this);
   }

   /**
    * Stops the server: the world data takes the overworld's time, the players are saved and every
    * level is saved and closed (waiting for the writes when waitForShutdown is set); after that
    * tasks are refused.
    */
   public void halt(boolean waitForShutdown) {
      PositionSettable time = this.getDefaultLevel().getPlayerData();
      this.worldData.setGameTime(time.getGameTime());
      this.worldData.setDayTime(time.getDayTime());
      for (ServerSidePlayer player : this.playerList.getPlayers()) {
         this.playerList.save(player);
      }
      for (ServerLevel level : this.levels.values()) {
         level.save(waitForShutdown, true);
      }
      this.running = false;
   }

   /**
    * Whether the server still runs: false once it has halted.
    */
   public boolean isRunning() {
      return this.running;
   }

   public PlayerList getPlayerList() {
      return this.playerList;
   }

   public PlayerList getHost() {
      return this.playerList;
   }

   public String[] getPlayerNames() {
      List<ServerSidePlayer> players = this.playerList.getPlayers();
      String[] names = new String[players.size()];
      for (int i = 0; i < names.length; ++i) {
         names[i] = players.get(i).getGameProfile().getName();
      }
      return names;
   }

   public ProfileList getWhitelist() {
      return this.playerList.getWhiteList();
   }

   public GameProfileCache getUserCache() {
      return this.profileCache;
   }

   public Commands getCommands() {
      return this.commands;
   }

   public FunctionManager getFunctionManager() {
      return this.functionManager;
   }

   public FunctionLibrary getFunctionLibrary() {
      return this.functionLibrary;
   }

   public ResourceEntryMap getCustomBossEvents() {
      return this.customBossEvents;
   }

   public GameRules getGameRules() {
      return this.gameRules;
   }

   public ScoreboardSyncListener getScoreboard() {
      return this.scoreboard;
   }

   public RegistryLoader2 registryAccess() {
      return this.registryAccess;
   }

   public WorldData getWorldData() {
      return this.worldData;
   }

   public RecipeManager getRecipeManager() {
      return this.recipeManager;
   }

   public StructureManager getStructureManager() {
      return this.structureManager;
   }

   public LootTables getLootTables() {
      return this.lootTables;
   }

   public PredicateManager getPredicateManager() {
      return this.predicateManager;
   }

   /**
    * The data that commands keep by id (command storage), saved with the overworld; made on first
    * use, once the overworld is in.
    */
   public CommandStorage getCommandStorage() {
      if (this.commandStorage == null) {
         this.commandStorage = new CommandStorage(this.getDefaultLevel().getChunkManager().getStorage());
      }
      return this.commandStorage;
   }

   public LootTables getLootManager() {
      return this.lootTables;
   }

   public SourceSettings getStatus() {
      return this.status;
   }

   public ProfilerSection getProfiler() {
      return this.profiler;
   }

   /**
    * The server itself as a command source: operator level 4 in the default level.
    */
   public CommandSourceStack createCommandSourceStack() {
      ServerLevel level = this.getDefaultLevel();
      return new CommandSourceStack(this, level == null ? Vector3.ZERO : Vector3.ofBlockCorner(level.getSpawnPos()), Vec2.ZERO, level, OPERATOR_LEVEL, "Server", new PlainTextComponent("Server"), this, (Entity)null);
   }

   public AdvancementTracker createAdvancementTracker(ServerSidePlayer player) {
      return new AdvancementTracker();
   }

   public ServerPlayerInteractionController createGameMode(ServerSidePlayer player) {
      return new ServerPlayerInteractionController(player);
   }

   public GameMode getDefaultGameMode() {
      return this.defaultGameMode;
   }

   public void setDefaultGameMode(GameMode mode) {
      this.defaultGameMode = mode;
   }

   @Nullable
   public GameMode getForcedGameMode() {
      return this.forcedGameMode;
   }

   public boolean isDedicatedServer() {
      return this.dedicated;
   }

   public boolean allowsCommands() {
      return this.commandsAllowed;
   }

   public boolean isNetherEnabled() {
      return this.netherEnabled;
   }

   public boolean canUseAbilities() {
      return this.pvp;
   }

   public boolean shouldRconBroadcast() {
      return this.rconBroadcast;
   }

   /**
    * The spawn search radius of a level comes from the spawnRadius rule.
    */
   public int getPlayerSpawnLimit(ServerLevel level) {
      return this.gameRules.getInt(GameRules.spawnRadius);
   }

   /**
    * Operators get level 4, everyone else 0.
    */
   public int getSpawnCountFor(GameProfile profile) {
      return this.playerList.isOp(profile) ? OPERATOR_LEVEL : 0;
   }

   /**
    * Only the overworld's spawn is protected, only against non-operators, and only within the
    * protection radius around the shared spawn.
    */
   public boolean isUnderSpawnProtection(ServerLevel level, BlockPos pos, Player player) {
      if (level.dimension() != Level.OVERWORLD || this.spawnProtectionRadius <= 0 || this.playerList.isOp(player.getGameProfile())) {
         return false;
      }
      BlockPos spawn = level.getSharedSpawnPos();
      int dx = Math.abs(pos.getX() - spawn.getX());
      int dz = Math.abs(pos.getZ() - spawn.getZ());
      return Math.max(dx, dz) <= this.spawnProtectionRadius;
   }

   @Override
   public void sendMessage(TextNode message, UUID senderId) {
      LOGGER.info(message.getString());
   }

   @Override
   public boolean acceptsSuccess() {
      return true;
   }

   @Override
   public boolean acceptsFailure() {
      return true;
   }

   @Override
   public boolean shouldInformAdmins() {
      return this.gameRules.getBoolean(GameRules.sendCommandFeedback);
   }
}
