/*
 * Runs the client side of the locally controlled player. Each loaded tick it turns movement input
 * into sprinting, flight toggles, elytra starts, horse-jump charge and auto-jump, and reports the
 * results to the server through the connection field. The private fields record what was last sent
 * (sprint, sneak, position, rotation, ground contact) so that sendStateUpdates sends only what
 * changed. The local item-use flag is kept in line with the synced living flags. portalProgress
 * and portalTime are advanced every tick. The remaining overrides open edit screens through the
 * client instance or route sounds, chat and particles to it.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * The player entity controlled on this client.
 */
public final class ClientPlayer extends AbstractClientPlayer {
    /**
     * Client instance used for screens, options, the sound manager, the particle engine, the
     * tutorial and the chat display.
     */
    public final Minecraft minecraft;
    /**
     * Every packet this class sends goes through this object, and the constructor also takes the
     * player's game profile from it.
     */
    public final LevelData connection;
    /**
     * Recipe book whose tickets useRecipe checks and consumes before telling the server.
     */
    private final RecipeBookGroups recipeBook2;
    private final SyncedIntCounter inventory2;
    /**
     * Ambient sound handlers, filled once in the constructor and ticked at the end of every tick
     * in which the player's chunk is loaded; getCurrentMood reads the biome handler.
     */
    private final List<AmbientSoundHandler> components = Lists.newArrayList();
    /**
     * Set only through handleStatus, which maps statuses 24 to 28 onto 0 to 4.
     */
    private int permissionLevel = 0;
    /**
     * Position last reported to the server. sendStateUpdates measures movement against it and
     * refreshes it only when a position-bearing packet goes out.
     */
    private double lastX;
    private double lastY;
    private double lastZ;
    /**
     * Rotation from the last send that carried rotation: lastYaw is filled from getPitch and
     * lastPitch from getYaw, and sendStateUpdates compares them the same way round.
     */
    private float lastYaw;
    private float lastPitch;
    /**
     * Holds the onGround flag as of the previous sendStateUpdates, so a change in ground contact
     * alone still produces an OnGroundPacket.
     */
    private boolean wasSneaking;
    /**
     * Sneak state last reported to the server; seeded from the constructor's keybindSneak
     * argument.
     */
    private boolean shiftHeld;
    /**
     * Smoothed view angles. applyInput moves each one halfway toward the current angle per call
     * and keeps the value from before that step in the prev fields.
     */
    public float prevRenderYaw;
    public float prevRenderPitch;
    public float renderYaw;
    public float renderPitch;
    /** The size the player is drawn at; a name tag handler sets it back to full size. */
    public float renderScale = 1.0F;
    /**
     * Calls of sendStateUpdates since the last position send; reaching STATIONARY_TICKS forces a
     * position packet.
     */
    private int stillTicks;
    /**
     * Copied from the options on every sendStateUpdates; shouldAutoJump requires it to be true.
     */
    private boolean sprintSetting = true;
    private HandSlot activeHand;
    private boolean autoJumpEnabled;
    /**
     * Pending auto-jump: applyAutoJump sets it to 1, and updateFrequentPlayer then holds jump for
     * one tick while counting it down. shouldAutoJump refuses while it is above zero.
     */
    private int autoJumpTicks;
    /**
     * Sprint state last reported to the server; seeded from the constructor's keybindSprint
     * argument.
     */
    private boolean wasSprinting;
    /**
     * Incremented every updateFrequentPlayer and reset to 0 by every setSprinting call.
     */
    public int ticksSinceMove;
    /**
     * Double-tap sprint window. updateFrequentPlayer opens it at 7 and counts it down each tick; a
     * second qualifying forward press while it is still positive starts sprinting. Sneaking or
     * using an item clears it.
     */
    public int jumpCooldown2;
    /**
     * The window, in ticks, in which a second jump press toggles flying; the first press opens it.
     */
    private int stationaryTicks;
    public float portalProgress;
    public float prevPortalProgress;
    /**
     * Recomputed once per updateFrequentPlayer and returned by isCrouching.
     */
    private boolean crouching;
    private String brand;
    /**
     * Holds isFallFlying from the last updateFrequentPlayer, so onSyncedDataUpdated plays the
     * elytra sound only when fall flying has just begun.
     */
    private boolean wasUsingItem;
    /**
     * Local item-use flag, returned by isUsingItem and kept in line with the synced living flags.
     */
    private boolean usingItem;
    /**
     * Ticks the eyes have spent in water, clamped to 0..PORTAL_MAX_TICKS. It rises by 1 (by 10 for
     * a spectator) while the eyes are submerged and falls by 10 per tick after they leave.
     */
    private int portalTime;
    /**
     * True only for a movement tick in which a boat is ridden with a direction held; cleared at
     * the start of each onMovementTick and by resetFallDistance.
     */
    private boolean movementInputActive;
    /**
     * Horse-jump charge in 0..1, driven by jumpChargeTicks. A negative tick count is the cooldown
     * after a release.
     */
    private float chargeProgress;
    private int jumpChargeTicks;
    /**
     * False until the first handleFall call, which only stores the value as health.
     */
    private boolean fallTrackingStarted;
    public MovementInput input;

    /**
     * Seeds the last-reported sneak and sprint states from the two flags, so the first
     * sendStateUpdates sends a packet only if the live state differs from them. Creates the three
     * ambient sound handlers that tick() runs.
     */
    public ClientPlayer(final Minecraft client, final ClientLevel level, final LevelData levelData, final SyncedIntCounter clientCounter, final RecipeBookGroups book, final boolean keybindSneak, final boolean keybindSprint) {
        super(level, levelData.getGameProfile());
        this.autoJumpEnabled = true;
        this.minecraft = client;
        this.connection = levelData;
        this.inventory2 = clientCounter;
        this.recipeBook2 = book;
        this.shiftHeld = keybindSneak;
        this.wasSprinting = keybindSprint;
        this.components.add(new UnderwaterAmbientSoundHandler(this, client.getSoundManager()));
        this.components.add(new BubbleColumnAmbientSoundHandler(this));
        this.components.add(new BiomeAmbientSoundsHandler(this, client.getSoundManager(), level.getBiomeManager()));
    }

    /**
     * Share of getPortalStrength reached over the first PORTAL_RAMP_TICKS; the remaining 0.4 is
     * added over the ticks from there up to PORTAL_MAX_TICKS.
     */
    private static final float PORTAL_EFFECT_WEIGHT = 0.6f;
    private static final int PORTAL_MAX_TICKS = 600;
    private static final int PORTAL_RAMP_TICKS = 100;
    /**
     * Fraction of the bounding-box width at which the four corner probes of pushOutOfBlock sit
     * from the centre; a width of 0.6 gives 0.21 blocks on each axis.
     */
    private static final double PUSH_OFFSET = 0.35D;
    private static final int STATIONARY_TICKS = 20;
    public void setBrand(String brand) { this.brand = brand; }

