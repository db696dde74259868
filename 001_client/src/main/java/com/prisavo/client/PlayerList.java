package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.net.SocketAddress;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Stand-in for the game server's player list: it is not that list. It keeps the players, the
 * operators and the whitelist of a ListenerHub and hands packets and chat to each player's
 * connection. Player data is saved to the PlayerDataStorage it is given.
 */
public class PlayerList {
   private final ListenerHub server;
   /** The registries a joining client is sent. */
   private final RegistryEntries registries;
   private final List<ServerSidePlayer> players = Lists.newArrayList();
   // The code gives no file names for these lists; plain ones are taken.
   private final ProfileList operators = new ProfileList(new File("operators.json"));
   private final ProfileList userBans = new ProfileList(new File("banned-profiles.json"));
   /**
    * The banned addresses, kept in banned-addresses.json, one IpBanEntry each.
    */
   private final JsonStoredList ipBans = new JsonStoredList(new File("banned-addresses.json")) {
      @Override
      public ConfigValue deserializeEntry(com.google.gson.JsonObject json) {
         return new IpBanEntry(json);
      }
   };
   private final PlayerDataStorage playerIo;
   private final ProfileList whiteList = new ProfileList(new File("whitelist.json"));
   private final int maxPlayers;
   private int viewDistance;
   private boolean whitelistEnabled;

   public PlayerList(ListenerHub server, RegistryEntries registries, PlayerDataStorage storage, int maxPlayers) {
      this.server = server;
      this.registries = registries;
      this.playerIo = storage;
      this.maxPlayers = maxPlayers;
   }

   public ListenerHub getServer() {
      return this.server;
   }

   /**
    * A player that joined the server is handed in here by the host.
    */
   public void add(ServerSidePlayer player) {
      this.players.add(player);
   }

