/*
 * Keeps one connected player's server-side state and mirrors most changes to that player's client
 * as packets: effects, menus, camera, sleep, death, dimension moves and chat. tickMovement and
 * tickPlayer run every tick. tickPlayer compares health, food, air, armor and experience with
 * last-sent fields and sends only what changed, and several methods write sentinels into those
 * fields to force a resend. openMenu and onItemUse share one menu id counter that cycles 1..100,
 * and every menu the player opens gets the same two listeners. changeDimension sets
 * dimensionChangePending and only clearDimensionChange clears it; while it is set the player takes
 * no damage and tickRemoved skips its base handling.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Random;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ServerSidePlayer extends Player {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final int DEFAULT_SEARCH_RANGE = 32;
    private static final int SEARCH_ATTEMPTS = 10;
    /**
     * Not assigned in the constructor, so it stays null until set from outside. startRiding,
     * dismountTo, wakeUp, stopRiding and onRespawn check it for null before sending.
     */
    public PlayerConnection connection;
    /**
     * The server object given to the constructor. It supplies the player list, recipe manager,
     * game mode rules, spawn limit and permission value.
     */
    public final ListenerHub playerContext;
    public final ServerPlayerInteractionController gameMode;
    /**
     * Stat counter created by the player list. addStatWithAmount and resetStat write to it, and
     * getStatsTracker returns it.
     */
    private final SyncedIntCounter containerSync;
    /**
     * Advancement progress created by the player list. tickMovement ticks it as its last step.
     */
    private final PlayerAdvancements statsTracker;
    /**
     * The last-value fields start far outside normal values, so the first tickPlayer sees a change
     * and pushes each scoreboard value and packet once.
     */
    private int lastAirLevel = Integer.MIN_VALUE;
    private int lastArmor = Integer.MIN_VALUE;
    private int lastXpLevel = Integer.MIN_VALUE;
    /**
     * Compared with getHealth in tickPlayer. resetLastHealth, changeDimension and restoreFrom
     * overwrite it with a negative sentinel to force the combined health and food packet.
     */
    private float lastHealth = -1.0E8F;
    private int lastExperience = Integer.MIN_VALUE;
    private float lastHealthAndAbsorption = Float.MIN_VALUE;
    private int lastFoodLevel = Integer.MIN_VALUE;
    private int lastSentFoodLevel = -99999999;
    /**
     * Drives only the ExperiencePacket. Any method that changes experience outside tickPlayer
     * writes -1 here, so the next tickPlayer sees a non-negative total as different and resends.
     */
    private int lastSentExperience = -99999999;
    /**
     * Tick count and position recorded when levitation is added. tickMovement passes the start
     * position and elapsed ticks to the levitation trigger until onEffectRemoved nulls the
     * position.
     */
    private int portalEntryTick;
    /**
     * Despite its name, this holds whether saturation was zero when the last health and food
     * packet went out. A flip of that state alone is enough to resend.
     */
    private boolean wasOnGround = true;
    private float spawnAngle;
    private boolean spawnForced;
    private Vector3 portalEntryPosition;
    /**
     * Starts at section (0,0,0). Only setRespawnRotation changes it and getRespawnPosition returns
     * it.
     */
    private PackedSectionPos respawnRotation;
    /**
     * Id of the most recently opened menu. incrementContainerCounter keeps it in 1..100.
     */
    private int containerCounter;
    /**
     * Set once the credits packet for the end-to-overworld move has gone out. While it stays true,
     * later moves on that path skip the packet.
     */
    public boolean sentWinCredits;
    /**
     * Both listeners are attached by addMenuListeners to the inventory menu and to each menu
     * opened through openMenu or onItemUse.
     */
    private final ContainerListener4 playerMenuListener;
    private final ContainerListener containerListener;
    @Nullable
    private BlockPos spawnPos;
    private ResourceKey spawnDimension;
    /**
     * Persisted with the player and copied by restoreFrom. The credits packet in changeDimension
     * uses it to choose between its two values.
     */
    private boolean seenCredits;
    private final AdvancementTracker advancementTracker;
    private final RecipeBookData recipeBook3;
    /**
     * Decremented once per tickMovement with no lower bound. hurt refuses most damage while it is
     * above zero, which gives a new player 60 ticks of protection.
     */
    private int invulnerableTicks = 60;
    private ChatVisibility chatVisibility = ChatVisibility.FULL;
    private boolean listedOnline = true;
    /**
     * Refreshed by swing and resetLastActivityTime, and read through getLastActivityTime.
     */
    private long lastActivityTime = Util.getMillis();
    /**
     * Null or this means the player views from itself; getCameraEntity maps null to this.
     */
    private Entity cameraEntity;
    /**
     * Copied from client settings by onUpdateAbilitiesPacket. isHiddenFromPlayers and
     * canSeeOtherPlayer read it, and restoreFrom carries it over.
     */
    private boolean hasEnteredPortal;
    private boolean disconnected;
    @Nullable
    private Vector3 enteredNetherPosition;
    private boolean dimensionChangePending;
    public int pendingSpawnTicks;
    /**
     * The round-trip time of this player's connection in milliseconds, shown in the player list.
     */
    public int latency;

    /**
     * The super call places the player at the level's shared spawn and angle, and
     * spawnNearPosition refines that position. spawnNearPosition reads playerContext for the spawn
     * limit, so it must run after playerContext is assigned, which is why it is the last step.
     */
    public ServerSidePlayer(ListenerHub server, ServerLevel serverLevel, GameProfile gameprofile) {
        super(serverLevel, serverLevel.getSharedSpawnPos(), serverLevel.getSharedSpawnAngle(), gameprofile);
        this.recipeBook3 = new RecipeBookData();
        this.respawnRotation = PackedSectionPos.of(0, 0, 0);
        this.spawnDimension = Level.overworldKey;
        this.playerMenuListener = new BlockEventSender(this);
        this.containerListener = new PowerHandler(this);
        this.advancementTracker = server.createAdvancementTracker(this);
        this.gameMode = server.createGameMode(this);
        this.playerContext = server;
        this.containerSync = server.getPlayerList().createStatHandler(this);
        this.statsTracker = server.getPlayerList().createPlayerAdvancements(this);
        this.stepHeight = 1.0F;
        this.spawnNearPosition(serverLevel);
    }

    /**
     * Updates the entity's level and the game mode's world access together, so interaction code
     * acts on the same level the player is in.
     */
    public void setLevel(ServerLevel sa) {
        this.level = sa;
        this.gameMode.setWorldAccess(sa);
    }

    public AdvancementTracker getAdvancementTracker() {
        return this.advancementTracker;
    }

    public ServerLevel getLevel() {
        return (ServerLevel)this.level;
    }

    /**
     * flag1 asks for the chat notice, which is sent only when position or dimension differs from
     * the stored ones, so setting the same bed again is silent. A null position resets all four
     * spawn fields to overworld defaults and ignores the other arguments.
     */
    public void setSpawnPoint(ResourceKey resourcekey, @Nullable BlockPos blockpos, float f, boolean flag, boolean flag1) {
        if (blockpos != null) {
            boolean flag2 = blockpos.equals(this.spawnPos) && resourcekey.equals(this.spawnDimension);
            if (flag1 && !flag2) {
                this.sendMessage(new TranslatableComponent("block.minecraft.set_spawn"), Util.NIL_UUID);
            }

            this.spawnPos = blockpos;
            this.spawnDimension = resourcekey;
            this.spawnAngle = f;
            this.spawnForced = flag;
        } else {
            this.spawnPos = null;
            this.spawnDimension = Level.overworldKey;
            this.spawnAngle = 0.0F;
            this.spawnForced = false;
        }

    }

    @Override
    public void onItemUse(AbstractHorse entityhorseabstract, ItemContainer container) {
        // An open non-inventory menu is closed first, with its close packet, before the new menu's
        // id is announced.
        if (this.openContainer != this.playerContainer) {
            this.resetContainer();
        }

        // The id is bumped before the packet, so the packet and the StorageMenu created next carry
        // the same id.
        this.incrementContainerCounter();
        this.connection.send(new ContainerSyncPacket(this.containerCounter, container.getContainerSize(), entityhorseabstract.getId()));
        this.openContainer = new StorageMenu(this.containerCounter, this.getInventory(), container, entityhorseabstract);
        this.addMenuListeners(this.openContainer);
    }

    @Override
    public void onEffectUpdated(MobEffectInstance mobeffect, boolean flag, @Nullable Entity entity) {
        super.onEffectUpdated(mobeffect, flag, entity);
        this.connection.send(new EntityEffectPacket(this.getId(), mobeffect));
        CriteriaTriggers.effectsChanged.trigger(this, entity);
    }

    public void resetRespawnState() {
        this.addMenuListeners(this.playerContainer);
    }

    /**
     * flag is passed straight to removeFromSelected. Afterwards, if the open menu has a slot for
     * the selected inventory index, that slot is set to the reduced stack so the client sees it.
     * Returns true only when dropItem created an item entity.
     */
    public boolean dropSelectedItem(boolean flag) {
        PlayerInventory entityhuman_inventory = this.getInventory();
        ItemStack itemstack = entityhuman_inventory.removeFromSelected(flag);
        this.openContainer.findSlot(entityhuman_inventory, entityhuman_inventory.selected).ifPresent((i) -> {
            this.openContainer.setItemForSlot(i, entityhuman_inventory.getSelectedItem());
        });
        return this.dropItem(itemstack, false, true) != null;
    }

    @Override
    public void tickPlayerState() {
        // A spectator is made invisible again on every call rather than once, so any other change
        // to that flag is undone on the next tick.
        if (this.isSpectator()) {
            this.tickSpectatorMode();
            this.setInvisible(true);
        } else {
            super.tickPlayerState();
        }

    }

    /**
     * A spectator takes part in nothing and shows no state of its own: it stops burning, with the
     * same two steps the respawn takes.
     */
    private void tickSpectatorMode() {
        this.clearFire();
        this.setSharedFlagOnFire(false);
    }

    @Override
    public boolean isInvulnerableTo(DamageSource damagesource) {
        // Immune when the base class says so, to any source while a dimension change is pending,
        // and to drowning when the abilities mark the player invulnerable. Because && binds
        // tighter than ||, the abilities check applies only to drowning.
        return super.isInvulnerableTo(damagesource) || this.isDimensionChangePending() || this.getAbilities().invulnerable && damagesource == DamageSource.DROWN;
    }

    @Override
    public void onBlockBroken(BlockPos blockposition) {
        this.resetStat(Stat.CUSTOM.get(Stat.TIME_SINCE_REST));
        super.onBlockBroken(blockposition);
    }

    @Override
    public void onKilled(Entity entity, int amount, DamageSource source) {
        // Killing oneself scores and counts nothing. For any other entity the base handling runs
        // first, then score, kill stats and scoreboard criteria.
        if (entity != this) {
            super.onKilled(entity, amount, source);
            this.addScore(amount);
            String s = this.getScoreboardName();
            String s1 = entity.getScoreboardName();
            this.getScoreboard().forEachScoreForCriteria(ObjectiveCriteria.TOTAL_KILLS, s, (Consumer<Score>) Score::increment);
            if (entity instanceof Player) {
                this.awardStat(Stat.PLAYER_KILLS);
                this.getScoreboard().forEachScoreForCriteria(ObjectiveCriteria.PLAYER_KILLS, s, (Consumer<Score>) Score::increment);
            } else {
                this.awardStat(Stat.MOB_KILLS);
            }

            // Team-colored criteria, indexed through sendAdvancementStat. The killer's score is
            // picked by the victim's team, then the victim's score by the killer's team.
            this.sendAdvancementStat(s, s1, ObjectiveCriteria.ENTITY_KILLS);
            this.sendAdvancementStat(s1, s, ObjectiveCriteria.KILLED_COUNT);
            CriteriaTriggers.playerKilledEntity.trigger(this, entity, source);
        }

    }

    public Entity getCameraEntity() {
        return this.cameraEntity == null ? this : this.cameraEntity;
    }

    /**
     * Null is treated as the player itself. The packet and move are sent only when the effective
     * camera changes, so passing the current camera does nothing. The move teleports the client to
     * the camera entity's position.
     */
    public void setCameraEntity(Entity entity) {
        Entity entity1 = this.getCameraEntity();
        this.cameraEntity = entity == null ? this : entity;
        if (entity1 != this.cameraEntity) {
            this.connection.send(new SetCameraPacket(this.cameraEntity));
            this.moveTo(this.cameraEntity.getX(), this.cameraEntity.getY(), this.cameraEntity.getZ());
        }
    }

    @Override
    public void lookAt(EntityAnchor entityanchor, Vector3 vec3d) {
        super.lookAt(entityanchor, vec3d);
        this.connection.send(new SpatialAnchor(entityanchor, vec3d.x, vec3d.y, vec3d.z));
    }

    @Nullable
    @Override
    public Entity changeDimension(ServerLevel destination) {
        // Set before anything else so that hurt is refused and tickRemoved skips its base handling
        // during the move. Nothing in this method clears it again.
        this.dimensionChangePending = true;
        ServerLevel worldserver = this.getLevel();
        ResourceKey currentDimension = worldserver.getDimensionKey();
        // Leaving the end for the overworld takes a short path: the player is only removed from
        // the end, and the credits packet is sent at most once.
        if (currentDimension == Level.endKey && destination.getDimensionKey() == Level.overworldKey) {
            this.removeFromEnd();
            this.getLevel().removeEntity(this, RemovalReason.CHANGED_DIMENSION);
            if (!this.sentWinCredits) {
                this.sentWinCredits = true;
                this.connection.send(new StatusEffectInstance(StatusEffectInstance.TYPE_4, this.seenCredits ? 0.0F : 1.0F));
                this.seenCredits = true;
            }

            return this;
        } else {
            LevelProperties worlddata = destination.getLevelProvider();
            // The client is told about the new level before the server removes the player from the
            // player list and the old level.
            this.connection.send(new RespawnPacket(destination.getDimension(), destination.getDimensionKey(), PositionKeyFactory.hashSeed(destination.getWorldSeed()), this.gameMode.getGameMode(), this.gameMode.getPreviousGameMode(), destination.isDebug(), destination.isFlatWorld(), true));
            this.connection.send(new ModeFlagPacket(worlddata.getWorldType(), worlddata.isFlat()));
            PlayerList playerlist = this.playerContext.getPlayerList();
            playerlist.remove(this);
            worldserver.removeEntity(this, RemovalReason.CHANGED_DIMENSION);
            this.ejectPassengers();
            WeightedPair portalinfo = this.findDimensionEntryPoint(destination);
            if (portalinfo != null) {
                // Each profiler push is paired with a pop before the next section starts, so the
                // profiler stack stays balanced.
                worldserver.getProfiler().push("moving");
                if (currentDimension == Level.overworldKey && destination.getDimensionKey() == Level.netherKey) {
                    this.enteredNetherPosition = this.position();
                } else if (destination.getDimensionKey() == Level.endKey) {
                    // On arrival in the end, a 5 by 5 platform is built at the entry point and the
                    // space above it is cleared.
                    this.buildPortalFrame(destination, new BlockPos(portalinfo.pos));
                }

                worldserver.getProfiler().pop();
                worldserver.getProfiler().push("placing");
                // The level must be switched before placeEntityInLevel adds the player, so the
                // game mode's world access already points at the destination.
                this.setLevel(destination);
                destination.placeEntityInLevel(this);
                this.setRot(portalinfo.yRot, portalinfo.xRot);
                this.teleportTo(portalinfo.pos.x, portalinfo.pos.y, portalinfo.pos.z);
                worldserver.getProfiler().pop();
                // Receives the level that was left. handleDimensionChange compares it with the new
                // current level.
                this.handleDimensionChange(worldserver);
                this.connection.send(new BooleanFlagsPacket(this.getAbilities()));
                playerlist.sendLevelInfo(this, destination);
                playerlist.sendAllPlayerInfo(this);
                // Every active effect is sent again after the respawn packet.
                Iterator iterator = this.getActiveEffects().iterator();

                while(iterator.hasNext()) {
                    MobEffectInstance mobeffect = (MobEffectInstance)iterator.next();
                    this.connection.send(new EntityEffectPacket(this.getId(), mobeffect));
                }

                this.connection.send(new SimpleUpdatePacket(1032, BlockPos.ORIGIN, 0, false));
                // Sentinels make the next tickPlayer send experience and the combined health and
                // food packet again.
                this.lastSentExperience = -1;
                this.lastHealth = -1.0F;
                this.lastSentFoodLevel = -1;
            }

            return this;
        }
    }

    @Override
    public void moveTo(double d0, double d1, double d2) {
        // Every three-argument move goes through the connection's teleport, keeping the current
        // yaw and pitch. This is why teleportTo and setCameraEntity reach the client.
        this.connection.teleport(d0, d1, d2, this.getYRot(), this.getXRot());
    }

    /**
     * A server-forced mode wins, then the given mode, then the server default. Example: with no
     * forced mode and a null argument, the result is the default mode.
     */
    private GameMode resolveGameType(@Nullable GameMode gamemode) {
        GameMode gamemode1 = this.playerContext.getForcedGameMode();
        if (gamemode1 != null) {
            return gamemode1;
        } else {
            return gamemode != null ? gamemode : this.playerContext.getDefaultGameMode();
        }
    }

    @Override
    public void writeCustomData(CompoundTag nbttagcompound) {
        super.writeCustomData(nbttagcompound);
        this.writeGameTypes(nbttagcompound);
        nbttagcompound.putBoolean("seenCredits", this.seenCredits);
        if (this.enteredNetherPosition != null) {
            CompoundTag nbttagcompound1 = new CompoundTag();
            nbttagcompound1.putDouble("x", this.enteredNetherPosition.x);
            nbttagcompound1.putDouble("y", this.enteredNetherPosition.y);
            nbttagcompound1.putDouble("z", this.enteredNetherPosition.z);
            nbttagcompound.put("enteredNetherPosition", nbttagcompound1);
        }

        Entity entity = this.getRootVehicle();
        Entity entity1 = this.getVehicle();
        // A vehicle is saved only when the player is riding and the root of the stack is a
        // saveable entity other than the player.
        if (entity1 != null && entity != this && entity.isSaveable()) {
            CompoundTag nbttagcompound2 = new CompoundTag();
            CompoundTag nbttagcompound3 = new CompoundTag();
            entity.save(nbttagcompound3);
            // Attach stores the UUID of the direct vehicle, while Entity holds the whole stack
            // saved from its root.
            nbttagcompound2.putUUID("Attach", entity1.getUUID());
            nbttagcompound2.put("Entity", nbttagcompound3);
            nbttagcompound.put("RootVehicle", nbttagcompound2);
        }

        nbttagcompound.put("recipeBook", this.recipeBook3.save());
        nbttagcompound.putString("Dimension", this.level.getDimensionKey().getLocation().toString());
        if (this.spawnPos != null) {
            nbttagcompound.putInt("SpawnX", this.spawnPos.getX());
            nbttagcompound.putInt("SpawnY", this.spawnPos.getY());
            nbttagcompound.putInt("SpawnZ", this.spawnPos.getZ());
            nbttagcompound.putBoolean("SpawnForced", this.spawnForced);
            nbttagcompound.putFloat("SpawnAngle", this.spawnAngle);
            // If encoding the spawn dimension fails, the error is logged and SpawnDimension is
            // left out. The spawn coordinates are still written.
            ResourceLocation.CODEC.encodeStart(NbtOps.INSTANCE, this.spawnDimension.getLocation()).resultOrPartial(LOGGER::error).ifPresent((tag) -> {
                nbttagcompound.put("SpawnDimension", tag);
            });
        }

    }

    private void writeGameTypes(CompoundTag nbttagcompound) {
        // The current mode is always written. The previous mode is written only when one exists,
        // which matches readGameType returning null for a missing key.
        nbttagcompound.putInt("playerGameType", this.gameMode.getGameMode().getId());
        GameMode gamemode = this.gameMode.getPreviousGameMode();
        if (gamemode != null) {
            nbttagcompound.putInt("previousPlayerGameType", gamemode.getId());
        }
    }

    /**
     * Step size for the spawn search: one less than the cell count for up to 16 cells, otherwise
     * 17. Examples: 9 cells give a step of 8, 1 cell gives 0, and 441 cells give 17.
     */
    private int clampSampleCount(int i) {
        return i <= 16 ? i - 1 : 17;
    }

    /**
     * Attaches both player listeners to the given menu, so its slot and data changes reach this
     * player.
     */
    private void addMenuListeners(AbstractContainerMenu container) {
        container.addSlotListener(this.containerListener);
        container.addListener(this.playerMenuListener);
    }

    @Override
    public void tickRemoved() {
        // While a dimension change is pending, removal ticks skip the base handling.
        if (!this.dimensionChangePending) {
            super.tickRemoved();
        }

    }

    /**
     * HIDDEN lets only GAME_INFO through, SYSTEM lets SYSTEM and GAME_INFO through, and any other
     * visibility lets everything through.
     */
    private boolean canReceiveMessageType(ChatMessageType chatmessagetype) {
        switch (this.chatVisibility) {
            case HIDDEN -> {
                return chatmessagetype == ChatMessageType.GAME_INFO;
            }
            case SYSTEM -> {
                return chatmessagetype == ChatMessageType.SYSTEM || chatmessagetype == ChatMessageType.GAME_INFO;
            }
            default -> {
                return true;
            }
        }
    }

    /**
     * The usual fall-damage hook below is empty, so fall damage reaches the base class only
     * through this method. It uses the distance and ground flag the caller gives and the block at
     * the player's block position. Passengers take none here.
     */
    public void sendPositionUpdate(double d0, boolean flag) {
        if (!this.isPassenger()) {
            BlockPos blockposition = this.blockPosition();
            super.checkFallDamage(d0, flag, this.level.getState(blockposition), blockposition);
        }

    }

    @Override
    public void checkFallDamage(double d0, boolean flag, BlockState iblockdata, BlockPos blockposition) {
    }

    @Override
    public boolean startRiding(Entity entity, boolean flag) {
        Entity entity1 = this.getVehicle();

        // The vehicle is read before and after the base call. A teleport goes out only when the
        // vehicle actually changed and a connection exists.
        if (!super.startRiding(entity, flag)) {
            return false;
        } else {
            Entity entity2 = this.getVehicle();

            if (entity2 != entity1 && this.connection != null) {
                this.connection.teleport(this.getX(), this.getY(), this.getZ(), this.getYRot(), this.getXRot());
            }

            return true;
        }
    }

    public float getRespawnRotation() {
        return this.spawnAngle;
    }

    @Override
    public void dismountTo(double d0, double d1, double d2) {
        // Fall distance is cleared before the move, so dismounting does not carry earlier falling
        // into the next landing.
        this.resetFallDistance();
        if (this.connection != null) {
            this.connection.moveTo(d0, d1, d2, this.getYRot(), this.getXRot());
        }
    }

    @Override
    public void onOpenWindow(int i, RecipeList offers, int size, int j, boolean updateOpen, boolean isAnimal) {
        this.connection.send(new MerchantOffersPacket(i, offers, size, j, updateOpen, isAnimal));
    }

    @Override
    public void tickMovement() {
        // The game mode ticks first, then the counters. invulnerableTicks keeps decreasing past
        // zero, while extraTicks stops at zero.
        this.gameMode.tick();
        --this.invulnerableTicks;
        if (this.extraTicks > 0) {
            --this.extraTicks;
        }

        // Pending menu changes are broadcast before the validity check, so the client gets them
        // before a close.
        this.openContainer.broadcastChanges();
        // Only on the server side, a menu whose stillValid is false is closed with a close packet
        // and the inventory menu becomes the open one.
        if (!this.level.isClientSide && !this.openContainer.stillValid(this)) {
            this.resetContainer();
            this.openContainer = this.playerContainer;
        }

        Entity entity = this.getCameraEntity();
        // When spectating another entity, the player copies its position and rotation each tick
        // and the chunk manager is updated. Sneaking, or the camera entity dying, returns the view
        // to the player.
        if (entity != this) {
            if (entity.isAlive()) {
                this.absMoveTo(entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), entity.getXRot());
                this.getLevel().getChunkManager().updateChunkPosition(this);
                if (this.isSneakingNow()) {
                    this.setCameraEntity(this);
                }
            } else {
                this.setCameraEntity(this);
            }
        }

        CriteriaTriggers.tick.trigger(this);
        if (this.portalEntryPosition != null) {
            CriteriaTriggers.levitation.trigger(this, this.portalEntryPosition, this.tickCount - this.portalEntryTick);
        }

        this.statsTracker.tick(this);
    }

    /**
     * Runs the base movement tick, then pushes changed values to the client and scoreboard. Any
     * throwable is wrapped in a crash report carrying this player's details.
     */
    public void tickPlayer() {
        try {
            // The base movement tick is skipped only when the player is both a spectator and a
            // passenger.
            if (!this.isSpectator() || !this.isPassenger()) {
                super.tickMovement();
            }

            // Each inventory item whose isComplex is true may give a packet to send this tick. A
            // null result sends nothing.
            for (int i = 0; i < this.getInventory().getContainerSize(); ++i) {
                ItemStack itemstack = this.getInventory().getItem(i);
                if (itemstack.getItem().isComplex()) {
                    Listenable packet = ((ThrowableItem) itemstack.getItem()).getUseAnimation(itemstack, this.level, this);
                    if (packet != null) {
                        this.connection.send(packet);
                    }
                }
            }

            // resend health and food only when one of them changed
            if (this.getHealth() != this.lastHealth || this.lastSentFoodLevel != this.foodData.getFoodLevel() || (this.foodData.getSaturationLevel() == 0.0F) != this.wasOnGround) {
                this.connection.send(new SpreadConfig(this.getHealth(), this.foodData.getFoodLevel(), this.foodData.getSaturationLevel()));
                this.lastHealth = this.getHealth();
                this.lastSentFoodLevel = this.foodData.getFoodLevel();
                this.wasOnGround = this.foodData.getSaturationLevel() == 0.0F;
            }

            // Health and absorption are summed and rounded up for the HEALTH criterion. Example:
            // 7.5 health with 4 absorption is stored as 11.5 and sets the score to 12.
            if (this.getHealth() + this.getAbsorptionAmount() != this.lastHealthAndAbsorption) {
                this.lastHealthAndAbsorption = this.getHealth() + this.getAbsorptionAmount();
                this.sendStatUpdate(ObjectiveCriteria.HEALTH, MathUtils.ceil(this.lastHealthAndAbsorption));
            }

            if (this.foodData.getFoodLevel() != this.lastFoodLevel) {
                this.lastFoodLevel = this.foodData.getFoodLevel();
                this.sendStatUpdate(ObjectiveCriteria.FOOD, MathUtils.ceil(this.lastFoodLevel));
            }

            if (this.getAirSupply() != this.lastAirLevel) {
                this.lastAirLevel = this.getAirSupply();
                this.sendStatUpdate(ObjectiveCriteria.AIR, MathUtils.ceil(this.lastAirLevel));
            }

            if (this.getArmorValue() != this.lastArmor) {
                this.lastArmor = this.getArmorValue();
                this.sendStatUpdate(ObjectiveCriteria.ARMOR, MathUtils.ceil(this.lastArmor));
            }

            // There are two separate experience trackers. lastExperience drives the scoreboard and
            // is written only here, while lastSentExperience drives the packet and is reset by
            // other methods. A reset therefore resends only the packet.
            if (this.experienceTotal != this.lastExperience) {
                this.lastExperience = this.experienceTotal;
                this.sendStatUpdate(ObjectiveCriteria.EXPERIENCE, MathUtils.ceil(this.lastExperience));
            }

            if (this.experienceLevel != this.lastXpLevel) {
                this.lastXpLevel = this.experienceLevel;
                this.sendStatUpdate(ObjectiveCriteria.LEVEL, MathUtils.ceil(this.lastXpLevel));
            }

            if (this.experienceTotal != this.lastSentExperience) {
                this.lastSentExperience = this.experienceTotal;
                // The packet carries progress, total and level together, so a change to
                // experienceProgress alone reaches the client only when lastSentExperience has
                // been reset.
                this.connection.send(new ExperiencePacket(this.experienceProgress, this.experienceTotal, this.experienceLevel));
            }

            // The location trigger fires when tickCount is a multiple of 20, for example at ticks
            // 0, 20 and 40.
            if (this.tickCount % 20 == 0) {
                CriteriaTriggers.location.trigger(this);
            }
        } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.forThrowable(throwable, "Ticking player");
            this.fillCrashReportCategory(crashreport.addCategory("Player being ticked"));
            throw new ReportedException(crashreport);
        }
    }

    @Override
    public CooldownTracker createItemCooldowns() {
        return new StatListener(this);
    }

    @Override
    public void die(DamageSource damagesource) {
        // When the death-messages rule is on, the death screen packet carries the message. If
        // sending it fails, a replacement message follows whose hover text shows the original cut
        // to 256 characters in yellow.
        if (this.level.getWorldData().getBoolean(GameRules.showDeathMessages)) {
            TextNode deathMessage = this.getCombatTracker().getDeathMessage();
            this.connection.sendWithListener(new BlockStateRecord(this.getCombatTracker(), deathMessage), (future) -> {
                if (!future.isSuccess()) {
                    int maxLength = 256;
                    String string = deathMessage.getTruncatedText(maxLength);
                    TextNode tooLongMessage = new TranslatableComponent("death.attack.message_too_long", (new PlainTextComponent(string)).addModifier(ChatColor.YELLOW));
                    TextNode fallbackMessage = (new TranslatableComponent("death.attack.even_more_magic", this.getDisplayName())).withStyle((style) -> {
                        return style.withHoverEvent(new HoverEvent(ChatHoverAction.SHOW_TEXT, tooLongMessage));
                    });
                    this.connection.send(new BlockStateRecord(this.getCombatTracker(), fallbackMessage));
                }
            });
            Team team = this.getTeam();
            // Team visibility picks the audience. HIDE_FOR_OTHER_TEAMS broadcasts to the player's
            // team, HIDE_FOR_OWN_TEAM to everyone outside it, and any other non-ALWAYS value
            // broadcasts nothing. No team, or ALWAYS, goes to every player as a system message.
            if (team != null && team.getDeathMessageVisibility() != TeamVisibility.ALWAYS) {
                if (team.getDeathMessageVisibility() == TeamVisibility.HIDE_FOR_OTHER_TEAMS) {
                    this.playerContext.getPlayerList().broadcastToTeam(this, deathMessage);
                } else if (team.getDeathMessageVisibility() == TeamVisibility.HIDE_FOR_OWN_TEAM) {
                    this.playerContext.getPlayerList().broadcastToAllExceptTeam(this, deathMessage);
                }
            } else {
                this.playerContext.getPlayerList().broadcastMessage(deathMessage, ChatMessageType.SYSTEM, Util.NIL_UUID);
            }
        } else {
            this.connection.send(new BlockStateRecord(this.getCombatTracker(), PlainTextComponent.EMPTY));
        }

        this.resetEntityState();
        // With the forgive rule on, nearby angerable mobs drop their anger at this player.
        if (this.level.getWorldData().getBoolean(GameRules.forgiveDeadPlayers)) {
            this.updateInvisibleEntities();
        }

        // Spectators drop no loot.
        if (!this.isSpectator()) {
            this.dropAllDeathLoot(damagesource);
        }

        this.getScoreboard().forEachScoreForCriteria(ObjectiveCriteria.DEATHS, this.getScoreboardName(), (Consumer<Score>) Score::increment);
        // The entity credited with the kill gets a kill-by stat here and its own onKilled call
        // with this player's deathScore.
        LivingEntity killer = this.getKillCredit();
        if (killer != null) {
            this.addStat(Stat.ENTITY_KILLED_BY.get(killer.getType()));
            killer.onKilled(this, this.deathScore, damagesource);
            this.createWitherRose(killer);
        }

        this.level.broadcastEntityEvent(this, (byte) 3);
        this.awardStat(Stat.DEATHS);
        this.resetStat(Stat.CUSTOM.get(Stat.TIME_SINCE_DEATH));
        this.resetStat(Stat.CUSTOM.get(Stat.TIME_SINCE_REST));
        this.clearFire();
        this.setTicksFrozen(0);
        this.setSharedFlagOnFire(false);
        // Fire, freezing and the burning flag are cleared at the end, so the respawned player does
        // not start burning or frozen.
        this.getCombatTracker().recheckStatus();
    }

    @Override
    public void onAttackEntity(Entity entity) {
        this.getLevel().getChunkManager().broadcastAndSend(this, new IndexedEntry2(entity, 5));
    }

    public RecipeBookData getRecipeBook() {
        return this.recipeBook3;
    }

    private void updateInvisibleEntities() {
        // Searches a box around the player's block, extended 32 blocks horizontally and 10
        // vertically on each side. Only visible targets that are angerable are affected.
        BoundingBox axisalignedbb = new BoundingBox(this.getBlockPos()).inflate(32.0D, 10.0D, 32.0D);

        this.level.getEntitiesOfClass(EquippedMob.class, axisalignedbb, EntityPredicates.IS_VISIBLE_TARGET).stream().filter((entitiesay) -> {
            return entitiesay instanceof AngerableMob;
        }).forEach((entitiesay) -> {
            ((AngerableMob)entitiesay).clearAngerIfPeaceful(this);
        });
    }

    public PackedSectionPos getRespawnPosition() {
        return this.respawnRotation;
    }

    @Override
    public Either trySleep(BlockPos blockposition) {
        // The bed's facing is read before any other check. isNearSpawn and isObstructed use it to
        // find the bed's other half.
        Direction3 enumdirection = (Direction3) this.level.getState(blockposition).getValue(BlockStateProperties.HORIZONTAL_FACING);
        // Checks run in a fixed order: already sleeping or dead, then no skylight, then distance,
        // then obstruction. Only after those does the spawn point get set.
        if (!this.isSleeping() && this.isAlive()) {
            if (!this.level.getDimension().hasSkyLight()) {
                return Either.left(SleepProblem.NOT_POSSIBLE_HERE);
            } else if (!this.isNearSpawn(blockposition, enumdirection)) {
                return Either.left(SleepProblem.TOO_FAR_AWAY);
            } else if (this.isObstructed(blockposition, enumdirection)) {
                return Either.left(SleepProblem.OBSTRUCTED);
            } else {
                // The spawn point is set before the daylight check, so a bed used by day still
                // becomes the spawn even though sleep is refused.
                this.setSpawnPoint(this.level.getDimensionKey(), blockposition, this.getYRot(), false, true);
                if (this.level.isDaylight()) {
                    return Either.left(SleepProblem.NOT_POSSIBLE_NOW);
                } else {
                    // Outside creative, any hostile mob that treats the player as a valid target
                    // within 8 blocks horizontally and 5 vertically of the bed's center blocks
                    // sleep.
                    if (!this.isCreative()) {
                        double d0 = 8.0D;
                        double d1 = 5.0D;
                        Vector3 vec3d = Vector3.ofBlockCenterXZ(blockposition);
                        List list = this.level.getEntitiesOfClass(HostileMob.class, new BoundingBox(vec3d.getX() - 8.0D, vec3d.getY() - 5.0D, vec3d.getZ() - 8.0D, vec3d.getX() + 8.0D, vec3d.getY() + 5.0D, vec3d.getZ() + 8.0D), (entitymonster) -> {
                            return entitymonster.isValidTarget(this);
                        });
                        if (!list.isEmpty()) {
                            return Either.left(SleepProblem.NOT_SAFE);
                        }
                    }

                    Either either = super.trySleep(blockposition).ifRight((unit) -> {
                        this.awardStat(Stat.SLEEP_IN_BED);
                        CriteriaTriggers.sleptInBed.trigger(this);
                    });
                    // Sleeping still goes ahead when the level disallows it; the player only gets
                    // a notice.
                    if (!this.getLevel().isSleepingAllowed()) {
                        this.onChatMessage(new TranslatableComponent("sleep.not_possible"), true);
                    }

                    ((ServerLevel)this.level).updateSleepingPlayers();
                    return either;
                }
            }
        } else {
            return Either.left(SleepProblem.OTHER_PROBLEM);
        }
    }

    public ChatVisibility getChatVisibility() {
        return this.chatVisibility;
    }

    /**
     * The level passed in is the one just left and this.level is the new one. The nether travel
     * trigger fires only for nether to overworld with a recorded entry position.
     */
    private void handleDimensionChange(ServerLevel worldserver) {
        ResourceKey resourcekey = worldserver.getDimensionKey();
        ResourceKey resourcekey1 = this.level.getDimensionKey();
        CriteriaTriggers.changedDimension.trigger(this, resourcekey, resourcekey1);
        if (resourcekey == Level.netherKey && resourcekey1 == Level.overworldKey && this.enteredNetherPosition != null) {
            CriteriaTriggers.netherTravel.trigger(this, this.enteredNetherPosition);
        }

        // Leaving to any level other than the nether forgets the recorded nether entry position.
        if (resourcekey1 != Level.netherKey) {
            this.enteredNetherPosition = null;
        }

    }

    public SyncedIntCounter getStatsTracker() {
        return this.containerSync;
    }

    @Override
    public void onRespawn() {
        // Without a connection, neither the abilities packet nor the state tick runs.
        if (this.connection != null) {
            this.connection.send(new BooleanFlagsPacket(this.getAbilities()));
            this.tickPlayerState();
        }

    }

    @Override
    public void onLeaveCombat() {
        super.onLeaveCombat();
        this.connection.send(new CombatEndPacket(this.getCombatTracker()));
    }

    @Override
    public void onUpdateAbilities(SignBlockEntity sign) {
        // The sign is bound to this player's UUID, then its block state is sent before the packet
        // that opens it, so the client has the block when the editor opens.
        sign.setPlayerId(this.getUUID());
        this.connection.send(new BlockUpdatePacket(sign.getPos(), this.level.getState(sign.getPos())));
        this.connection.send(new HandleNode(sign.getPos()));
    }

    @Override
    public void swing(HandSlot enumhand) {
        super.swing(enumhand);
        this.resetLastActivityTime();
    }

    @Override
    public void onPlaySound(ConfigHolder soundeffect, MobType soundcategory, float f, float f1) {
        this.connection.send(new PositionedSound(soundeffect, soundcategory, this.getX(), this.getY(), this.getZ(), f, f1));
    }

    public boolean isHiddenFromPlayers() {
        return this.hasEnteredPortal;
    }

    /**
     * Copies chat visibility, listing flag, the portal flag, model flags and main arm from the
     * client settings.
     */
    public void onUpdateAbilitiesPacket(SyncSettings clientinformation) {
        this.chatVisibility = clientinformation.getKind();
        this.listedOnline = clientinformation.isEnabled();
        this.hasEnteredPortal = clientinformation.isNull();
        this.getEntityData().set(Player.playerModelFlags, (byte)clientinformation.getIndex());
        // The main arm is stored as 0 for LEFT and 1 for any other side.
        this.getEntityData().set(Player.mainArm, (byte)(clientinformation.getMode() == HandSide.LEFT ? 0 : 1));
    }

    /**
     * packet1 is sent before packet, the reverse of argument order.
     */
    public void sendContainerPackets(ColumnPos chunkpos, Listenable packet, Listenable packet1) {
        this.connection.send(packet1);
        this.connection.send(packet);
    }

    public void untrackChunk(ColumnPos chunkpos) {
        // A dead player is not sent chunk unloads.
        if (this.isAlive()) {
            this.connection.send(new ChunkUnloadPacket(chunkpos.blockX, chunkpos.blockZ));
        }
    }

    public void setRespawnRotation(PackedSectionPos sectionposition) {
        this.respawnRotation = sectionposition;
    }

    public boolean isDisconnected() {
        return this.disconnected;
    }

    @Override
    public void resetContainer() {
        // The close packet uses the current menu's id, and must go out before
        // closeContainerInternal replaces the menu with the inventory.
        this.connection.send(new ContainerClosePacket(this.openContainer.containerId));
        this.closeContainerInternal();
    }

    /**
     * Keeps the text after the first "/" up to the first ":" after it. Example: "a/b:c" gives "b".
     * With no "/", indexOf returns -1, so the cut starts at 0.
     */
    public String getDimensionKeyName() {
        String s = this.connection.server.getDimensionLocation().toString();

        s = s.substring(s.indexOf("/") + 1);
        return s.substring(0, s.indexOf(":"));
    }

    @Override
    public void readCustomData(CompoundTag nbttagcompound) {
        super.readCustomData(nbttagcompound);
        // The nether position and recipe book are read only when stored as compounds. A player
        // saved while sleeping is woken on load.
        if (nbttagcompound.hasTagType("enteredNetherPosition", 10)) {
            CompoundTag nbttagcompound1 = nbttagcompound.getCompound("enteredNetherPosition");

            this.enteredNetherPosition = new Vector3(nbttagcompound1.getDouble("x"), nbttagcompound1.getDouble("y"), nbttagcompound1.getDouble("z"));
        }

        this.seenCredits = nbttagcompound.getBoolean("seenCredits");
        if (nbttagcompound.hasTagType("recipeBook", 10)) {
            this.recipeBook3.load(nbttagcompound.getCompound("recipeBook"), this.playerContext.getRecipeManager());
        }

        if (this.isSleeping()) {
            this.stopSleeping();
        }

        // Spawn fields are read only when all three coordinates are present. A missing
        // SpawnDimension keeps the current value, and an unparsable one logs an error and becomes
        // the overworld.
        if (nbttagcompound.hasTagType("SpawnX", 99) && nbttagcompound.hasTagType("SpawnY", 99) && nbttagcompound.hasTagType("SpawnZ", 99)) {
            this.spawnPos = new BlockPos(nbttagcompound.getInt("SpawnX"), nbttagcompound.getInt("SpawnY"), nbttagcompound.getInt("SpawnZ"));
            this.spawnForced = nbttagcompound.getBoolean("SpawnForced");
            this.spawnAngle = nbttagcompound.getFloat("SpawnAngle");
            if (nbttagcompound.contains("SpawnDimension")) {
                this.spawnDimension = (ResourceKey)Level.CODEC.parse(NbtOps.INSTANCE, nbttagcompound.get("SpawnDimension")).resultOrPartial(LOGGER::error).orElse(Level.overworldKey);
            }
        }

    }

    /**
     * Never true for the player itself. Otherwise true when either player has hasEnteredPortal
     * set.
     */
    public boolean canSeeOtherPlayer(ServerSidePlayer entityplayer) {
        if (entityplayer == this) {
            return false;
        } else if (!this.hasEnteredPortal && !entityplayer.hasEnteredPortal) {
            return false;
        } else {
            return true;
        }
    }

    public void sendChatMessage(TextNode ichatbasecomponent, ChatMessageType chatmessagetype, UUID uuid) {
        if (this.canReceiveMessageType(chatmessagetype)) {
            // On a failed send, only GAME_INFO or SYSTEM messages get a red "not delivered"
            // notice, and only if the player accepts SYSTEM messages. The notice embeds the
            // original text cut to 256 characters in yellow.
            this.connection.sendWithListener(new SquadAssignPacket(ichatbasecomponent, chatmessagetype, uuid), (future) -> {
                if (!future.isSuccess() && (chatmessagetype == ChatMessageType.GAME_INFO || chatmessagetype == ChatMessageType.SYSTEM) && this.canReceiveMessageType(ChatMessageType.SYSTEM)) {
                    int maxLength = 256;
                    String string = ichatbasecomponent.getTruncatedText(maxLength);
                    TextBuilder chatComponent = new PlainTextComponent(string).addModifier(ChatColor.YELLOW);
                    this.connection.send(new SquadAssignPacket((new TranslatableComponent("multiplayer.message_not_delivered", chatComponent)).addModifier(ChatColor.RED), ChatMessageType.SYSTEM, uuid));
                }

            });
        }

    }

    @Override
    public void teleportTo(double x, double y, double z) {
        // The channel is flushed right after the teleport, so the move goes out immediately.
        this.moveTo(x, y, z);
        this.connection.flushChannel();
    }

    @Override
    public Optional getExitPortal(ServerLevel destination, BlockPos pos, boolean flag) {
        // The base lookup wins. Otherwise the portal axis is taken from the block at
        // lastPortalPos, with X when the block has no axis, and a portal is found or created at
        // the destination.
        Optional res = super.getExitPortal(destination, pos, flag);
        if (res.isPresent()) {
            return res;
        }
        Axis dir = (Axis) this.level.getState(this.lastPortalPos).getOptionalValue(BlockStateProperties.AXIS).orElse(Axis.X);
        Optional optional = destination.getPortalForcer().findOrCreatePortal(pos, dir);
        if (!optional.isPresent()) {
            LOGGER.error("Unable to create a portal, likely target out of worldborder");
        }

        return optional;
    }

    @Override
    public void onEffectRemoved(MobEffectInstance mobeffect) {
        super.onEffectRemoved(mobeffect);
        this.connection.send(new IndexedEnumPacket(this.getId(), mobeffect.getEffect()));
        // Removing levitation ends the levitation trigger reports that tickMovement makes.
        if (mobeffect.getEffect() == Effects.LEVITATION) {
            this.portalEntryPosition = null;
        }

        CriteriaTriggers.effectsChanged.trigger(this, (Entity)null);
    }

    @Nullable
    private static GameMode readGameType(@Nullable CompoundTag nbttagcompound, String s) {
        // Returns null for a null tag or a missing key; resolveGameType then falls back to the
        // forced or default mode.
        return nbttagcompound != null && nbttagcompound.hasTagType(s, 99) ? GameMode.byId(nbttagcompound.getInt(s)) : null;
    }

    @Override
    public void sendMessage(TextNode ichatbasecomponent, UUID uuid) {
        this.sendChatMessage(ichatbasecomponent, ChatMessageType.SYSTEM, uuid);
    }

    /**
     * A message the tellraw command hands the player: sent to it as sendMessage sends one.
     */
    public void startConverseRewards(TextNode message, UUID sender) {
        this.sendMessage(message, sender);
    }

    @Override
    public int countOtherRecipes(Collection collection) {
        return this.recipeBook3.countRecipes(collection, this);
    }

    @Override
    public void addStatWithAmount(StatType statistic, int i) {
        // The same amount goes to the stat counter and to every scoreboard score tracking this
        // stat for the player.
        this.containerSync.addCount(this, statistic, i);
        this.getScoreboard().forEachScoreForCriteria(statistic, this.getScoreboardName(), (Consumer<Score>) (scoreboardscore) -> {
            scoreboardscore.add(i);
        });
    }

    /**
     * Looks up the team of the second name and uses its alignment id as an index into the criteria
     * array to bump the first name's score. Example: id 3 with a 16-entry array bumps criteria[3].
     * No team, a negative id, or an id at or past the array length does nothing.
     */
    private void sendAdvancementStat(String as, String as1, ObjectiveCriteria[] iscoreboardcriteria) {
        StyleState team = this.getScoreboard().getPlayersTeam(as1);

        if (team != null) {
            int i = team.getAlignment().getId();

            if (i >= 0 && i < iscoreboardcriteria.length) {
                this.getScoreboard().forEachScoreForCriteria(iscoreboardcriteria[i], as, (Consumer<Score>) Score::increment);
            }
        }

    }

    @Override
    public void onEnterCombat() {
        super.onEnterCombat();
        this.connection.send(new CombatEnterPacket());
    }

    @Override
    public void onCriticalHit(Entity entity) {
        this.getLevel().getChunkManager().broadcastAndSend(this, new IndexedEntry2(entity, 4));
    }

    public void teleportToEntity(EntityAnchor argumentanchor_a, Entity entity, EntityAnchor argumentanchor_a1) {
        // The server-side look direction is set from the offset on the entity, and the client gets
        // the entity-based anchor packet.
        super.lookAt(argumentanchor_a, argumentanchor_a1.computeOffset(entity));
        this.connection.send(new SpatialAnchor(argumentanchor_a, entity, argumentanchor_a1));
    }

    @Override
    public void onLandedOn(BlockState iblockdata) {
        CriteriaTriggers.onBlockSteppedOn.trigger(this, iblockdata);
    }

    public void resetLastHealth() {
        // Writes the initial sentinel, so the next tickPlayer resends health and food.
        this.lastHealth = -1.0E8F;
    }

    /**
     * With skylight and a world game type other than ADVENTURE, the player is placed on a random
     * cell of a square around the shared spawn. Otherwise the player is lifted one block at a time
     * from the shared spawn until unobstructed or near the build limit.
     */
    private void spawnNearPosition(ServerLevel worldserver) {
        BlockPos blockposition = worldserver.getSharedSpawnPos();
        int i;
        if (worldserver.getDimension().hasSkyLight() && worldserver.getMapData().getWorldData().getGameType() != GameMode.ADVENTURE) {
            i = Math.max(0, this.playerContext.getPlayerSpawnLimit(worldserver));
            int j = MathUtils.floorToInt(worldserver.getWorldBorder().getDistanceToBorder(blockposition.getX(), blockposition.getZ()));

            // The radius is the server spawn limit, at least 0, shrunk to the distance to the
            // world border. If that distance is 1 or less, the radius becomes 1.
            if (j < i) {
                i = j;
            }

            if (j <= 1) {
                i = 1;
            }
            // The cell count is computed in long and capped at Integer.MAX_VALUE. Example: radius
            // 10 gives a 21 by 21 square, 441 cells.
            long size = (i * 2L + 1) * (i * 2L + 1);
            int squareSide = (int) (size > Integer.MAX_VALUE ? Integer.MAX_VALUE : size);
            int stepIncrement  = this.clampSampleCount(squareSide);
            int searchPosIndex = new Random().nextInt(squareSide);

            // visit every cell of the square once, starting at a random cell
            for (int i1 = 0; i1 < squareSide; ++i1) {
                // The index maps to a column and row of the square. Example: index 50 with radius
                // 10 gives column 50 % 21 = 8 and row 50 / 21 = 2, which is offset (-2, -8) from
                // the spawn.
                int limitedSearchPosition = (searchPosIndex + stepIncrement * i1) % squareSide;
                int placeIndexX = limitedSearchPosition % (i * 2 + 1);
                int placeIndexZ = limitedSearchPosition / (i * 2 + 1);
                BlockPos blockposition1 = SpawnFinder.findSpawnAt(worldserver, blockposition.getX() + placeIndexX - i, blockposition.getZ() + placeIndexZ - i, false);

                if (blockposition1 != null) {
                    // The player is moved to each candidate found, and the search stops at the
                    // first one where the player is unobstructed. If none qualifies, the player
                    // stays at the last candidate found.
                    this.moveTo(blockposition1, 0.0F, 0.0F);
                    if (worldserver.isUnobstructed(this)) {
                        break;
                    }
                }
            }
        } else {
            this.moveTo(blockposition, 0.0F, 0.0F);

            while(!worldserver.isUnobstructed(this) && this.getY() < worldserver.getMaxBuildHeight() - 1) {
                this.setPos(this.getX(), this.getY() + 1.0D, this.getZ());
            }
        }

    }

    public void readGameTypeFromTag(@Nullable CompoundTag nbttagcompound) {
        // Both saved modes are read, and only the current one goes through resolveGameType. The
        // previous mode is stored as read, possibly null.
        this.gameMode.setGameMode(this.resolveGameType(readGameType(nbttagcompound, "playerGameType")), readGameType(nbttagcompound, "previousPlayerGameType"));
    }

    @Override
    public void openCommandBlock(ExecutorBlockEntity commandblock) {
        // The command block is flagged before its update packet is built, so the packet reflects
        // the change.
        commandblock.setNoDrop(true);
        this.sendBlockEntityUpdate(commandblock);
    }

    /**
     * Camera and vehicle are reset first. A target in the same level is a plain teleport. Any
     * other level follows the same packet, removal and placement order as changeDimension, but without
     * portals or a stat resend.
     */
    public void changeDimension(ServerLevel destination, double d0, double d1, double d2, float f, float f1) {
        // Camera and vehicle are reset even for a same-level teleport.
        this.setCameraEntity(this);
        this.stopRiding();
        if (destination == this.level) {
            this.connection.teleport(d0, d1, d2, f, f1);
        } else {
            ServerLevel worldserver1 = this.getLevel();
            LevelProperties worlddata = destination.getLevelProvider();

            this.connection.send(new RespawnPacket(destination.getDimension(), destination.getDimensionKey(), PositionKeyFactory.hashSeed(destination.getWorldSeed()), this.gameMode.getGameMode(), this.gameMode.getPreviousGameMode(), destination.isDebug(), destination.isFlatWorld(), true));
            this.connection.send(new ModeFlagPacket(worlddata.getWorldType(), worlddata.isFlat()));
            this.playerContext.getPlayerList().remove(this);
            worldserver1.removeEntity(this, RemovalReason.CHANGED_DIMENSION);
            this.ejectPassengers();
            // The position is set before setLevel and addDuringTeleport, so the player enters the
            // new level already at the target coordinates.
            this.moveTo(d0, d1, d2, f, f1);
            this.setLevel(destination);
            destination.addDuringTeleport(this);
            this.handleDimensionChange(worldserver1);
            this.connection.teleport(d0, d1, d2, f, f1);
            this.playerContext.getPlayerList().sendLevelInfo(this, destination);
            this.playerContext.getPlayerList().sendAllPlayerInfo(this);
        }

    }

    public void setFoodLevel(int i) {
        float maxLevel = this.getMaxFoodLevel();
        // The food level is stored as a fraction in experienceProgress and capped just below 1. If
        // getMaxFoodLevel() returns 20, the cap is 19/20 = 0.95, so i = 10 gives 0.5, i = 25 gives
        // 0.95 and a negative i gives 0.
        float maxPercentage = (maxLevel - 1) / maxLevel;
        this.experienceProgress = MathUtils.clampFloat((float) i / maxLevel, 0.0F, maxPercentage);
        // Forces the experience packet, which carries experienceProgress.
        this.lastSentExperience = -1;
    }

    @Override
    public void applyDamageAbsorption(ItemStack itemstack, int i) {
        super.applyDamageAbsorption(itemstack, i);
        // Forces the experience packet after the base call, so changes it makes reach the client.
        this.lastSentExperience = -1;
    }

    @Override
    public void attackTargetEntity(Entity entity) {
        // In spectator mode, attacking an entity makes it the camera instead.
        if (this.gameMode.getGameMode() == GameMode.SPECTATOR) {
            this.setCameraEntity(entity);
        } else {
            super.attackTargetEntity(entity);
        }

    }

    /**
     * Sets 5 x 5 x 4 = 100 blocks around the given position: obsidian one block below, air in the
     * three layers from the position upward.
     */
    private void buildPortalFrame(ServerLevel level, BlockPos blockpos) {
        MutableVec3 mutable = blockpos.mutable();
        // The inner x1 offset is applied to X and x0 to Z. The layer at y - 1 gets obsidian, and
        // the three layers above it are cleared to air.
        for(int x0 = -2; x0 <= 2; ++x0) {
            for(int x1 = -2; x1 <= 2; ++x1) {
                for(int y0 = -1; y0 < 3; ++y0) {
                    BlockState state = y0 == -1 ? Blocks.OBSIDIAN.defaultBlockState() : Blocks.AIR.defaultBlockState();
                    // The mutable position is reset from blockpos on every call, so offsets never
                    // add up across iterations.
                    level.setBlockAndUpdate(mutable.copyFrom(blockpos).addInts(x1, y0, x0), state);
                }
            }
        }

    }

    @Nullable
    @Override
    public WeightedPair findDimensionEntryPoint(ServerLevel sa) {
        WeightedPair teleporttarget = super.findDimensionEntryPoint(sa);
        if (teleporttarget != null && this.level.getDimensionKey() == Level.overworldKey && sa.getDimensionKey() == Level.endKey) {
            // Going from the overworld to the end, the entry point is lowered by one block, its
            // velocity dropped and its rotation fixed at yaw 90 and pitch 0. buildPortalFrame then
            // lays obsidian one block under that point.
            final Vector3 vec = teleporttarget.pos.add(0.0D, -1.0D, 0.0D);
            return new WeightedPair(vec, Vector3.ZERO, 90.0F, 0.0F);
        } else {
            return teleporttarget;
        }
    }

    @Override
    public OptionalInt openMenu(@Nullable MenuProvider itileinventory) {
        // A null provider opens nothing and leaves the current menu untouched.
        if (itileinventory == null) {
            return OptionalInt.empty();
        } else {
            if (this.openContainer != this.playerContainer) {
                this.resetContainer();
            }

            // The id is bumped before createMenu, so it advances even when no menu is created.
            this.incrementContainerCounter();
            AbstractContainerMenu container = itileinventory.createMenu(this.containerCounter, this.getInventory(), this);
            // A null menu opens nothing; only a spectator is told why.
            if (container == null) {
                if (this.isSpectator()) {
                    this.onChatMessage((new TranslatableComponent("container.spectatorCantOpen")).addModifier(ChatColor.RED), true);
                }

                return OptionalInt.empty();
            } else {
                // The open packet goes out before the listeners are added and the menu becomes the
                // current one.
                this.connection.send(new BlockEntry2(container.containerId, container.getType(), itileinventory.getDisplayName()));
                this.addMenuListeners(container);
                this.openContainer = container;
                return OptionalInt.of(this.containerCounter);
            }
        }
    }

    private void incrementContainerCounter() {
        // Cycles through 1..100: 0 becomes 1, 57 becomes 58, and 100 wraps to 1. It never produces
        // 0.
        this.containerCounter = this.containerCounter % 100 + 1;
    }

    private boolean canUseAbilitiesNow() {
        return this.playerContext.canUseAbilities();
    }

    @Override
    public boolean canAttackPlayer(Player player) {
        // When the server disallows abilities, every player attack is refused without asking the
        // base class.
        return !this.canUseAbilitiesNow() ? false : super.canAttackPlayer(player);
    }

    public void resetLastActivityTime() {
        this.lastActivityTime = Util.getMillis();
    }

    @Override
    public void onChatMessage(TextNode ichatbasecomponent, boolean flag) {
        // flag selects GAME_INFO instead of CHAT. The two differ in which chat visibilities accept
        // them.
        this.sendChatMessage(ichatbasecomponent, flag ? ChatMessageType.GAME_INFO : ChatMessageType.CHAT, Util.NIL_UUID);
    }

    public PlayerAdvancements getStatsTrackerInternal() {
        return this.statsTracker;
    }

    public void markDisconnected() {
        // The flag is set first. Extra entities are removed, and a sleeping player is woken.
        this.disconnected = true;
        this.removeExtraEntities();
        if (this.isSleeping()) {
            this.wakeUp(true, false);
        }

    }

    @Override
    public void resetStat(StatType stat) {
        // The stat counter goes to 0 and each matching scoreboard score is reset.
        this.containerSync.setCount(this, stat, 0);
        this.getScoreboard().forEachScoreForCriteria(stat, this.getScoreboardName(), (Consumer<Score>) Score::reset);
    }

    public void closeContainerInternal() {
        // The closing menu is told it was removed before its state moves into the inventory menu.
        // Only then does the inventory menu become current.
        this.openContainer.removed(this);
        this.playerContainer.transferState(this.openContainer);
        this.openContainer = this.playerContainer;
    }

    @Override
    public boolean isSpectator() {
        return this.gameMode.getGameMode() == GameMode.SPECTATOR;
    }

    @Override
    public boolean isCreative() {
        return this.gameMode.getGameMode() == GameMode.CREATIVE;
    }

    private boolean isNearSpawn(BlockPos blockposition, Direction3 enumdirection) {
        // Either the bed block or the half opposite its facing counts.
        return this.isNearSpawnInternal(blockposition) || this.isNearSpawnInternal(blockposition.offset(enumdirection.getOpposite()));
    }

    private boolean isNearSpawnInternal(BlockPos blockposition) {
        Vector3 vec3d = Vector3.ofBlockCenterXZ(blockposition);

        // Within 3 blocks on X and Z of the block center and 2 on Y. Example: a bed at x 10 has
        // center x 10.5, so x 13.4 passes and x 13.6 fails.
        return Math.abs(this.getX() - vec3d.getX()) <= 3.0D && Math.abs(this.getY() - vec3d.getY()) <= 2.0D && Math.abs(this.getZ() - vec3d.getZ()) <= 3.0D;
    }

    private boolean isObstructed(BlockPos blockposition, Direction3 enumdirection) {
        // Both spaces above the bed halves must pass isFreeAt.
        blockposition = blockposition.up();

        return !this.isFreeAt(blockposition) || !this.isFreeAt(blockposition.offset(enumdirection.getOpposite()));
    }

    @Override
    public ItemEntity dropItem(ItemStack itemstack, boolean flag, boolean flag1) {
        ItemEntity entityitem = super.dropItem(itemstack, flag, flag1);

        if (entityitem == null) {
            return null;
        } else {
            // The item entity created by the base call is added to the level here.
            this.level.addEntity(entityitem);
            ItemStack itemstack1 = entityitem.getItem();

            // With flag1, the drop counts toward stats. The per-item stat uses the count of the
            // stack passed in and is skipped when the dropped entity holds an empty stack; the
            // DROP stat counts every such drop.
            if (flag1) {
                if (!itemstack1.isEmpty()) {
                    this.addStatWithAmount(Stat.DROPPED.get(itemstack1.getItem()), itemstack.getCount());
                }

                this.awardStat(Stat.DROP);
            }

            return entityitem;
        }
    }

    @Override
    public boolean canAttack(Level level, BlockPos blockposition) {
        // The base check and the level's own interaction check must both pass.
        return super.canAttack(level, blockposition) && level.mayInteract(this, blockposition);
    }

    @Override
    public int getPermissionLevel() {
        // The value comes from the server, looked up by the player's game profile.
        return this.playerContext.getSpawnCountFor(this.getGameProfile());
    }

    @Override
    public Listenable createSpawnPacket() {
        return new EntityPositionPacket(this);
    }

    @Override
    public void addExperienceLevels(int i) {
        // Experience level changes force the experience packet on the next tick.
        super.addExperienceLevels(i);
        this.lastSentExperience = -1;
    }

    @Override
    public void giveExperiencePoints(int i) {
        super.giveExperiencePoints(i);
        this.lastSentExperience = -1;
    }

    @Override
    public void take(Entity entity, int i) {
        super.take(entity, i);
        // The open menu broadcasts right after a pickup, so the client sees the new contents.
        this.openContainer.broadcastChanges();
    }

    public void clearDimensionChange() {
        this.dimensionChangePending = false;
    }

    public boolean isDimensionChangePending() {
        return this.dimensionChangePending;
    }

    @Override
    public boolean hurt(DamageSource damagesource, float f) {
        // Checked in order: general immunity, then the spawn protection window, then
        // player-vs-player rules. Only then does the base class apply damage.
        if (this.isInvulnerableTo(damagesource)) {
            return false;
        }
        // On a dedicated server with abilities enabled, fall damage ignores the spawn protection
        // ticks. OUT_OF_WORLD always ignores them.
        boolean fallDamageAllowed = this.playerContext.isDedicatedServer() && this.canUseAbilitiesNow() && "fall".equals(damagesource.msgId);
        if (!fallDamageAllowed && this.invulnerableTicks > 0 && damagesource != DamageSource.OUT_OF_WORLD) {
            return false;
        }
        // Damage from a player, or from a projectile owned by a player, is refused when that
        // player may not attack this one.
        if (damagesource instanceof EntityDamageSource) {
            Entity entity = damagesource.getTrueEntity();
            if (entity instanceof Player && !this.canAttackPlayer((Player) entity)) {
                return false;
            }
            if (entity instanceof AbstractProjectile) {
                Entity owner = ((AbstractProjectile) entity).getOwner();
                if (owner instanceof Player && !this.canAttackPlayer((Player) owner)) {
                    return false;
                }
            }
        }
        return super.hurt(damagesource, f);
    }

    public ResourceKey getSpawnDimension() {
        return this.spawnDimension;
    }

    public boolean isSpawnForced() {
        return this.spawnForced;
    }

    @Nullable
    public TextNode getTabListDisplayName() {
        return null;
    }

    @Nullable
    public BlockPos getSpawnPos() {
        return this.spawnPos;
    }

    private void sendBlockEntityUpdate(BlockEntity blockentity) {
        // A null block entity or a null update packet sends nothing.
        if (blockentity != null) {
            SlotReference packet = blockentity.getUpdatePacket();
            if (packet != null) {
                this.connection.send(packet);
            }
        }
    }

    @Override
    public void unlockRecipes(ResourceLocation[] aminecraftkey1) {
        // Keys the recipe manager does not know are skipped. The resolved recipes go to the recipe
        // book through countOtherRecipes, and its return value is dropped.
        List list = Lists.newArrayList();
        ResourceLocation[] keys = aminecraftkey1;
        int length = aminecraftkey1.length;

        for(int index = 0; index < length; ++index) {
            ResourceLocation minecraftkey = keys[index];
            this.playerContext.getRecipeManager().getRecipe(minecraftkey).ifPresent(list::add);
        }

        this.countOtherRecipes(list);
    }

    public void setContainerCounterAndLevel(int i) {
        // Sets the level directly and forces the experience packet.
        this.experienceLevel = i;
        this.lastSentExperience = -1;
    }

    // No base class has an item-consumed hook (Player.finishUsingItem fires CONSUME_ITEM itself), so
    // this is the player's own method; nothing calls it yet.
    public void onItemConsumed(ItemStack itemstack) {
        CriteriaTriggers.CONSUME_ITEM.trigger(this, itemstack);
    }

    public void sendTitle(String s, String s1, boolean b0, @Nullable TextNode ichatbasecomponent) {
        // Forwards the four arguments unchanged in one packet.
        this.connection.send(new ResourcePackInfo(s, s1, b0, ichatbasecomponent));
    }

    @Override
    public void completeUsingItem() {
        // Only while an item is actually in use is the entity event sent and the base completion
        // run.
        if (!this.useItem.isEmpty() && this.isUsingItem()) {
            this.connection.send(new SlotRef(this, (byte)9));
            super.completeUsingItem();
        }

    }

    @Override
    public void onEffectAdded(MobEffectInstance mobeffect, @Nullable Entity entity) {
        super.onEffectAdded(mobeffect, entity);
        this.connection.send(new EntityEffectPacket(this.getId(), mobeffect));
        // Gaining levitation records the start tick and position for the trigger in tickMovement.
        if (mobeffect.getEffect() == Effects.LEVITATION) {
            this.portalEntryTick = this.tickCount;
            this.portalEntryPosition = this.position();
        }

        CriteriaTriggers.effectsChanged.trigger(this, entity);
    }

    @Override
    public void onItemInteract(ItemStack itemstack, HandSlot enumhand) {
        // Written books have their contents resolved for this player. When that changes the stack,
        // the menu broadcasts before the book opens on the client for the given hand.
        if (itemstack.isItem(Items.WRITTEN_BOOK)) {
            if (WrittenBookItem.resolveBookContents(itemstack, this.createCommandSourceStack(), this)) {
                this.openContainer.broadcastChanges();
            }

            this.connection.send(new OpenBookPacket(enumhand));
        }
    }

    @Override
    public void wakeUp(boolean flag, boolean flag1) {
        // The wake event is broadcast before the base call, because it must be decided while the
        // player is still sleeping.
        if (this.isSleeping()) {
            this.getLevel().getChunkManager().broadcastAndSend(this, new IndexedEntry2(this, 2));
        }

        super.wakeUp(flag, flag1);
        if (this.connection != null) {
            this.connection.teleport(this.getX(), this.getY(), this.getZ(), this.getYRot(), this.getXRot());
        }

    }

    @Override
    public void stopRiding() {
        // The vehicle is read before the base call. The client is moved only when it actually
        // changed and a connection exists.
        Entity entity = this.getVehicle();

        super.stopRiding();
        if (this.getVehicle() != entity && this.connection != null) {
            this.connection.moveTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), this.getXRot());
        }

    }

    @Override
    public void setSleepingPos(BlockPos blockposition) {
        // Spectators never get a sleeping position.
        if (!this.isSpectator()) {
            super.setSleepingPos(blockposition);
        }
    }

    @Override
    public boolean broadcastToPlayer(ServerSidePlayer entityplayer) {
        // A spectator viewer sees this player only while it is not spectating through another
        // entity. A spectating player is hidden from non-spectators. All other cases go to the
        // base class.
        return entityplayer.isSpectator() ? this.getCameraEntity() == this : (this.isSpectator() ? false : super.broadcastToPlayer(entityplayer));
    }

    /**
     * flag copies inventory, health, food, experience, score and portal position. Otherwise
     * inventory, experience and score carry over only with keepInventory or from a spectator. The
     * remaining state after the branch is always copied.
     */
    public void restoreFrom(ServerSidePlayer entityplayer, boolean flag) {
        this.hasEnteredPortal = entityplayer.hasEnteredPortal;
        this.gameMode.setGameMode(entityplayer.gameMode.getGameMode(), entityplayer.gameMode.getPreviousGameMode());
        if (flag) {
            this.getInventory().copyFrom(entityplayer.getInventory());
            this.setHealth(entityplayer.getHealth());
            // The other player's food data object is assigned, not copied.
            this.foodData = entityplayer.foodData;
            this.experienceLevel = entityplayer.experienceLevel;
            this.experienceTotal = entityplayer.experienceTotal;
            this.experienceProgress = entityplayer.experienceProgress;
            this.setScore(entityplayer.getScore());
            this.lastPortalPos = entityplayer.lastPortalPos;
        } else if (this.level.getWorldData().getBoolean(GameRules.keepInventory) || entityplayer.isSpectator()) {
            this.getInventory().copyFrom(entityplayer.getInventory());
            this.experienceLevel = entityplayer.experienceLevel;
            this.experienceTotal = entityplayer.experienceTotal;
            this.experienceProgress = entityplayer.experienceProgress;
            this.setScore(entityplayer.getScore());
        }

        this.experienceSeed = entityplayer.experienceSeed;
        this.enderChest = entityplayer.enderChest;
        this.getEntityData().set(Player.playerModelFlags, (Byte)entityplayer.getEntityData().get(Player.playerModelFlags));
        // Sentinels force the next tickPlayer to send experience, health and food.
        this.lastSentExperience = -1;
        this.lastHealth = -1.0F;
        this.lastSentFoodLevel = -1;
        this.recipeBook3.copyFrom(entityplayer.recipeBook3);
        this.seenCredits = entityplayer.seenCredits;
        this.enteredNetherPosition = entityplayer.enteredNetherPosition;
        this.setLeftShoulderEntity(entityplayer.getLeftShoulderEntity());
        this.setRightShoulderEntity(entityplayer.getRightShoulderEntity());
    }

    public boolean setGameMode(GameMode enumgamemode) {
        // When the game mode rejects the change, no packet is sent and nothing else changes.
        if (!this.gameMode.trySetGameMode(enumgamemode)) {
            return false;
        } else {
            this.connection.send(new StatusEffectInstance(StatusEffectInstance.TYPE_3, enumgamemode.getId()));
            // Entering spectator resets entity state and dismounts. Any other mode returns the
            // camera to the player.
            if (enumgamemode == GameMode.SPECTATOR) {
                this.resetEntityState();
                this.stopRiding();
            } else {
                this.setCameraEntity(this);
            }

            // onRespawn sends the new abilities and runs the state tick, then any sleep state is
            // ended.
            this.onRespawn();
            this.stopSleepingInternal();
            return true;
        }
    }

    @Override
    public int countCraftableRecipes(Collection collection) {
        return this.recipeBook3.countCraftable(collection, this);
    }

    public long getLastActivityTime() {
        return this.lastActivityTime;
    }

    private void sendStatUpdate(ObjectiveCriteria scoreboardcriteria, int i) {
        // Sets the value directly rather than adding to it, for every score tracking the
        // criterion.
        this.getScoreboard().forEachScoreForCriteria(scoreboardcriteria, this.getScoreboardName(), (Consumer<Score>) (scoreboardscore) -> {
            scoreboardscore.setScore(i);
        });
    }

    public boolean isListedOnline() {
        return this.listedOnline;
    }

    public void setMovementInput(float f, float f1, boolean flag, boolean flag1) {
        // Only while the player controls its movement. A component outside -1..1 is ignored and
        // keeps its old value; for example 1.5 leaves xxa unchanged, while the jump and sneak
        // flags are always applied.
        if (this.isControlledByPlayer()) {
            if (f >= -1.0F && f <= 1.0F) {
                this.xxa = f;
            }

            if (f1 >= -1.0F && f1 <= 1.0F) {
                this.zza = f1;
            }

            this.jumping = flag;
            this.setShiftKeyDown(flag1);
        }

    }
}