    public void setRenderScale(float renderScale) {
        this.renderScale = renderScale;
    }

    public LevelData getConnection() {
        return this.connection;
    }

    /** The connection the player's packets are sent through, as a screen's buttons name it. */
    public LevelData getSender() {
        return this.connection;
    }

    /**
     * The skin a player without one of their own wears, chosen by id.
     */
    public ResourceLocation getDefaultSkin() {
        return DefaultSkins.getDefaultSkin(this.getUUID());
    }

    /**
     * Whether the player moved in the last tick.
     */
    public boolean isMoving() {
        // 1.0E-7 is a squared length, so speeds below about 3.2E-4 blocks per tick count as not
        // moving.
        return this.getDeltaMovement().lengthSqr() > 1.0E-7D;
    }

    public String getBrand() {
        return this.brand;
    }

    /**
     * Leaves health unchanged. In this class health changes only through setHealth, as in
     * handleFall, resetPos and applyDamage.
     */
    @Override
    public void heal(float pitch) {
    }

    @Override
    public @Nullable MobEffectInstance removeEffectNoUpdate(@Nullable MobEffect effect) {
        // Removing nausea zeroes both progress values at once, so the effect stops at once instead
        // of decaying through updatePortalProgress.
        if (effect == Effects.NAUSEA) {
            this.prevPortalProgress = 0.0f;
            this.portalProgress = 0.0f;
        }

        return super.removeEffectNoUpdate(effect);
    }

    @Override
    public void onItemInteract(final ItemStack stack, final HandSlot hand) {
        // Only a writable book opens an editor; any other item does nothing here.
        if (stack.isItem(Items.WRITABLE_BOOK)) {
            this.minecraft.setScreen(new BookEditScreen(this, stack, hand));
        }
    }

    @Override
    public void stopUsingItem() {
        super.stopUsingItem();
        this.usingItem = false;
    }

    @Override
    public Vector3 getMainHandOffset(float deltaTicks) {
        // Outside first-person view the superclass offset is used unchanged.
        if (!this.minecraft.options.getCameraType().isFirstPerson()) {
            return super.getMainHandOffset(deltaTicks);
        }

        // Pitch and yaw are blended with lerpFloat at half the partial tick, then converted to
        // radians.
        float passBy = MathUtils.lerpFloat(deltaTicks * 0.5F, this.getPitch(), this.xRotO) * MathUtils.DEG_TO_RAD_F;
        float yawBy = MathUtils.lerpFloat(deltaTicks * 0.5F, this.getYaw(), this.yRotO) * MathUtils.DEG_TO_RAD_F;
        // The sign of the sideways offset flips with the main hand.
        double handSideScale = this.getMainHandSide() == HandSide.RIGHT ? -1.0D : 1.0D;
        // The offset (±0.39, -0.6, 0.3) is rotated by pitch, then by yaw, and then placed relative
        // to the interpolated eye position.
        return new Vector3(0.39D * handSideScale, -0.6D, 0.3D).rotateX(-passBy).rotateY(-yawBy)
                .add(this.getEyePosition(deltaTicks));
    }

    @Override
    public void swingHand(final HandSlot hand) {
        super.swingHand(hand);
        // The swing is also reported to the server after the local animation starts.
        this.connection.send(new DataMessage(hand));
    }

    /**
     * Gates the movement packets, flying vertical control and the copying of input in applyInput.
     */
    public boolean isCameraEntity() {
        if (this.minecraft.getCameraEntity() == this) {
            return true;
        }
        return false;
    }

    @Override
    public void setSprinting(boolean sprinting) {
        super.setSprinting(sprinting);
        // Any sprint change, on or off, restarts this counter.
        this.ticksSinceMove = 0;
    }

    public void useRecipe(final SlotProvider recipe) {
        // The ticket is removed before the packet is sent, so a second call for the same recipe
        // sends nothing.
        if (!this.recipeBook2.hasTicket(recipe)) {
            return;
        }

        this.recipeBook2.removeTicket(recipe);
        this.connection.send(new WeightedEntry2(recipe));
    }

    private boolean isSprintPossible() {
        // On land a forward impulse of at least 0.8 is needed to sprint; under water any forward
        // impulse counts.
        double sprintSpeedLimit = 0.8D;
        if (this.isUnderWater()) {
            return this.input.hasForwardImpulse();
        }
        return this.input.forwardImpulse >= sprintSpeedLimit;
    }

    /**
     * Compares current sprint, sneak, position, rotation and ground state with the last-sent
     * values and sends packets only for what changed, then records the new baseline. Sprint and
     * sneak changes are sent even when this player is not the camera entity; movement packets are
     * not.
     */
    private void sendStateUpdates() {
        boolean sprinting = this.isSprinting();
        if (sprinting != this.wasSprinting) {
            PlayerInputAction action = sprinting ? PlayerInputAction.START_SPRINTING : PlayerInputAction.STOP_SPRINTING;
            this.connection.send(new PortalRef(this, action));
            this.wasSprinting = sprinting;
        }

        boolean sneaking = this.isShiftKeyDown();
        if (sneaking != this.shiftHeld) {
            PlayerInputAction action = sneaking ? PlayerInputAction.PRESS_SHIFT_KEY : PlayerInputAction.RELEASE_SHIFT_KEY;
            this.connection.send(new PortalRef(this, action));
            this.shiftHeld = sneaking;
        }

        if (!this.isCameraEntity()) {
            return;
        }

        double dx = this.getX() - this.lastX;
        double dy = this.getY() - this.lastY;
        double dz = this.getZ() - this.lastZ;
        // yawDelta is taken from getPitch and pitchDelta from getYaw, each against the field
        // filled from the same getter at the end of this method.
        double yawDelta = this.getPitch() - this.lastYaw;
        double pitchDelta = this.getYaw() - this.lastPitch;
        // 9.0E-4 is a squared distance, so a move under 0.03 blocks does not count on its own.
        boolean positionChanged = dx * dx + dy * dy + dz * dz > 9.0E-4D;
        // Rotation uses exact comparison: any change at all counts.
        boolean rotationChanged = yawDelta != 0.0D || pitchDelta != 0.0D;

        ++this.stillTicks;
        // A position update is forced at least every STATIONARY_TICKS ticks.
        positionChanged = positionChanged || this.stillTicks >= STATIONARY_TICKS;

        if (this.isPassenger()) {
            Vector3 previousVector = this.getDeltaMovement();
            this.connection.send(new MovePlayerPacket(previousVector.x, -999.0D, previousVector.z, this.getYaw(), this.getPitch(),
                    this.onGround));
            positionChanged = false;
        } else if (positionChanged && rotationChanged) {
            this.connection.send(new MovePlayerPacket(this.getX(), this.getY(), this.getZ(), this.getYaw(), this.getPitch(), this.onGround));
        } else if (positionChanged) {
            this.connection.send(new DoublePositionMessage(this.getX(), this.getY(), this.getZ(), this.onGround));
        } else if (rotationChanged) {
            this.connection.send(new SizeRecord(this.getYaw(), this.getPitch(), this.onGround));
        } else if (this.wasSneaking != this.onGround) {
            this.connection.send(new OnGroundPacket(this.onGround));
        }

        // The baseline moves only when a position was sent, so small steps add up. Steps of 0.02
        // blocks are 4.0E-4 squared after one tick, but 0.04 blocks (1.6E-3 squared) after two,
        // which triggers a send.
        if (positionChanged) {
            this.lastX = this.getX();
            this.lastY = this.getY();
            this.lastZ = this.getZ();
            this.stillTicks = 0;
        }

        if (rotationChanged) {
            this.lastYaw = this.getPitch();
            this.lastPitch = this.getYaw();
        }

        this.wasSneaking = this.onGround;
        // Refreshed every call, so a change in the options reaches shouldAutoJump within a tick.
        this.sprintSetting = this.minecraft.options.sprintSetting;
    }

