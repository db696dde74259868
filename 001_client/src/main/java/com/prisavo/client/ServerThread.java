package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.bridge.game.GameVersion;
import com.mojang.datafixers.DataFixer;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stand-in for the game's dedicated server: it is not that server. It is the server stand-in
 * (ListenerHub) with the settings of a properties file, which its player list reads and which
 * keeps the whitelist enforcement flag. Started by start (Main's --server run), it is the game
 * server a client joins over TCP: it runs one world of the current folder and takes offline logins.
 */
public final class ServerThread extends ListenerHub {
   private static final Logger LOGGER = LogManager.getLogger();
   private ServerPropertiesFile settings;
   private volatile boolean halted;

   public ServerThread(ServerPropertiesFile settings, RegistryLoader2 registryAccess, WorldData worldData, FunctionLibrary functionLibrary, RecipeManager recipeManager, StructureManager structureManager, LootTables lootTables, GameProfileCache profileCache, SourceSettings status, Function<ListenerHub, PlayerList> playerListFactory) {
      // The hub makes its player list in its constructor, and that list reads the settings: they
      // are set on this server before it.
      super(true, registryAccess, worldData, functionLibrary, recipeManager, structureManager, lootTables, profileCache, status, hub -> {
         ((ServerThread) hub).settings = settings;
         return playerListFactory.apply(hub);
      });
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

   /**
    * The status a server list is sent, with the players online now.
    */
   @Override
   public SourceSettings getStatus() {
      SourceSettings status = super.getStatus();
      status.setTertiary(new PlayerRoster(this.getPlayerList().getPlayers().size(), this.getProperties().maxPlayers));
      return status;
   }

   /**
    * Not between two ticks: the tick loop ends after this.
    */
   @Override
   public synchronized void halt(boolean waitForShutdown) {
      this.halted = true;
      super.halt(waitForShutdown);
   }

   /**
    * The start from the command line: the settings are server.properties in the current folder;
    * the world is the folder named by --world (default "world") there, made as a new world when it
    * is missing. The server listens on this machine's loopback address at --port (default 25565),
    * ticks twenty times a second and is halted when the program ends.
    */
   public static void start(Map<String, String> options) {
      try {
         ServerPropertiesFile settings = new ServerPropertiesFile(Paths.get("server.properties"));
         settings.save();
         String worldName = options.getOrDefault("world", "world");
         RegistryEntries registries = RegistryLoader2.encodeRegistries();
         Archive archive = openWorld(Paths.get(worldName), registries);
         LevelSave save = LevelSave.read(archive.archiveRoot, registries);
         GameVersion version = ForbiddenChars.getCurrentVersion();
         SourceSettings status = new SourceSettings();
         status.setSecondary(new PlainTextComponent(settings.getConfig().motd));
         status.setPrimary(new NamedAmount(version.getName(), version.getProtocolVersion()));
         // The server's tags are those of the built-in pack, as for the integrated server.
         HelperRegistry.verify();
         HelperRegistry.loadBuiltInTags();
         // The block-entity types and the items are registered when their class is first used: here,
         // before the world's chunks are read, so that a saved chest finds its type and its items by name.
         BlockEntityType.getKey(BlockEntityType.CHEST);
         Items.AIR.getClass();
         ServerThread server = new ServerThread(settings, registries, save, new FunctionLibrary(Maps.newHashMap(), ValueMap.empty()), new RecipeManager(), new StructureManager(EmptyResourceProvider.INSTANCE, archive, new DataFixer()), new LootTables(Maps.newHashMap()), new GameProfileCache(), status, hub -> new AccessPlayerList((ServerThread) hub, registries, new PlayerDataStorage(archive)));
         server.getRecipeManager().loadBuiltIn();
         server.createLevels(archive, settings.getConfig().viewDistance);
         server.prepareSpawn(settings.getConfig().viewDistance);
         ServerNetwork network = new ServerNetwork(server);
         server.addListener(network::tick);
         int port = Integer.parseInt(options.getOrDefault("port", "25565"));
         network.startTcp(InetAddress.getLoopbackAddress(), port);
         Runtime.getRuntime().addShutdownHook(new WorkerThread("Server Shutdown Thread", server));
         LOGGER.info("Server stand-in on world {} listens on {}:{}", worldName, InetAddress.getLoopbackAddress().getHostAddress(), port);
         server.runTicks();
      } catch (IOException | RuntimeException e) {
         LOGGER.fatal("The server stand-in could not start", e);
      }
   }

   /**
    * The world folder, opened and locked; made with a new world's settings when it is missing.
    */
   private static Archive openWorld(Path folder, RegistryEntries registries) throws IOException {
      if (!Files.isDirectory(folder)) {
         Files.createDirectories(folder);
         String name = folder.getFileName().toString();
         new LevelSave(ServerLevelHost.named(name), WorldOptions.createDefault(registries), false).save(folder);
      }
      Archive archive = new Archive(folder);
      if (archive.isLocked()) {
         archive.close();
         throw new IOException("The world " + folder + " is open in another program");
      }
      return archive;
   }

   /**
    * Makes the columns a player at the spawn sees before anyone joins (a join would otherwise wait
    * on their generation, past the client's read timeout); a start ticket keeps them loaded.
    */
   private void prepareSpawn(int viewDistance) {
      ServerLevel level = this.getDefaultLevel();
      BlockPos spawn = level.getSharedSpawnPos();
      ColumnPos center = new ColumnPos(PackedSectionPos.toSection(spawn.getX()), PackedSectionPos.toSection(spawn.getZ()));
      ServerChunkCache chunks = level.getChunkManager();
      chunks.addTicket(TicketType.start, center, viewDistance + 1, center);
      LOGGER.info("Preparing the spawn area");
      for (int x = -viewDistance; x <= viewDistance; ++x) {
         for (int z = -viewDistance; z <= viewDistance; ++z) {
            chunks.getChunk(center.blockX + x, center.blockZ + z, ChunkStatus.full, true);
         }
      }
   }

   private void runTicks() {
      long next = System.nanoTime();
      while (true) {
         synchronized (this) {
            if (this.halted) {
               return;
            }
            this.tick();
         }
         next += TICK_NANOS;
         long wait = next - System.nanoTime();
         if (wait > 0) {
            try {
               Thread.sleep(wait / 1_000_000L);
            } catch (InterruptedException e) {
               return;
            }
         } else {
            next = System.nanoTime();
         }
      }
   }
}
