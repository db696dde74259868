package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * The client's listener for the play state of its connection. It sends the client's packets and
 * applies the packets that arrive to the client's level, player list and recipes. Packets arrive
 * on the network thread; their effects are applied on the game thread.
 */
public class LevelData implements ScreenHost {
    private final Minecraft minecraft;
    private final Screen2 callbackScreen;
    private final ClientConnection connection;
    private final GameProfile localGameProfile;
    private final UUID sessionId = UUID.randomUUID();
    private final Map<UUID, PlayerTextures> playerInfoMap = Maps.newHashMap();
    private final RecipeManager recipeManager = new RecipeManager();
    private ClientLevel level;
    private RegistryLoader2 registryAccess;
    private Set levels;
    /**
     * The commands the client knows (the tree the server sends) with the client's source for their
     * suggestions; the chat's command suggestions read both.
     */
    public final CommandsHandler commands;

    public LevelData(Minecraft minecraft, Screen2 callbackScreen, ClientConnection connection, GameProfile localGameProfile) {
        this.minecraft = minecraft;
        this.callbackScreen = callbackScreen;
        this.connection = connection;
        this.localGameProfile = localGameProfile;
        this.commands = new CommandsHandler(new CommandDispatcher(), new CommandSuggestionProvider(this, minecraft));
    }

    public void send(Listenable packet) {
        this.connection.send(packet);
    }

    public ClientConnection getConnection() {
        return this.connection;
    }

    @Override
    public ClientConnection getPlayerInfo() {
        return this.connection;
    }

    /**
     * Called once the connection is lost: the reason is shown on a disconnect screen that leads
     * back to the screen the connection was started from.
     */
    @Override
    public void setScreen(TextNode reason) {
        this.minecraft.execute(() -> this.minecraft.setScreen(new DisconnectedScreen(this.callbackScreen, new TranslatableComponent("disconnect.lost"), reason)));
    }

    /**
     * The join packet names the registries and the levels of the server, and
     * play from then on goes through a controller bound to this listener.
     */
    public void visit(WorldDataPacket packet) {
        this.minecraft.execute(() -> {
            this.minecraft.gameMode = new PlayerInteractionController(this.minecraft, this);
            this.registryAccess = packet.getEntries();
            this.levels = packet.getKeys();
        });
    }

    public void visit(RecipeListPacket packet) {
        this.minecraft.execute(() -> this.recipeManager.replaceRecipes(packet.getRecipes()));
    }

    public void handleDisconnect(DisconnectPacket packet) {
        this.connection.disconnect(packet.getReason());
    }

    public void visit(UnitSpawnData packet) {
        this.minecraft.execute(() -> this.minecraft.gui.getBossBarOverlay().addRenderHook(packet));
    }

    public GameProfile getGameProfile() {
        return this.localGameProfile;
    }

    public ClientLevel getLevel() {
        return this.level;
    }

    public Scoreboard getScoreboard() {
        return this.level.getScoreboard();
    }

    public Collection getOnlinePlayers() {
        return this.playerInfoMap.values();
    }

    @Nullable
    public PlayerTextures getPlayerTextures(UUID uuid) {
        return this.playerInfoMap.get(uuid);
    }

    /** The listed player with this id (= getPlayerTextures), or null when none is listed. */
    @Nullable
    public PlayerTextures getPlayerInfo(UUID id) {
        return this.getPlayerTextures(id);
    }

    /**
     * The listed player with this profile name, or null when none is listed.
     */
    @Nullable
    public PlayerTextures getPlayerInfo(String name) {
        for (PlayerTextures info : this.playerInfoMap.values()) {
            if (info.getProfile().getName().equals(name)) {
                return info;
            }
        }
        return null;
    }

    public Set getNames() {
        return this.levels;
    }

    public RegistryLoader2 getRegistryLoader() {
        return this.registryAccess;
    }

    /**
     * The tags in use, as the server published them.
     */
    public Registry3 getEntityStorage() {
        return ProviderHolder.getProvider();
    }

    public RecipeManager getRecipeManager() {
        return this.recipeManager;
    }

    public Collection getSuggestionKeys() {
        return Registries.BUILTIN.keySet();
    }

    public UUID getSessionId() {
        return this.sessionId;
    }
}