    @Override
    public void openCommandBlock(final ExecutorBlockEntity commandBlock) {
        this.minecraft.setScreen(new CommandBlockEditScreen(commandBlock));
    }

    @Override
    public boolean isEffectiveAi() {
        return true;
    }

    public void openMinecartCommandBlock(final CommandBlockEntity commandBlock) {
        this.minecraft.setScreen(new EntityTracker(commandBlock.getLogic()));
    }

    /**
     * The editor of a command block's logic, as the player uses it (Player.onRecipeBookOpen).
     */
    @Override
    public void openMinecartCommandBlock(final CommandBlockLogic logic) {
        this.minecraft.setScreen(new EntityTracker(logic));
    }

    public void sendHorseJump() {
        // The charge is sent as a whole-number percentage: a charge of 0.45 floors to 45.
        this.connection.send(new PortalRef(this, PlayerInputAction.START_RIDING_JUMP, MathUtils.floorFloatToInt(this.getChargeProgress() * 100.0F)));
    }

    public float getCurrentMood() {
        // Returns the first biome handler's moodiness, or 0 if the list holds none.
        for (AmbientSoundHandler handler : this.components) {
            if (handler instanceof BiomeAmbientSoundsHandler) {
                return ((BiomeAmbientSoundsHandler) handler).getMoodiness();
            }
        }
        return 0.0F;
    }

    public void respawn() {
        this.connection.send(new ClientCommandPacket(ClientCommand.PERFORM_RESPAWN));
    }

    public void chat(String message) {
        this.connection.send(new BoundedStringPacket(message));
    }

    // The chat line under the name the pause-time handler sends it by.
    public void sendMessage(String message) {
        this.chat(message);
    }

    /** Asks the server to switch this player's game mode, through the gamemode command. */
    public void setGameMode(GameMode mode) {
        this.chat("/gamemode " + mode.getName());
    }

    /**
     * Stands the player up. When a level is set, it tries heights from the current y upward in
     * 1-block steps until the level reports the player unobstructed or y leaves the level's
     * min/max range, then zeroes motion and pitch. If no free spot is found, the player stays at
     * the last height tried, below getMaxY. Health is refilled and deathTime cleared even without
     * a level.
     */
    public void resetPos() {
        this.setPose(EntityPose.STANDING);
        if (this.level != null) {
            double y = this.getY();
            // Move up until the player no longer collides with anything.
            while (y > this.level.getMinY() && y < this.level.getMaxY()) {
                this.setPos(this.getX(), y, this.getZ());
                if (this.level.isUnobstructed(this)) {
                    break;
                }
                y = y + 1.0;
            }
            this.setDeltaMovement(Vector3.ZERO);
            this.setXRot(0.0F);
        }
        this.setHealth(this.getMaxHealth());
        this.deathTime = 0;
    }

