package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's listener for the play state of its connection. It sends the client's packets and
 * applies the packets that arrive to the client's level, player list and recipes. Packets arrive
 * on the network thread; their effects are applied on the game thread.
 */
public class LevelData implements EntityTypeVisitor {
    private static final Logger LOGGER = LogManager.getLogger();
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
    /** The kinds of packet this listener does not apply, each noted once. */
    private final Set<Class> notApplied = new HashSet<>();
    /**
     * The commands the client knows (the tree the server sends) with the client's source for their
     * suggestions; the chat's command suggestions read both.
     */
    public CommandsHandler commands;
    /** The advancements and progress the server sends; the advancements screen shows them. */
    private final AdvancementProgressTracker advancements;

    public LevelData(Minecraft minecraft, Screen2 callbackScreen, ClientConnection connection, GameProfile localGameProfile) {
        this.minecraft = minecraft;
        this.callbackScreen = callbackScreen;
        this.connection = connection;
        this.localGameProfile = localGameProfile;
        this.commands = new CommandsHandler(new CommandDispatcher(), new CommandSuggestionProvider(this, minecraft));
        this.advancements = new AdvancementProgressTracker(minecraft);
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
     * Called once the connection is lost: the client leaves the level, and the reason is shown on
     * a disconnect screen that leads back to the screen the connection was started from.
     */
    @Override
    public void setScreen(TextNode reason) {
        this.minecraft.execute(() -> {
            HandlerRegistry.getInstance().dispatch(new SharedInstanceProvider());
            this.minecraft.leaveLevel();
            this.minecraft.setScreen(new DisconnectedScreen(this.callbackScreen, new TranslatableComponent("disconnect.lost"), reason));
        });
    }

    /**
     * The join packet names the registries and the levels of the server, and
     * play from then on goes through a controller bound to this listener. The client's level of
     * the joined dimension and its player are made here and become the client's; the screen closes.
     */
    @Override
    public void visit(WorldDataPacket packet) {
        this.minecraft.execute(() -> {
            this.minecraft.gameMode = new PlayerInteractionController(this.minecraft, this);
            this.registryAccess = packet.getEntries();
            this.levels = packet.getKeys();
            // The client's level of the dimension the player joins, and the player in it under
            // the id the server gave; the difficulty is the default until the server sends one.
            TrackedState state = new TrackedState(Difficulty.NORMAL, packet.isPrimaryFlag(), packet.isExtra());
            this.level = new ClientLevel(this, state, packet.getKey(), packet.getSoundSet(), packet.getRange(), this.minecraft::getProfiler, this.minecraft.levelRenderer, packet.isDebugFlag(), packet.getSeed());
            ClientPlayer player = this.minecraft.gameMode.newInteraction(this.level, new SyncedIntCounter(), new RecipeBookGroups(), false, false);
            player.setId(packet.getId());
            player.input = new ToggleStateSmoother(this.minecraft.options);
            this.minecraft.player = player;
            this.minecraft.cameraEntity = player;
            // removePlayer takes out an entity under that id and puts the player in its place.
            this.level.removePlayer(packet.getId(), player);
            this.minecraft.setLevel(this.level);
            this.minecraft.gameMode.setGameMode(packet.getGameMode(), packet.getPreviousGameMode());
            this.minecraft.setScreen(null);
        });
    }

    /**
     * The server puts the player: it takes that place and look (set down off its vehicle first when
     * the packet's last flag says so).
     */
    @Override
    public void visit(PlayerPositionPacket2 packet) {
        this.minecraft.execute(() -> {
            if (packet.isOnGround()) {
                this.minecraft.player.removeVehicle();
            }
            this.minecraft.player.absMoveTo(packet.getX(), packet.getY(), packet.getZ(), packet.getYaw(), packet.getPitch());
            this.level.getLevelData2().updateViewCenter(PackedSectionPos.toSection((int) Math.floor(packet.getX())), PackedSectionPos.toSection((int) Math.floor(packet.getZ())));
        });
    }

    /**
     * The level's spawn point and angle.
     */
    @Override
    public void visit(BlockPosRotationPacket packet) {
        this.minecraft.execute(() -> this.level.getLevelProvider().setFromBlockPos(packet.getPos(), packet.getRotation()));
    }

    /**
     * A chunk column the server sent: its sections, biomes and heightmaps go into the level's
     * chunk source, then each block entity's tag into the client's block entity at its place.
     */
    @Override
    public void visit(ChunkDataPacket packet) {
        this.minecraft.execute(() -> {
            this.level.getLevelData2().replaceWithPacketData(packet.getChunkX(), packet.getChunkZ(), new BiomeContainer(this.registryAccess.getRegistry(Registries.BIOME), this.level, packet.getBiomes()), packet.createBuffer(), packet.getHeightmaps(), packet.getEmptySections());
            for (Object entry : packet.getBlockEntities()) {
                CompoundTag tag = (CompoundTag) entry;
                this.loadBlockEntity(new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z")), tag);
            }
        });
    }

    /** The client's block entity at the place (one the block there makes, if none yet) reads the server's tag. */
    private void loadBlockEntity(BlockPos pos, CompoundTag tag) {
        BlockEntity entity = this.level.findEntry(pos);
        if (entity != null) {
            entity.loadAdditional(tag);
        }
    }

    /**
     * A column the server no longer keeps in the player's view leaves the level's chunk source.
     */
    @Override
    public void visit(ChunkUnloadPacket packet) {
        this.minecraft.execute(() -> this.level.getLevelData2().drop(packet.getPos().blockX, packet.getPos().blockZ));
    }

    /**
     * The player's ability flags as the server sets them.
     */
    @Override
    public void visit(BooleanFlagsPacket packet) {
        this.minecraft.execute(() -> packet.applyTo(this.minecraft.player.getAbilities()));
    }

    /**
     * A custom payload of the server: handed to the event bus's payload listeners; one they don't
     * take is not applied.
     */
    @Override
    public void visit(BrandPayload packet) {
        this.minecraft.execute(() -> {
            PayloadEvent event = new PayloadEvent(packet);
            HandlerRegistry.getInstance().dispatch(event);
            if (!event.isCanceled()) {
                this.notApplied(packet);
            }
            packet.getData().release();
        });
    }

    /**
     * Synced data of an entity the level holds: each entry's value is set on the entity's data.
     * An entity the client does not know, or a packet with no entries, changes nothing.
     */
    @Override
    public void visitEntries(EntityDataPacket packet) {
        this.minecraft.execute(() -> {
            Entity entity = this.level.getEntity(packet.getCount());
            if (entity != null && packet.getEntries() != null) {
                for (Object entry : packet.getEntries()) {
                    EntityDataManager.DataItem item = (EntityDataManager.DataItem) entry;
                    entity.getEntityData().set(item.key, item.value);
                }
            }
        });
    }

    /**
     * The player's experience as the server counts it.
     */
    @Override
    public void visit(ExperiencePacket packet) {
        this.minecraft.execute(() -> this.minecraft.player.setInputState(packet.getExperienceProgress(), packet.getExperienceTotal(), packet.getExperienceLevel()));
    }

    /**
     * The player's health, food and saturation as the server sends them (ServerSidePlayer: health,
     * food level, saturation in the packet's radius, count and spread).
     */
    @Override
    public void visit(SpreadConfig packet) {
        this.minecraft.execute(() -> {
            this.minecraft.player.setHealth(packet.getRadius());
            this.minecraft.player.getFoodData().setFoodLevel(packet.getCount());
            this.minecraft.player.getFoodData().setFoodSaturationLevel(packet.getSpread());
            // A player that joins dead (it left while dead) sees the death screen again.
            if (this.minecraft.player.isDeadOrDying() && !(this.minecraft.screen instanceof DeathScreen)) {
                this.minecraft.setScreen(new DeathScreen(PlainTextComponent.EMPTY));
            }
        });
    }

    /**
     * The level's clock: the game time, then the day time (negative while the daylight cycle is
     * stopped).
     */
    @Override
    public void visit(LongPairTag packet) {
        this.minecraft.execute(() -> {
            this.level.setClockTime(packet.getHigh());
            this.level.setDayTime(packet.getLow());
        });
    }

    /**
     * A chat or system message (the packet's team, role and uuid are the message, its kind and
     * its sender): the game's HUD hands it to the listeners of its kind.
     */
    @Override
    public void visit(SquadAssignPacket packet) {
        this.minecraft.execute(() -> this.minecraft.gui.processChatMessage(packet.getRole(), packet.getTeam(), packet.getUuid()));
    }

    /**
     * A packet this listener does not apply: it is dropped, and its kind noted once in the log.
     */
    private synchronized void notApplied(Listenable packet) {
        if (this.notApplied.add(packet.getClass())) {
            LOGGER.debug("Packet not applied by this client: {}", packet.getClass().getSimpleName());
        }
    }

    @Override
    public void visit(RecipeListPacket packet) {
        this.minecraft.execute(() -> this.recipeManager.replaceRecipes(packet.getRecipes()));
    }

    @Override
    public void handleDisconnect(DisconnectPacket packet) {
        this.connection.disconnect(packet.getReason());
    }

    @Override
    public void visit(UnitSpawnData packet) {
        this.minecraft.execute(() -> this.minecraft.gui.getBossBarOverlay().addRenderHook(packet));
    }

    public AdvancementProgressTracker getAdvancements() {
        return this.advancements;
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
    public TagContainer getEntityStorage() {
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

    /**
     * A block entity's data as the server changed it (a sign's lines, a banner's patterns…).
     */
    @Override
    public void visit(SlotReference packet) {
        this.minecraft.execute(() -> this.loadBlockEntity(packet.getKey(), packet.getTag()));
    }


    @Override
    public void visit(SizeVector packet) {
        this.notApplied(packet);
    }

    /**
     * Entities the player no longer sees leave the level.
     */
    @Override
    public void visit(IntListHolder packet) {
        this.minecraft.execute(() -> packet.getValues().forEach(id -> this.level.setEntityRemoval(id, RemovalReason.DISCARDED)));
    }

    /**
     * Another player comes into view: a remote player of its listed profile, at the place and
     * look the packet gives (angles in 256ths of a turn). A player not listed is left out.
     */
    @Override
    public void visit(EntityPositionPacket packet) {
        this.minecraft.execute(() -> {
            PlayerTextures info = this.getPlayerTextures(packet.getUuid());
            if (info == null) {
                LOGGER.warn("Player {} came into view without being listed", packet.getUuid());
                return;
            }
            RemotePlayer player = new RemotePlayer(this.level, info.getProfile());
            player.setId(packet.getEntityId());
            player.setPacketCoordinates(packet.getX(), packet.getY(), packet.getZ());
            player.absMoveTo(packet.getX(), packet.getY(), packet.getZ(), packet.getYaw() * 360 / 256.0F, packet.getPitch() * 360 / 256.0F);
            this.level.removePlayer(packet.getEntityId(), player);
        });
    }

    @Override
    public void visit(SyncPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(ConstantHolder packet) {
        this.notApplied(packet);
    }

    /**
     * The chunk column the player is in, as the server sees it: the level's chunk view centres on
     * it, so the columns sent next around the player are kept.
     */
    @Override
    public void visit(ViewCenterPacket packet) {
        this.minecraft.execute(() -> this.level.getLevelData2().updateViewCenter(packet.getFirst(), packet.getSecond()));
    }

    @Override
    public void visit(ScorePacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(SyncSettings packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(SlotRef packet) {
        this.notApplied(packet);
    }



    @Override
    public void visit(KeyedPayload packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(TeamPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(EntitySpawnData packet) {
        this.minecraft.execute(() -> {
            Entity entity = packet.getType().create(this.level);
            if (entity != null) {
                entity.recreateFromPacket(packet);
                entity.setDeltaMovement(packet.getVelX(), packet.getVelY(), packet.getVelZ());
                // despawnEntity puts the entity under the id, in place of one that had it.
                this.level.despawnEntity(packet.getId(), entity);
            }
        });
    }


    @Override
    public void visit(PositionPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(IndexedEntry2 packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(SpatialAnchor packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(ViewDistancePacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(EntityMovePacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(RecipeBookPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(BlockPairData packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(PositionedSound packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(BossBarPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(PositionRotation packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(TitlePacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(PlaySoundEffect packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(EntryData packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(CraftingPacket packet) {
        this.notApplied(packet);
    }

    /**
     * Players join or leave the list of those on the server; other changes of the list are not
     * applied.
     */
    @Override
    public void visit(PlayerInfoPacket packet) {
        this.minecraft.execute(() -> {
            for (PlayerListEntry entry : packet.getEntries()) {
                if (packet.getAction() == PlayerInfoAction.ADD_PLAYER) {
                    this.playerInfoMap.put(entry.getProfile().getId(), new PlayerTextures(entry));
                } else if (packet.getAction() == PlayerInfoAction.REMOVE_PLAYER) {
                    this.playerInfoMap.remove(entry.getProfile().getId());
                }
            }
        });
    }

    @Override
    public void visit(ItemPayload packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(EmptyPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(DualOptionalData packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(DoublePoint packet) {
        this.notApplied(packet);
    }

    /**
     * An effect added to an entity or changed on it.
     */
    @Override
    public void visit(EntityEffectPacket packet) {
        this.applyEffect(packet.getEntityId(), packet.getEffectId(), packet.getAmplifier(), packet.getDuration(), packet.isAmbient(), packet.showsParticles(), packet.showsIcon());
    }

    /**
     * The server's command tree for this player: it takes the place of the one the client knew.
     */
    @Override
    public void visit(CommandTreeCodec packet) {
        this.minecraft.execute(() -> this.commands = new CommandsHandler(new CommandDispatcher(packet.getRoot()), this.commands.getSource()));
    }

    @Override
    public void visit(IntPairPacket2 packet) {
        this.notApplied(packet);
    }

    /**
     * A data value of the open menu (a furnace's progress, an enchantment's cost).
     */
    @Override
    public void visit(TripleIntPacket packet) {
        this.minecraft.execute(() -> {
            if (this.minecraft.player.openContainer.containerId == packet.getByteValue()) {
                this.minecraft.player.openContainer.setData(packet.getFirstShort(), packet.getSecondShort());
            }
        });
    }

    @Override
    public void visit(ModeFlagPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(PositionedEntry packet) {
        this.notApplied(packet);
    }

    /**
     * The advancements and their progress the server sends go into the client's tracker.
     */
    @Override
    public void visit(SettingsSnapshot packet) {
        this.minecraft.execute(() -> this.advancements.update(packet));
    }

    /**
     * An effect of an entity coming into view: the effect's id, amplifier and duration.
     */
    @Override
    public void visit(CompactEntityEffectPacket packet) {
        this.applyEffect(packet.getEntityId(), packet.getEffectId() & 255, packet.getAmplifier(), packet.getDuration(), packet.isAmbient(), packet.showsParticles(), packet.showsIcon());
    }

    /**
     * The entity holds the effect as the server sends it, in place of the one it had; a duration of
     * 32767 is shown without a count.
     */
    private void applyEffect(int entityId, int effectId, int amplifier, int duration, boolean ambient, boolean particles, boolean icon) {
        this.minecraft.execute(() -> {
            Entity entity = this.level.getEntity(entityId);
            MobEffect effect = MobEffect.byId(effectId);
            if (entity instanceof LivingEntity && effect != null) {
                MobEffectInstance instance = new MobEffectInstance(effect, duration, amplifier, ambient, particles, icon);
                instance.setNoCounter(duration == Short.MAX_VALUE);
                ((LivingEntity) entity).forceAddEffect(instance, null);
            }
        });
    }

    @Override
    public void visit(ScoreboardObjectivePacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(WorldBorderPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(ScaledBounds packet) {
        this.notApplied(packet);
    }


    /**
     * The server's answer to a completion request of the chat line.
     */
    @Override
    public void visit(SuggestionsPacket packet) {
        this.minecraft.execute(() -> ((CommandSuggestionProvider) this.commands.getSource()).onSuggestionsReady(packet.getId(), packet.getSuggestions()));
    }

    @Override
    public void visit(MapDecorationPacket packet) {
        this.notApplied(packet);
    }

    /**
     * The server's tags, after the join packet: bound to the client's static tags (those of the
     * registries the join packet named). The static tag collections are loaded first (verify), so
     * each of their tags is there to be bound.
     */
    @Override
    public void visit(MapPayload packet) {
        this.minecraft.execute(() -> {
            HelperRegistry.verify();
            TagContainer.create(this.registryAccess, packet.getEntries()).initialize();
            // The creative inventory's search by tag reads them.
            ((EventListener) this.minecraft.getSearchTree(SearchTreeKey.PRIMARY)).onOpen();
        });
    }

    /**
     * The server opens the sign editor for the sign at the position (one just placed); a sign
     * the client has no block entity for yet gets one of its own.
     */
    @Override
    public void visit(HandleNode packet) {
        this.minecraft.execute(() -> {
            BlockPos pos = packet.getHandle();
            BlockEntity entity = this.level.findEntry(pos);
            if (!(entity instanceof SignBlockEntity)) {
                entity = new SignBlockEntity(pos, this.level.getState(pos));
                entity.setLevel(this.level);
            }
            this.minecraft.player.onUpdateAbilities((SignBlockEntity) entity);
        });
    }

    @Override
    public void visit(ResourcePackInfo packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(PlacementData packet) {
        this.notApplied(packet);
    }


    @Override
    public void visit(ResourcePacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(TargetPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(IntPairPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(EntryListPacket packet) {
        this.notApplied(packet);
    }

    /**
     * The passengers of a vehicle, by id: those it had get off, and those named get on, in order.
     */
    @Override
    public void visit(RarityConfig packet) {
        this.minecraft.execute(() -> {
            Entity vehicle = this.level.getEntity(packet.getRarity());
            if (vehicle != null) {
                vehicle.ejectPassengers();
                for (int id : packet.getWeights()) {
                    Entity passenger = this.level.getEntity(id);
                    if (passenger != null) {
                        passenger.startRiding(vehicle, true);
                    }
                }
            }
        });
    }

    @Override
    public void visit(BlockPlacement packet) {
        this.minecraft.execute(() -> this.minecraft.gameMode.handleBlockAck(this.level, packet.getPos(), packet.getState(), packet.getTemplate(), packet.isEnabled()));
    }

    @Override
    public void visit(PlayerPositionPacket packet) {
        this.minecraft.execute(() -> {
            Entity entity = this.level.getEntity(packet.getEntityId());
            if (entity != null && entity != this.minecraft.player) {
                entity.setPacketCoordinates(packet.getPosX(), packet.getPosY(), packet.getPosZ());
                entity.lerpTo(packet.getPosX(), packet.getPosY(), packet.getPosZ(), packet.getYRot() * 360 / 256.0F, packet.getXRot() * 360 / 256.0F, 3, true);
                entity.setOnGround(packet.isOnGround());
            }
        });
    }

    /**
     * The player's statistics, as the statistics screen asked for them: each count is set in the
     * player's counter, and a screen still waiting for them is built again from them.
     */
    @Override
    public void visit(BlockCountData packet) {
        this.minecraft.execute(() -> {
            for (Map.Entry<StatType, Integer> entry : ((Map<StatType, Integer>) packet.getCounts()).entrySet()) {
                this.minecraft.player.getStatsCounter().setCount(this.minecraft.player, entry.getKey(), entry.getValue());
            }
            Screen2 screen = this.minecraft.screen;
            if (screen instanceof Renderable4 && !((Renderable4) screen).isReady()) {
                screen.init(this.minecraft, screen.width, screen.height);
            }
        });
    }

    @Override
    public void visit(ByteValuePacket2 packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(TypePacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(IdentifierPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(TypedHolder packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(DoubleMessage packet) {
        this.notApplied(packet);
    }

    /**
     * Attributes of an entity as the server reckons them: each takes the base value and the
     * modifiers sent.
     */
    @Override
    public void visit(AttributeSyncPayload packet) {
        this.minecraft.execute(() -> {
            Entity entity = this.level.getEntity(packet.getSyncId());
            if (entity instanceof LivingEntity) {
                for (Object entry : packet.getModifiers()) {
                    WeightedSpawnData data = (WeightedSpawnData) entry;
                    AttributeInstance instance = ((LivingEntity) entity).getAttributes().getInstance(data.getSource());
                    instance.setBaseValue(data.getChance());
                    instance.removeAllModifiers();
                    for (Object modifier : data.getEntries()) {
                        instance.restoreModifier((AttributeModifier) modifier);
                    }
                }
            }
        });
    }

    /**
     * An effect taken off an entity (expired, or milk).
     */
    @Override
    public void visit(IndexedEnumPacket packet) {
        this.minecraft.execute(() -> {
            Entity entity = packet.resolve(this.level);
            if (entity instanceof LivingEntity) {
                ((LivingEntity) entity).removeEffectNoUpdate(packet.getState());
            }
        });
    }

    @Override
    public void visit(TicketIdMessage packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(IntPacket3 packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(SimpleUpdatePacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(PairListPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(OffsetShape packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(BlockBreakProgressPacket packet) {
        this.notApplied(packet);
    }

    /**
     * The hotbar slot the server holds selected, on joining and respawning: the client selects it.
     */
    @Override
    public void visit(SelectSlotPacket packet) {
        this.minecraft.execute(() -> this.minecraft.player.getInventory().selected = packet.getSlot());
    }

    @Override
    public void visit(WrappedPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(CommandPacket packet) {
        this.notApplied(packet);
    }

    /**
     * One slot of a menu as the server has it: container -1 is the stack the cursor carries, -2 a
     * slot of the player's inventory itself.
     */
    @Override
    public void visit(ActionPacket packet) {
        this.minecraft.execute(() -> {
            ClientPlayer player = this.minecraft.player;
            if (packet.getType() == ActionPacket.NONE) {
                player.openContainer.setCarried(packet.getTarget());
            } else if (packet.getType() == ActionPacket.UNSET) {
                player.getInventory().setItem(packet.getValue(), packet.getTarget());
            } else {
                AbstractContainerMenu menu = this.menu(packet.getType());
                if (menu != null) {
                    menu.getSlot(packet.getValue()).set(packet.getTarget());
                }
            }
        });
    }

    /**
     * The player's menu with this container id: 0 is its inventory menu; null when that menu is
     * no longer open.
     */
    @Nullable
    private AbstractContainerMenu menu(int containerId) {
        ClientPlayer player = this.minecraft.player;
        return containerId == 0 ? player.playerContainer : containerId == player.openContainer.containerId ? player.openContainer : null;
    }

    @Override
    public void visit(IndexedNamePacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(CountedTag packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(PositionData packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(IntPairPacket4 packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(BlockFlags packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(ChangeEntry packet) {
        this.notApplied(packet);
    }

    /**
     * All slots of a menu and the carried stack, as the server has them.
     */
    @Override
    public void visit(ItemStackListPacket packet) {
        this.minecraft.execute(() -> {
            AbstractContainerMenu menu = this.menu(packet.getContainerId());
            if (menu != null) {
                for (int i = 0; i < packet.getSlots().size(); ++i) {
                    menu.getSlot(i).set((ItemStack) packet.getSlots().get(i));
                }
                menu.setCarried(packet.getCarried());
            }
        });
    }

    @Override
    public void visit(LightUpdateData packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(ServerDataPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(EntityIdPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(ExplosionPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(ProgressPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(StatusEffectInstance packet) {
        this.notApplied(packet);
    }

    /**
     * A player died (the record's x is its id, its z the killer's, then the death message): the
     * client's own player's death opens the death screen with the message.
     */
    @Override
    public void visit(BlockStateRecord packet) {
        this.minecraft.execute(() -> {
            if (packet.getOriginX() == this.minecraft.player.getId()) {
                this.minecraft.setScreen(new DeathScreen(packet.getState()));
            }
        });
    }

    @Override
    public void visit(ClearTitlePacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(ValueNode packet) {
        this.notApplied(packet);
    }

    /**
     * The server opened a menu for the player: its screen opens through the screen registry.
     */
    @Override
    public void visitBlockEntry(BlockEntry2 packet) {
        this.minecraft.execute(() -> MenuScreens.create(packet.getBlock(), this.minecraft, packet.getIndex(), packet.getData()));
    }

    @Override
    public void visitPackedVector(PackedVector packet) {
        this.minecraft.execute(() -> {
            Entity entity = this.level.getEntity(packet.getIndex());
            if (entity != null) {
                entity.setDeltaMovement(packet.getPackedX() / 8000.0D, packet.getPackedY() / 8000.0D, packet.getPackedZ() / 8000.0D);
            }
        });
    }

    @Override
    public void visit(EntityRotatePacket packet) {
        this.moveEntity(packet.getEntityId(), (short) 0, (short) 0, (short) 0, true, packet.getYaw(), packet.getPitch(), packet.isOnGround());
    }

    @Override
    public void visit(FlatBoxPacket packet) {
        this.moveEntity(packet.getEntityId(), packet.getDx(), packet.getDy(), packet.getDz(), false, (byte) 0, (byte) 0, packet.isOnGround());
    }

    /**
     * An entity's move: the change of its place (in 4096ths of a block, from where the server last
     * put it) and, when rotated, its look (in 256ths of a turn), eased in over three ticks. The
     * client's own player goes where it walks itself.
     */
    private void moveEntity(int id, short dx, short dy, short dz, boolean rotated, byte yaw, byte pitch, boolean onGround) {
        this.minecraft.execute(() -> {
            Entity entity = this.level.getEntity(id);
            if (entity == null || entity == this.minecraft.player) {
                return;
            }
            Vector3 pos = entity.getPacketCoordinates().add(PositionCodec.fromFixedPoint(dx, dy, dz));
            entity.setPacketCoordinates(pos);
            float yRot = rotated ? yaw * 360 / 256.0F : entity.getYRot();
            float xRot = rotated ? pitch * 360 / 256.0F : entity.getXRot();
            entity.lerpTo(pos.x, pos.y, pos.z, yRot, xRot, 3, false);
            entity.setOnGround(onGround);
        });
    }

    @Override
    public void visit(HeadRotatePacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(BlockUpdatePacket packet) {
        this.minecraft.execute(() -> this.level.setBlockAndUpdate(packet.getPos(), packet.getState()));
    }

    @Override
    public void visit(BlockBoxPacket packet) {
        this.moveEntity(packet.getEntityId(), packet.getDx(), packet.getDy(), packet.getDz(), true, packet.getYaw(), packet.getPitch(), packet.isOnGround());
    }

    @Override
    public void visit(ItemPickupPacket packet) {
        this.minecraft.execute(() -> {
            Entity entity = this.level.getEntity(packet.getItemId());
            if (entity instanceof ItemEntity && ((ItemEntity) entity).getItem().getCount() > packet.getAmount()) {
                ((ItemEntity) entity).getItem().shrink(packet.getAmount());
            } else if (entity != null) {
                this.level.setEntityRemoval(packet.getItemId(), RemovalReason.DISCARDED);
            }
        });
    }

    /**
     * The offers of the trade menu the server opened, with the merchant's level and experience,
     * whether its level bar shows and whether it restocks.
     */
    @Override
    public void visit(MerchantOffersPacket packet) {
        this.minecraft.execute(() -> {
            if (this.minecraft.player.openContainer.containerId == packet.getContainerId() && this.minecraft.player.openContainer instanceof BrewingStandMenu) {
                BrewingStandMenu menu = (BrewingStandMenu) this.minecraft.player.openContainer;
                menu.setBrewingRecipe(packet.getOffers());
                menu.setBrewTime(packet.getType());
                menu.setFuelLevel(packet.getSlotCount());
                menu.setBrewing(packet.hasTitle());
                menu.setDirtyFlag(packet.isTrade());
            }
        });
    }

    @Override
    public void visit(SetCameraPacket packet) {
        this.notApplied(packet);
    }

    /**
     * Several blocks of one section changed in a tick: each takes its new state.
     */
    @Override
    public void visit(SectionUpdatePacket packet) {
        this.minecraft.execute(() -> packet.forEachBlock((pos, state) -> this.level.setBlockAndUpdate(pos.immutable(), state)));
    }

    /**
     * The player's new life: as on joining, a new player from the interaction controller takes the
     * old one's id (its statistics and recipe book go on), its place in the level's player list, the
     * camera and the game modes the server gives; the screen closes. Its place follows.
     */
    @Override
    public void visit(RespawnPacket packet) {
        this.minecraft.execute(() -> {
            ClientPlayer old = this.minecraft.player;
            ClientPlayer player = this.minecraft.gameMode.newInteraction(this.level, old.getStatsCounter(), old.getRecipeBook(), false, false);
            player.setId(old.getId());
            player.input = new ToggleStateSmoother(this.minecraft.options);
            this.minecraft.player = player;
            this.minecraft.cameraEntity = player;
            this.level.removePlayer(old.getId(), player);
            this.minecraft.gameMode.setGameMode(packet.getGameMode(), packet.getPreviousGameMode());
            this.minecraft.setScreen(null);
        });
    }

    @Override
    public void visit(CombatEndPacket packet) {
        this.notApplied(packet);
    }

    @Override
    public void visit(CombatEnterPacket packet) {
        this.notApplied(packet);
    }

    /**
     * The server closed the player's menu: its screen closes.
     */
    @Override
    public void visit(ContainerClosePacket packet) {
        this.minecraft.execute(() -> this.minecraft.player.closeContainer());
    }

    @Override
    public void visit(OpenScreenPacket packet) {
        this.notApplied(packet);
    }

    /**
     * The server opens the written book in the player's hand: the book screen shows its pages.
     */
    @Override
    public void visit(OpenBookPacket packet) {
        this.minecraft.execute(() -> this.minecraft.setScreen(new BookScreen(BookPageProvider.create(this.minecraft.player.getItemInHand(packet.getHand())))));
    }

    /**
     * The server opened the inventory of a horse: its screen opens on a container of the given
     * size, which the server's menu then fills.
     */
    @Override
    public void visit(ContainerSyncPacket packet) {
        this.minecraft.execute(() -> {
            if (this.level.getEntity(packet.getEntityId()) instanceof AbstractHorse horse) {
                ClientPlayer player = this.minecraft.player;
                StorageMenu menu = new StorageMenu(packet.getContainerId(), player.getInventory(), new ItemStackHandler(packet.getSize()), horse);
                player.openContainer = menu;
                this.minecraft.setScreen(new HorseScreen(menu, player.getInventory(), horse));
            }
        });
    }

    @Override
    public void handleSoundPacket(SoundPacket packet) {
        this.notApplied(packet);
    }
}