   /**
    * A player whose login went through joins on its connection: it is made at the overworld's
    * spawn in the world's game mode, or as it was saved when it was here before (its place,
    * inventory, health, game mode), and gets its play connection; the client is told the world it
    * joins (id, game modes, hashed seed, hardcore, level keys, registries, dimension kind and key,
    * player limit, view distance), its tags and recipes, the spawn, the selected hotbar slot and the player's place. Then it is in the
    * list (the players listed learn of each other) and the level, and the chunk map sends it the
    * columns around it as they load; it is sent the commands it may use.
    */
   public ServerSidePlayer placeNewPlayer(ClientConnection connection, GameProfile profile) {
      ServerLevel level = this.server.getDefaultLevel();
      WorldData worldData = this.server.getWorldData();
      ServerSidePlayer player = new ServerSidePlayer(this.server, level, profile);
      CompoundTag saved = this.playerIo.load(player);
      GameMode gameMode = saved != null && saved.hasTagType("playerGameType", 99) ? GameMode.byId(saved.getInt("playerGameType")) : worldData.getGameType();
      PlayerConnection playerConnection = new PlayerConnection(connection, player);
      // Plain flags: full debug info, the death screen shown, not a flat world.
      playerConnection.send(new WorldDataPacket(player.getId(), gameMode, null, PositionKeyFactory.hashSeed(worldData.getGenSettings().getSeed()), worldData.isHardcore(), this.server.getLevelKeys(), this.registries, level.getDimension(), level.dimension(), this.maxPlayers, this.viewDistance, false, true, level.isDebug(), false));
      // The server's tags: the static tag collections as the server has them bound.
      playerConnection.send(new MapPayload(HelperRegistry.buildRegistry().collectEntries(this.registries)));
      // The server's recipes, which the client's recipe book reads.
      playerConnection.send(new RecipeListPacket(this.server.getRecipeManager().getRecipes()));
      // The game mode is set once the client knows the world (it sends the player its abilities).
      player.gameMode.setGameMode(gameMode, null);
      this.sendLevelInfo(player, level);
      playerConnection.send(new SelectSlotPacket(player.getInventory().selected));
      // The inventory menu reports its contents, and from then on its changes, to the client.
      player.resetRespawnState();
      // The players listed so far are told of the new one; it is told of all, itself among them.
      this.broadcastAll(new PlayerInfoPacket(PlayerInfoAction.ADD_PLAYER, player));
      this.players.add(player);
      playerConnection.send(new PlayerInfoPacket(PlayerInfoAction.ADD_PLAYER, this.players));
      level.placeEntityInLevel(player);
      playerConnection.teleport(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
      level.getChunkManager().updateChunkPosition(player);
      this.server.getCommands().sendCommands(player);
      return player;
   }

   /**
    * A dead player comes back: a new player at the overworld's spawn takes over the old one's
    * connection and id and what restoreFrom carries over; the client is told of the new life, the
    * spawn, the selected hotbar slot and the player's place, and the chunk map follows it again.
    */
   public ServerSidePlayer respawn(ServerSidePlayer old) {
      ServerLevel level = this.server.getDefaultLevel();
      this.players.remove(old);
      old.getLevel().removeEntity(old, RemovalReason.DISCARDED);
      ServerSidePlayer player = new ServerSidePlayer(this.server, level, old.getGameProfile());
      player.connection = old.connection;
      player.connection.player = player;
      player.restoreFrom(old, false);
      player.setId(old.getId());
      player.connection.send(new RespawnPacket(level.getDimension(), level.dimension(), PositionKeyFactory.hashSeed(this.server.getWorldData().getGenSettings().getSeed()), player.gameMode.getGameMode(), player.gameMode.getPreviousGameMode(), level.isDebug(), false, false));
      player.connection.teleport(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
      this.sendLevelInfo(player, level);
      player.connection.send(new SelectSlotPacket(player.getInventory().selected));
      // The inventory menu reports its contents, and from then on its changes, to the client.
      player.resetRespawnState();
      this.players.add(player);
      level.placeEntityInLevel(player);
      level.getChunkManager().updateChunkPosition(player);
      return player;
   }

   /**
    * The player leaves: its data is saved and the players left are told.
    */
   public void remove(ServerSidePlayer player) {
      this.save(player);
      this.players.remove(player);
      this.broadcastAll(new PlayerInfoPacket(PlayerInfoAction.REMOVE_PLAYER, player));
   }

   public List<ServerSidePlayer> getPlayers() {
      return this.players;
   }

   /**
    * Matches the name ignoring case; null when no such player is online.
    */
   @Nullable
   public ServerSidePlayer getPlayerByName(String name) {
      for (ServerSidePlayer player : this.players) {
         if (player.getGameProfile().getName().equalsIgnoreCase(name)) {
            return player;
         }
      }
      return null;
   }

   public void save(ServerSidePlayer player) {
      this.playerIo.save(player);
   }

   /**
    * Only a list with an owner has owner data.
    */
   @Nullable
   public CompoundTag getOwnerPlayerData() {
      return null;
   }

   public void setViewDistance(int viewDistance) {
      this.viewDistance = viewDistance;
   }

   public boolean isOp(GameProfile profile) {
      return this.operators.containsProfile(profile);
   }

   public boolean isOperator(GameProfile profile) {
      return this.isOp(profile);
   }

   public void addOp(GameProfile profile) {
      this.operators.addProfile(profile);
   }

   public void removeOp(GameProfile profile) {
      this.operators.removeKey(profile);
   }

   /**
    * The operators, kept in operators.json.
    */
   public ProfileList getOps() {
      return this.operators;
   }

   /**
    * The banned players, kept in banned-profiles.json.
    */
   public ProfileList getUserBanList() {
      return this.userBans;
   }

   public JsonStoredList getIpBanList() {
      return this.ipBans;
   }

   public ProfileList getWhiteList() {
      return this.whiteList;
   }

   public boolean isWhitelistEnabled() {
      return this.whitelistEnabled;
   }

   public void setWhitelistEnabled(boolean whitelistEnabled) {
      this.whitelistEnabled = whitelistEnabled;
   }

   public boolean isWhitelisted(GameProfile profile) {
      return this.whiteList.containsProfile(profile);
   }

   public void reloadWhitelist() {
      try {
         this.whiteList.load();
      } catch (Exception e) {
         JsonStoredList.LOGGER.warn("Failed to load white-list: ", e);
      }
   }

   public boolean canPlayerLogin(GameProfile profile) {
      return !this.whitelistEnabled || this.isWhitelisted(profile) || this.isOp(profile);
   }

   /**
    * The reason a login is refused, or null when it may go ahead.
    */
   @Nullable
   public TextNode canLogin(SocketAddress address, GameProfile profile) {
      if (!this.canPlayerLogin(profile)) {
         return new TranslatableComponent("multiplayer.disconnect.not_whitelisted");
      } else {
         return this.players.size() >= this.maxPlayers && !this.isOp(profile) ? new TranslatableComponent("multiplayer.disconnect.server_full") : null;
      }
   }

   public void broadcastAll(Listenable packet) {
      for (ServerSidePlayer player : this.players) {
         player.connection.send(packet);
      }
   }

   /**
    * The server logs the message too.
    */
   public void broadcastMessage(TextNode message, ChatMessageType type, UUID sender) {
      this.server.sendMessage(message, sender);
      for (ServerSidePlayer player : this.players) {
         player.sendChatMessage(message, type, sender);
      }
   }

   public void broadcast(TextNode message, ChatMessageType type, UUID sender) {
      this.broadcastMessage(message, type, sender);
   }

   /**
    * Each player gets the message that messageFor gives them; a null result sends nothing.
    */
   public void broadcastFiltered(TextNode serverMessage, Function<ServerSidePlayer, TextNode> messageFor, ChatMessageType type, UUID sender) {
      this.server.sendMessage(serverMessage, sender);
      for (ServerSidePlayer player : this.players) {
         TextNode message = messageFor.apply(player);
         if (message != null) {
            player.sendChatMessage(message, type, sender);
         }
      }
   }

   public void broadcastToTeam(Player source, TextNode message) {
      Team team = source.getTeam();
      if (team != null) {
         for (ServerSidePlayer player : this.players) {
            if (player.getTeam() == team && player != source) {
               player.sendMessage(message, source.getUUID());
            }
         }
      }
   }

   public void broadcastToAllExceptTeam(Player source, TextNode message) {
      Team team = source.getTeam();
      if (team == null) {
         this.broadcastMessage(message, ChatMessageType.SYSTEM, source.getUUID());
      } else {
         for (ServerSidePlayer player : this.players) {
            if (player.getTeam() != team) {
               player.sendMessage(message, source.getUUID());
            }
         }
      }
   }

   /**
    * Tells the player where the level's spawn is.
    */
   public void sendLevelInfo(ServerSidePlayer player, ServerLevel level) {
      player.connection.send(new BlockPosRotationPacket(level.getSharedSpawnPos(), level.getSharedSpawnAngle()));
   }

   /**
    * The player's health is sent again on its next tick.
    */
   public void sendAllPlayerInfo(ServerSidePlayer player) {
      player.resetLastHealth();
   }

   public SyncedIntCounter createStatHandler(ServerSidePlayer player) {
      return new SyncedIntCounter();
   }

   public PlayerAdvancements createPlayerAdvancements(ServerSidePlayer player) {
      return new PlayerAdvancements();
   }
}