    public SyncedIntCounter getStatsCounter() {
        return this.inventory2;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public boolean isMovingSlowly() {
        // Passed to input.tick each updateFrequentPlayer.
        return this.isCrouching() || this.isVisuallyCrawling();
    }

    public boolean isSprintSetting() {
        return this.sprintSetting;
    }

    @Override
    public boolean updateInWaterState() {
        boolean wasSwimming = this.swimming;
        // The swimming flag captured before super.updateInWaterState is compared with its result:
        // the enter sound and underwater loop play only on a false-to-true change, and the exit
        // sound only on true-to-false. Spectators get neither sound.
        boolean inWater = super.updateInWaterState();
        if (this.isSpectator()) {
            return this.swimming;
        }

        if (!wasSwimming && inWater) {
            this.level.playLocalSound(this.getX(), this.getY(), this.getZ(), SoundEventKeys.AMBIENT_UNDERWATER_ENTER, MobType.AMBIENT, 1.0F, 1.0F, false);
            this.minecraft.getSoundManager().play(new AmbientSound(this, SoundEventKeys.AMBIENT_UNDERWATER_LOOP));
        }

        if (wasSwimming && !inWater) {
            this.level.playLocalSound(this.getX(), this.getY(), this.getZ(), SoundEventKeys.AMBIENT_UNDERWATER_EXIT, MobType.AMBIENT, 1.0F, 1.0F, false);
        }

        // The return value is the swimming flag, not the result of super.updateInWaterState.
        return this.swimming;
    }

    @Override
    public boolean isUsingItem() {
        // Reads the local flag maintained by startUsingItem, stopUsingItem and
        // onSyncedDataUpdated.
        return this.usingItem;
    }

    private boolean hasMovementImpulse() {
        Vec2 moveVector = this.input.getMoveVector();
        // Any nonzero component counts, however small.
        return moveVector.x != 0.0F || moveVector.y != 0.0F;
    }

    public boolean isMovementInputActive() {
        return this.movementInputActive;
    }

    @Override
    public void tickDeath() {
        this.deathTime++;
        // The equality check removes the entity exactly once, on the twentieth death tick.
        if (this.deathTime == 20) {
            this.remove(RemovalReason.KILLED);
        }
    }

    public boolean isRidingJumpable() {
        Entity vehicle = this.getVehicle();
        // Requires a vehicle that is a Tracker reporting isActive2.
        return this.isPassenger() && vehicle instanceof Tracker && ((Tracker) vehicle).isActive2();
    }

    @Override
    public void onChatMessage(TextNode message, boolean overlay) {
        // Overlay messages go to the overlay line and never reach the chat history.
        if (overlay) {
            this.minecraft.gui.setOverlayMessage(message, false);
            return;
        }

        this.minecraft.gui.getChatHud().addMessage(message);
    }

    @Override
    public void onPlaySound(final ConfigHolder sound, final MobType source, final float volume, final float pitch) {
        this.level.playLocalSound(this.getX(), this.getY(), this.getZ(), sound, source, volume, pitch, false);
    }

    @Override
    public boolean isPushedByFluid() {
        // A flying player is never pushed by fluid, whatever the superclass would say.
        return !this.getAbilities().flying && super.isPushedByFluid();
    }

    @Override
    public void playSound(final ConfigHolder sound, final float volume, final float pitch) {
        this.level.playLocalSound(this.getX(), this.getY(), this.getZ(), sound, this.getSoundSource(), volume, pitch, false);
    }

    @Override
    public void tick() {
        // While the chunk column under the player is not loaded nothing runs at all, including
        // super.tick and the sound handlers.
        if (this.level.hasChunkAt(this.getBlockX(), this.getBlockZ())) {
            super.tick();
            if (this.isPassenger()) {
                // A passenger sends rotation and its input (strafe, forward, jump, sneak) every
                // tick. Vehicle movement is sent as well when the root vehicle is another entity
                // that this client controls.
                this.connection.send(new SizeRecord(this.getYaw(), this.getPitch(), this.onGround));
                this.connection.send(new PanelSpec(this.xxa, this.zza, this.input.jumping, this.input.sneaking));
                Entity rootVehicle = this.getRootVehicle();
                if (rootVehicle != this && rootVehicle.isControlledByLocalInstance()) {
                    this.connection.send(new VehicleMovePacket(rootVehicle));
                }
            } else if (!this.isDeadOrDying()) {
                // A dead player sends no moves: one sent after its respawn request would reach the new player.
                this.sendStateUpdates();
            }

            // The sound handlers tick after the network sends, whether riding, alive or dying.
            for (AmbientSoundHandler handler : this.components) {
                handler.tick();
            }
        }
    }

    @Override
    public void startUsingItem(final HandSlot hand) {
        // Does nothing for an empty hand or while an item is already in use, so a call for the
        // other hand mid-use does not change activeHand.
        if (!this.getItemInHand(hand).isEmpty() && !this.isUsingItem()) {
            super.startUsingItem(hand);
            this.usingItem = true;
            this.activeHand = hand;
        }
    }

    public boolean drop(boolean fullStack) {
        // The selected slot is emptied locally before the packet is sent. The packet goes out even
        // when nothing was removed; the return value tells whether anything was.
        PlayerAction action = fullStack ? PlayerAction.DROP_ALL_ITEMS : PlayerAction.DROP_ITEM;
        ItemStack removed = this.getInventory().removeFromSelected(fullStack);
        this.connection.send(new PositionUpdate(action, BlockPos.ZERO, Direction3.DOWN));
        return !removed.isEmpty();
    }

    @Override
    public boolean isMovedByWater() {
        return !this.getAbilities().flying && super.isMovedByWater();
    }

    private boolean shouldAutoJump() {
        // Auto-jump needs the sprint setting copied from the options, no pending jump, ground
        // contact, no edge-keeping, no vehicle, some movement input, and a block jump factor of at
        // least 1.
        return this.isSprintSetting() && this.autoJumpTicks <= 0 && this.onGround && !this.isStayingOnGroundSurface()
                && !this.isPassenger() && this.hasMovementImpulse() && this.getBlockJumpFactor() >= 1.0;
    }

    @Override
    public void onCriticalHit(final Entity target) {
        this.minecraft.particleEngine.createTrackingEmitter(target, ParticleTypes.CRIT);
    }

    @Override
    public void onAttackEntity(final Entity target) {
        this.minecraft.particleEngine.createTrackingEmitter(target, ParticleTypes.ENCHANTED_HIT);
    }

    @Override
    public boolean isLocalPlayer() {
        return true;
    }

    /**
     * Runs the per-tick movement logic in a fixed order. It counts down the timers and advances
     * portal progress, then captures last tick's jump and sneak input and sprint viability before
     * input.tick refreshes the input, so that press and release edges can be detected. Sprinting,
     * flight, elytra, water and horse-jump handling follow, then super.updateFrequentPlayer.
     * Landing while flying outside spectator mode ends flight last.
     */
    @Override
    public void updateFrequentPlayer() {
        this.ticksSinceMove++;
        if (this.jumpCooldown2 > 0) {
            this.jumpCooldown2--;
        }
        if (this.stationaryTicks > 0) {
            this.stationaryTicks--;
        }

        this.updatePortalProgress();
        boolean jumpRequested = this.input.jumping;
        boolean sneakInput = this.input.sneaking;
        // Captured before input.tick so that a forward impulse newly crossing the sprint threshold
        // can be told apart from one already held.
        boolean sprintViable = this.isSprintPossible();
        // Crouching needs room to crouch and no flying or swimming. It is on when sneak is held,
        // or when the player is awake and cannot stand up.
        this.crouching = !this.getAbilities().flying && !this.isSwimming() && this.canEnterPose(EntityPose.CROUCHING)
                && (this.isShiftKeyDown() || !this.isSleeping() && !this.canEnterPose(EntityPose.STANDING));

        this.input.tick(this.isMovingSlowly());
        this.minecraft.getTutorial().onInput(this.input);
        // Using an item scales movement input to 20%: a full forward 1.0 becomes 0.2, below the
        // 0.8 sprint threshold. It also clears the double-tap window.
        if (this.isUsingItem() && !this.isPassenger()) {
            this.input.strafeImpulse *= 0.2F;
            this.input.forwardImpulse *= 0.2F;
            this.jumpCooldown2 = 0;
        }

        boolean queuedJump = false;
        // A pending auto-jump forces jump on for this tick; queuedJump keeps that forced press
        // from counting as a flight double-tap.
        if (this.autoJumpTicks > 0) {
            this.autoJumpTicks--;
            queuedJump = true;
            this.input.jumping = true;
        }

        // Each corner probe may set horizontal velocity toward a free neighbour; a later probe
        // overwrites the same axis component of an earlier one.
        if (!this.noPhysics) {
            this.pushOutOfBlock(this.getX() - this.getBbWidth() * PUSH_OFFSET, this.getZ() + this.getBbWidth() * PUSH_OFFSET);
            this.pushOutOfBlock(this.getX() - this.getBbWidth() * PUSH_OFFSET, this.getZ() - this.getBbWidth() * PUSH_OFFSET);
            this.pushOutOfBlock(this.getX() + this.getBbWidth() * PUSH_OFFSET, this.getZ() - this.getBbWidth() * PUSH_OFFSET);
            this.pushOutOfBlock(this.getX() + this.getBbWidth() * PUSH_OFFSET, this.getZ() + this.getBbWidth() * PUSH_OFFSET);
        }

        if (sneakInput) {
            this.jumpCooldown2 = 0;
        }

        // The food level must be above 6, unless the player may fly.
        boolean hungryEnough = this.getFoodData().getFoodLevel() > 6.0F || this.getAbilities().mayFly;
        // Double-tap sprint: when the forward impulse newly reaches the threshold on the ground or
        // under water, a first press with the sprint key up opens a 7-tick window. A press inside
        // the window, or with the key held, starts sprinting.
        if ((this.onGround || this.isUnderWater()) && !sneakInput && !sprintViable && this.isSprintPossible()
                && !this.isSprinting() && hungryEnough && !this.isUsingItem() && !this.hasEffect(Effects.BLINDNESS)) {
            if (this.jumpCooldown2 <= 0 && !this.minecraft.options.keySprint.isDown()) {
                this.jumpCooldown2 = 7;
            } else {
                this.setSprinting(true);
            }
        }

        // Holding the sprint key starts sprinting directly; in water this happens only when
        // submerged.
        if (!this.isSprinting() && (!this.isInWater() || this.isUnderWater()) && this.isSprintPossible() && hungryEnough && !this.isUsingItem()
                && !this.hasEffect(Effects.BLINDNESS) && this.minecraft.options.keySprint.isDown()) {
            this.setSprinting(true);
        }

        if (this.isSprinting()) {
            boolean stopSprinting = !this.input.hasForwardImpulse() || !hungryEnough;
            // On land, sprinting stops without forward impulse, with food too low, on a horizontal
            // collision, or when in water but not submerged.
            boolean stopOnLand = stopSprinting || this.horizontalCollision || this.isInWater() && !this.isUnderWater();
            if (this.isSwimming()) {
                // && binds tighter than ||: a swimmer stops either on leaving the water, or when
                // airborne, not sneaking and out of forward impulse or food.
                if (!this.onGround && !this.input.sneaking && stopSprinting || !this.isInWater()) {
                    this.setSprinting(false);
                }
            } else if (stopOnLand) {
                this.setSprinting(false);
            }
        }

        boolean sentAction = false;
        // Every local change to flying is followed by onRespawn, which sends the abilities packet.
        if (this.getAbilities().mayFly) {
            if (this.minecraft.gameMode.isSpectator()) {
                if (!this.getAbilities().flying) {
                    this.getAbilities().flying = true;
                    sentAction = true;
                    this.onRespawn();
                }
            } else if (!jumpRequested && this.input.jumping && !queuedJump) {
                if (this.stationaryTicks == 0) {
                    this.stationaryTicks = 7;
                } else if (!this.isSwimming()) {
                    this.getAbilities().flying = !this.getAbilities().flying;
                    sentAction = true;
                    this.onRespawn();
                    this.stationaryTicks = 0;
                }
            }
        }

        // Gliding starts only on a fresh jump press that did not toggle flight, while not flying,
        // riding or climbing. The elytra must pass SimpleBlock.hasNextPage and
        // tryToStartFallFlying must succeed; only then is the packet sent.
        if (this.input.jumping && !sentAction && !jumpRequested && !this.getAbilities().flying && !this.isPassenger()
                && !this.onClimbable()) {
            ItemStack chestItem = this.getItemBySlot(EquipmentSlot.CHEST);
            if (chestItem.isItem(Items.ELYTRA) && SimpleBlock.hasNextPage(chestItem) && this.tryToStartFallFlying()) {
                this.connection.send(new PortalRef(this, PlayerInputAction.START_FALL_FLYING));
            }
        }

        this.wasUsingItem = this.isFallFlying();
        if (this.isInWater() && this.input.sneaking && this.isAffectedByFluids()) {
            this.goDownInWater();
        }

        if (this.isEyeInFluid(FluidTags.water)) {
            int delta = this.isSpectator() ? 10 : 1;
            this.portalTime = MathUtils.clampInt(this.portalTime + delta, 0, PORTAL_MAX_TICKS);
        } else if (this.portalTime > 0) {
            this.isEyeInFluid(FluidTags.water);
            this.portalTime = MathUtils.clampInt(this.portalTime - 10, 0, PORTAL_MAX_TICKS);
        }

        // Sneak subtracts 1 and jump adds 1, so holding both cancels out. Otherwise vertical
        // velocity changes by three times the fly speed: a fly speed of 0.05 adds 0.15 per tick.
        if (this.getAbilities().flying && this.isCameraEntity()) {
            int yMotion = 0;
            if (this.input.sneaking) {
                --yMotion;
            }
            if (this.input.jumping) {
                ++yMotion;
            }
            if (yMotion != 0) {
                this.setDeltaMovement(this.getDeltaMovement().add(0.0D, yMotion * this.getAbilities().getFlySpeed() * 3.0F, 0.0D));
            }
        }

        if (this.isRidingJumpable()) {
            Tracker horse = (Tracker) this.getVehicle();
            // After a release the count is set to -10 and climbs back one per tick; the charge is
            // cleared when it reaches 0.
            if (this.jumpChargeTicks < 0) {
                ++this.jumpChargeTicks;
                if (this.jumpChargeTicks == 0) {
                    this.chargeProgress = 0.0F;
                }
            }

            // Release edge: the vehicle gets the charge as a percentage and the same value is sent
            // to the server.
            if (jumpRequested && !this.input.jumping) {
                this.jumpChargeTicks = -10;
                horse.setLevel(MathUtils.floorFloatToInt(this.getChargeProgress() * 100.0F));
                this.sendHorseJump();
            } else if (!jumpRequested && this.input.jumping) {
                this.jumpChargeTicks = 0;
                this.chargeProgress = 0.0F;
            } else if (jumpRequested) {
                ++this.jumpChargeTicks;
                if (this.jumpChargeTicks < 10) {
                    this.chargeProgress = (float) this.jumpChargeTicks * 0.1F;
                } else {
                    this.chargeProgress = 0.8F + 2.0F / (float) (this.jumpChargeTicks - 9) * 0.1F;
                }
            }
        } else {
            this.chargeProgress = 0.0F;
        }

        super.updateFrequentPlayer();
        if (this.onGround && this.getAbilities().flying && !this.minecraft.gameMode.isSpectator()) {
            this.getAbilities().flying = false;
            this.onRespawn();
        }
    }

    @Override
    public void resetContainer() {
        // The close packet goes out first. closeContainer then calls super.resetContainer rather
        // than this override, so only one packet is sent.
        this.connection.send(new ByteValuePacket(this.openContainer.containerId));
        this.closeContainer();
    }

    @Override
    public boolean startRiding(final Entity entity, final boolean dismount) {
        if (!super.startRiding(entity, dismount)) {
            return false;
        } else {
            // A minecart gets two riding sounds, one created with true and one with false.
            if (entity instanceof AbstractMinecart cart) {
                this.minecraft.getSoundManager().play(new MinecartRidingSound(this, cart, true));
                this.minecraft.getSoundManager().play(new MinecartRidingSound(this, cart, false));
            }

            // Riding a boat copies its getPitch value into xRotO, the x rotation and
            // setStrafeInput.
            if (entity instanceof Boat) {
                this.xRotO = entity.getPitch();
                this.setXRot(entity.getPitch());
                this.setStrafeInput(entity.getPitch());
            }

            return true;
        }
    }

    @Override
    public void applyInput() {
        super.applyInput();
        // Only the camera entity copies input into its movement fields. Render angles move halfway
        // per call: renderYaw 0 with yaw 90 gives 45, then 67.5.
        if (this.isCameraEntity()) {
            this.xxa = this.input.strafeImpulse;
            this.zza = this.input.forwardImpulse;
            this.jumping = this.input.jumping;
            this.prevRenderPitch = this.renderPitch;
            this.prevRenderYaw = this.renderYaw;
            this.renderYaw = (float) (this.renderYaw + (this.getYaw() - this.renderYaw) * 0.5);
            this.renderPitch = (float) (this.renderPitch + (this.getPitch() - this.renderPitch) * 0.5);
        }
    }

    @Override
    public void onUpdateAbilities(final SignBlockEntity player) {
        this.minecraft.setScreen(new SignEditScreen(player, this.minecraft.isTextFilteringEnabled()));
    }

    @Override
    public void onTradeSelected(final StructureBlockEntity pair) {
        this.minecraft.setScreen(new StructureBlockEditScreen(pair));
    }

    @Override
    public void handleStatus(byte status) {
        // Statuses 24 to 28 carry the permission level.
        if (status >= 24 && status <= 28) {
            // Status 24 gives level 0 and 28 gives level 4; these statuses never reach the
            // superclass.
            this.setPermissionLevel(status - 24);
            return;
        }

        super.handleStatus(status);
    }

    @Override
    public void onRespawn() {
        // Sends the current abilities; this class calls it after each change to flying.
        this.connection.send(new BooleanFlagsPacket(this.getAbilities()));
    }

    public void setInputState(final float xpProgress, final int experienceTotal, final int experienceLevel) {
        this.experienceProgress = xpProgress;
        this.experienceTotal = experienceTotal;
        this.experienceLevel = experienceLevel;
    }

    @Override
    public void onClickRecipe(final JigsawBlockEntity recipe) {
        this.minecraft.setScreen(new JigsawBlockEditScreen(recipe));
    }

    @Override
    public void resetFallDistance() {
        super.resetFallDistance();
        // Landing also clears the boat input flag until the next movement tick sets it.
        this.movementInputActive = false;
    }

    public RecipeBookGroups getRecipeBook() {
        return this.recipeBook2;
    }

    @Override
    public float getViewYaw(float partialTicks) {
        // Yaw is returned without interpolation; partialTicks is unused.
        return this.getYaw();
    }

    @Override
    public void onSyncedDataUpdated(EntityData key) {
        super.onSyncedDataUpdated(key);
        if (LIVING_FLAGS.equals(key)) {
            // Bit 1 of the living flags means using and bit 2 selects the off hand: a value of 3
            // means using with the off hand. Local state is changed only when it differs, so an
            // echo of the current state starts nothing again.
            boolean isUsing = (((Byte) this.entityData.get(LIVING_FLAGS)) & 1) > 0;
            HandSlot hand = (((Byte) this.entityData.get(LIVING_FLAGS)) & 2) > 0 ? HandSlot.OFF_HAND : HandSlot.MAIN_HAND;
            if (isUsing && !this.usingItem) {
                this.startUsingItem(hand);
            } else if (!isUsing && this.usingItem) {
                this.stopUsingItem();
            }
        }

        // The elytra sound plays when fall flying is on but was off at the last
        // updateFrequentPlayer.
        if (DATA_SHARED_FLAGS.equals(key) && this.isFallFlying() && !this.wasUsingItem) {
            this.minecraft.getSoundManager().play(new TrackedEntityAnimator(this));
        }
    }

    /**
     * The first call only stores the value as health. Later calls compute health minus the value:
     * at 0 or below, health becomes the value, with extraTicks 10 when strictly negative.
     * Otherwise the difference goes to lastHurt, extraTicks is set to 20, health becomes the value
     * and hurt time is set to 10. Health 20 with value 15 gives 5, so the second path runs.
     */
    public void handleFall(final float fallDistance) {
        if (!this.fallTrackingStarted) {
            this.setHealth(fallDistance);
            this.fallTrackingStarted = true;
            return;
        }

        float remainingHealth = this.getHealth() - fallDistance;
        if (remainingHealth <= 0.0F) {
            this.setHealth(fallDistance);
            if (remainingHealth < 0.0F) {
                this.extraTicks = 10;
            }
        } else {
            this.lastHurt = remainingHealth;
            this.extraTicks = 20;
            this.setHealth(fallDistance);
            this.hurtDuration = 10;
            this.hurtTime = this.hurtDuration;
        }
    }

    @Override
    public float getViewPitch(float partialTicks) {
        // Passengers use the superclass's view pitch; everyone else uses the current pitch
        // directly.
        return this.isPassenger() ? super.getViewPitch(partialTicks) : this.getPitch();
    }

    @Override
    public void applyDamage(DamageSource source, float amount) {
        // Damage lowers health only when the player is not invulnerable to the source; no lower
        // bound is applied here.
        if (!this.isInvulnerableTo(source)) {
            this.setHealth(this.getHealth() - amount);
        }

    }

    /**
     * If the column at (x, player y, z) is blocked, picks the free horizontal neighbour whose
     * shared edge is nearest the probe point and sets the velocity on that axis to 0.1 toward it.
     * Velocity on the other axes is left as is. With every neighbour blocked, nothing changes.
     */
    private void pushOutOfBlock(final double x, final double z) {
        BlockPos pos = new BlockPos(x, this.getY(), z);
        if (this.isPositionBlocked(pos)) {
            double dx = x - pos.getX();
            double dz = z - pos.getZ();

            Direction3 direction = null;
            double closestDistance = Double.MAX_VALUE;

            for(Direction3 candidate : new Direction3[] { Direction3.WEST, Direction3.EAST, Direction3.NORTH, Direction3.SOUTH }) {
                double projection = candidate.getAxis().choose(dx, 0.0D, dz);
                // Distance to the edge on the candidate's side: a probe 0.2 into the block is 0.2
                // from the west edge and 0.8 from the east, so west wins if it is free.
                double distanceToEdge = candidate.getAxisDirection() == Polarity.POSITIVE ? 1.0D - projection : projection;
                if (distanceToEdge < closestDistance && !this.isPositionBlocked(pos.offset(candidate))) {
                    closestDistance = distanceToEdge;
                    direction = candidate;
                }
            }

            if (direction != null) {
                Vector3 vector = this.getDeltaMovement();
                if (direction.getAxis() == Axis.X) {
                    this.setDeltaMovement(0.1D * direction.getStepX(), vector.y, vector.z);
                } else {
                    this.setDeltaMovement(vector.x, vector.y, 0.1D * direction.getStepZ());
                }
            }

        }
    }

    @Override
    public boolean damage(DamageSource source, float amount) {
        // Always refuses damage and returns false; health is changed only through applyDamage and
        // the other setHealth paths.
        return false;
    }

    @Override
    public void onAnvilUse(final ItemStack output, final ItemStack input, final Hand2 slot) {
        this.minecraft.getTutorial().relay(output, input, slot);
    }

    public void closeContainer() {
        // Calls the superclass reset directly, so no close packet is sent from here.
        super.resetContainer();
        this.minecraft.setScreen((Screen2)null);
    }

    @Override
    public int getPermissionLevel() {
        return this.permissionLevel;
    }

    /**
     * Structure block outlines show to a player who may use those blocks (creative with
     * permission level 2 or more) ...
     */
    public boolean isShowingStructures() {
        return this.isIdleWithoutFood();
    }

    /**
     * ... and to a spectator.
     */
    public boolean isShowingBoundingBoxes() {
        return this.isSpectator();
    }

    @Override
    public void move(MoverType mover, Vector3 travel) {
        // Only horizontal displacement that the move actually produced, after collisions, is
        // passed to auto-jump.
        double previousX = this.getX();
        double previousZ = this.getZ();
        super.move(mover, travel);
        float deltaX = (float)(this.getX() - previousX);
        float deltaZ = (float)(this.getZ() - previousZ);
        this.applyAutoJump(deltaX, deltaZ);
    }

    public void setAutoJumpEnabled(boolean autoJumpEnabled) {
        this.autoJumpEnabled = autoJumpEnabled;
    }

    @Override
    public void onMovementTick() {
        super.onMovementTick();
        // Cleared every movement tick, so it reflects only this tick's boat input.
        this.movementInputActive = false;
        if (this.getVehicle() instanceof Boat boat) {
            boat.setInput(this.input.left, this.input.right, this.input.up, this.input.down);
            this.movementInputActive = this.movementInputActive | (this.input.left || this.input.right || this.input.up || this.input.down);
        }
    }

    @Override
    public HandSlot getActiveHand() {
        return this.activeHand;
    }

    public void openInventory() {
        this.connection.send(new PortalRef(this, PlayerInputAction.OPEN_INVENTORY));
    }

    @Override
    public void sendMessage(TextNode component, UUID uuid) {
        // The sender id is ignored; every message is added to the chat display.
        this.minecraft.gui.getChatHud().addMessage(component);
    }

    /**
     * Standing in a portal closes any open screen that is not a pause or win screen (container
     * screens send a close packet first). It adds 0.0125 per tick, reaching 1.0 after 80 ticks,
     * and clears isOnPortal, so the flag must be set again each tick. Nausea with over 60 ticks
     * left adds about 1/150 per tick. Otherwise progress falls by 0.05 per tick, taking 20 ticks
     * from 1.0 to 0.
     */
    private void updatePortalProgress() {
        this.prevPortalProgress = this.portalProgress;
        if (this.isOnPortal) {
            if (this.minecraft.screen != null && !this.minecraft.screen.isPauseScreen() && !(this.minecraft.screen instanceof WinScreen)) {
                if (this.minecraft.screen instanceof AbstractContainerGui) {
                    this.resetContainer();
                }

                this.minecraft.setScreen((Screen2)null);
            }

            // The trigger sound plays only while progress is exactly 0, on the first portal tick
            // after a full decay.
            if (this.portalProgress == 0.0F) {
                this.minecraft.getSoundManager().play(PositionedSoundInstance.createAmbientUnattenuated(SoundEventKeys.BLOCK_PORTAL_TRIGGER, this.random.nextFloat() * 0.4F + 0.8F, 0.25F));
            }

            this.portalProgress += 0.0125F;
            if (this.portalProgress >= 1.0F) {
                this.portalProgress = 1.0F;
            }

            this.isOnPortal = false;
        } else if (this.hasEffect(Effects.NAUSEA) && this.getEffect(Effects.NAUSEA).getDuration() > 60) {
            this.portalProgress += 0.006666667F;
            if (this.portalProgress > 1.0F) {
                this.portalProgress = 1.0F;
            }
        } else {
            if (this.portalProgress > 0.0F) {
                this.portalProgress -= 0.05F;
            }

            if (this.portalProgress < 0.0F) {
                this.portalProgress = 0.0F;
            }
        }

        this.processPortalCooldown();
    }

    @Override
    public boolean canSpawnSprintParticle() {
        return this.getAbilities().flying ? false : super.canSpawnSprintParticle();
    }

    public float getChargeProgress() {
        return this.chargeProgress;
    }

    /**
     * Zero unless the eyes are in water. The first 100 ticks give up to 0.6 and the rest ramp to
     * 1.0 at 600: portalTime 50 gives 0.3, and 350 gives 0.6 + 250/500 × 0.4 = 0.8.
     */
    public float getPortalStrength() {
        if (!this.isEyeInFluid(FluidTags.water)) {
            return 0.0f;
        }

        float max = PORTAL_MAX_TICKS;
        float min = PORTAL_RAMP_TICKS;

        if (portalTime >= max) {
            return 1.0f;
        }

        float local = MathUtils.clampFloat(portalTime / min, 0.0f, 1.0f) * PORTAL_EFFECT_WEIGHT;
        local += (portalTime < min ? 0.0f : MathUtils.clampFloat((portalTime - min) / (max - min), 0.0f, 1.0f))
                * (1.0f - PORTAL_EFFECT_WEIGHT);
        return local;
    }

    @Override
    public boolean isUnderWater() {
        // Reports the swimming flag that updateInWaterState maintains.
        return this.swimming;
    }

    /**
     * In water with the eyes above it.
     */
    public boolean isAtWaterSurface() {
        return this.isInWater() && !this.isEyeInFluid(FluidTags.water);
    }

    @Override
    public boolean isShiftKeyDown() {
        // input may still be null, which counts as not sneaking.
        if (this.input != null && this.input.sneaking) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isCrouching() {
        return this.crouching;
    }

    /**
     * Decides from one move whether to queue a jump onto a step ahead. The move, or the input
     * turned by yaw when there was no move, gives a direction. Both side rays at 0.51 above the
     * feet are traced over a reach ahead, and the first box they cross, plus blocks above it, is
     * checked against the jump height. A jump is queued only for a top more than 0.5 and at most
     * maxJumpHeight above the feet.
     */
    public void applyAutoJump(float deltaX, float deltaZ) {
        if (!this.shouldAutoJump()) {
            return;
        }

        final Vector3 start = this.position();
        final Vector3 target = start.add(deltaX, 0.0D, deltaZ);
        Vector3 direction = new Vector3(deltaX, 0.0D, deltaZ);
        float speed = this.getSpeed();
        // This is a squared length, so 0.001 means a step of about 0.032 blocks.
        float distance = (float)direction.lengthSquared();
        if (distance <= 0.001F) {
            // Without actual movement, fall back to the movement input rotated by the view angle.
            final Vec2 moveVector = this.input.getMoveVector();
            final float strafe = speed * moveVector.x;
            final float forward = speed * moveVector.y;
            final float sin = MathUtils.sin(this.getYaw() * MathUtils.DEG_TO_RAD_F);
            final float cos = MathUtils.cos(this.getYaw() * MathUtils.DEG_TO_RAD_F);
            direction = new Vector3(strafe * cos - forward * sin, direction.y, forward * cos + strafe * sin);
            distance = (float)direction.lengthSquared();
            if (distance <= 0.001F) {
                return;
            }
        }

        // 1/inverseLength is close to the step length, which the reach below reuses.
        float inverseLength = MathUtils.fastInvSqrt(distance);
        Vector3 normalized = direction.scale(inverseLength);
        Vector3 look = this.getLookAngle();
        float alignment = (float)(look.x * normalized.x + look.z * normalized.z);
        // Moving more than slightly away from the look direction (dot product below -0.15) never
        // auto-jumps.
        if (alignment < -0.15F) {
            return;
        }

        final PredicateHolder context = PredicateHolder.of(this);
        // The block at the top of the bounding box and the one above it must both have empty
        // shapes, or there is no room to rise.
        final BlockPos feetPos = new BlockPos(this.getX(), this.getBoundingBox().maxY, this.getZ());
        BlockState feetState = this.level.getState(feetPos);
        if (!feetState.getShape(this.level, feetPos, context).isEmpty()) {
            return;
        }

        BlockPos headPos = feetPos.up();
        BlockState headState = this.level.getState(headPos);
        if (!headState.getShape(this.level, headPos, context).isEmpty()) {
            return;
        }

        float reachFactor = 7.0F;
        float maxJumpHeight = 1.2F;
        // Each jump boost level adds 0.75: amplifier 0 gives 1.95 and amplifier 1 gives 2.7.
        if (this.hasEffect(Effects.JUMP_BOOST)) {
            maxJumpHeight += (this.getEffect(Effects.JUMP_BOOST).getAmplifier() + 1) * 0.75F;
        }

        // Reach is the larger of 7 × speed and the step length; a speed of 0.1 gives 0.7 blocks.
        final float reach = Math.max(speed * 7.0F, 1.0F / inverseLength);
        final Vector3 end = target.add(normalized.scale(reach));
        final float width = this.getBbWidth();
        final float height = this.getBbHeight();
        // Covers the path from start to end and the body height, widened by the full width on x
        // and z.
        final BoundingBox searchBox = new BoundingBox(start, end.add(0.0D, height, 0.0D)).inflate(width, 0.0D, width);
        final Vector3 startRaised = start.add(0.0D, 0.5099999904632568D, 0.0D);
        final Vector3 endRaised = end.add(0.0D, 0.5099999904632568D, 0.0D);
        final Vector3 sideOffset = normalized.cross(new Vector3(0.0D, 1.0D, 0.0D)).scale(width * 0.5F);
        final Vector3 leftStart = startRaised.subtract(sideOffset);
        final Vector3 leftEnd = endRaised.subtract(sideOffset);
        final Vector3 rightStart = startRaised.add(sideOffset);
        final Vector3 rightEnd = endRaised.add(sideOffset);
        // This sentinel stays in place when no box is crossed, and then no jump is queued.
        float obstacleTop = Float.MIN_VALUE;
        final Iterator<BoundingBox> iterator = this.level.getCollisions(this, searchBox, (Predicate<Entity>) entity -> true)
                .flatMap(shape -> shape.toBoundingBoxList().stream()).iterator();

        while (iterator.hasNext()) {
            BoundingBox obstacle = iterator.next();
            // Only the first box crossed by either side ray is examined; the loop breaks after it.
            if (!obstacle.intersectsPoints(leftStart, leftEnd) && !obstacle.intersectsPoints(rightStart, rightEnd)) {
                continue;
            }

            obstacleTop = (float)obstacle.maxY;
            Vector3 center = obstacle.getCenter();
            BlockPos columnPos = new BlockPos(center);

            // Block rows above the obstacle are checked while i < maxJumpHeight. At 1.2 or 1.95
            // only the first row is checked; at 2.7 two rows are. A row topping out above the jump
            // height aborts, and from the second row on the matching space above the head must
            // also be empty.
            for(int i = 1; i < maxJumpHeight; ++i) {
                BlockPos abovePos = columnPos.above(i);
                BlockState aboveState = this.level.getState(abovePos);

                VoxelShape shape;
                if (!(shape = aboveState.getShape(this.level, abovePos, context)).isEmpty()) {
                    obstacleTop = (float)shape.calculateMaxOffset(Axis.Y) + abovePos.getY();
                    if (obstacleTop - this.getY() > maxJumpHeight) {
                        return;
                    }
                }

                if (i > 1) {
                    headPos = headPos.up();
                    headState = this.level.getState(headPos);
                    if (!headState.getShape(this.level, headPos, context).isEmpty()) {
                        return;
                    }
                }
            }
            break;
        }

        if (obstacleTop != Float.MIN_VALUE) {
            float offset = (float)(obstacleTop - this.getY());
            // A slab top 0.5 above the feet is not enough; a full block at 1.0 with the default
            // 1.2 limit queues the jump.
            if (!(offset <= 0.5F) && !(offset > maxJumpHeight)) {
                this.autoJumpTicks = 1;
            }
        }
    }

    private boolean isPositionBlocked(final BlockPos blockPos) {
        final BoundingBox box = this.getBoundingBox();
        // The box is the block's column across the player's vertical extent, shrunk by 1.0E-7 so
        // that faces which only touch do not count.
        BoundingBox checkBox = new BoundingBox(blockPos.getX(), box.minY, blockPos.getZ(), blockPos.getX() + 1.0D, box.maxY, blockPos.getZ() + 1.0D).deflate(1.0E-7D);
        return this.level.collidesWith(this, checkBox, (BiPredicate<BlockState, BlockPos>) (state, pos) -> {
            return state.isPassableThrough(this.level, pos);
        });
    }

    public boolean isAutoJumpEnabled() {
        return this.autoJumpEnabled;
    }
}
