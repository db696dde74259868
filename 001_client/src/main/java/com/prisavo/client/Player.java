/*
 * Runs the shared state and behaviour of a player entity, kept in one abstract class that concrete
 * players extend by supplying isSpectator and isCreative. Inventory, ender chest, food, abilities,
 * experience and item cooldowns live in fields, while absorption, score, model flags, main arm and
 * the two shoulder tags go through entityData so they are synced; initDataTracker must define
 * those ids before anything reads them. Each tick, tick() advances the sleep timer, water state,
 * container validity, tracked position, server statistics, coordinate clamp, attack charge and
 * pose. updateFrequentPlayer handles regeneration, pickups, bobbing and shoulder drops, and travel
 * and rideTick turn each tick's displacement into movement statistics. writeCustomData and
 * readCustomData save and load the same tag keys.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import javax.annotation.Nullable;

/**
 * Abstract: concrete players supply isSpectator and isCreative. Many hooks below have empty bodies
 * here, so on this class they have no effect.
 */
public abstract class Player
extends LivingEntity {
    /**
     * Same value as the cap on returnSleepTimer that tick, isSleepingLong and wakeUp use, though
     * those methods write the literal 100.
     */
    public static final int MAX_SLEEP_TIMER = 100;
    public static final float STEP_HEIGHT = 1.5f;
    private static final int RESPAWN_DELAY = 25;
    /**
     * getOfflineUuid writes this prefix out literally rather than reading this field.
     */
    public static final String OFFLINE_PLAYER_PREFIX = "OfflinePlayer:";
    public static final int TICKS_PER_SECOND = 20;
    public static final int AIR_REGEN_TICKS = 10;
    /**
     * getSlot subtracts this offset, so slot 200 maps to ender chest slot 0 and slot 205 to slot
     * 5.
     */
    public static final int ENDER_SLOT_OFFSET = 200;
    public static final int MAX_NAME_LENGTH = 16;
    public static final float DEFAULT_WIDTH = 0.6f;
    public static final float COMPACT_WIDTH = 0.6f;
    public static final float STANDING_EYE_HEIGHT = 1.62f;
    /**
     * Box 0.6 wide and 1.8 tall. getDimensionsForPose falls back to it for any pose missing from
     * poseDimensions.
     */
    public static final EntityDimensions standingDimensions = EntityDimensions.scalable(0.6f, 1.8f);
    /**
     * Synced absorption hearts. setAbsorptionAmount raises negative values to 0 before storing.
     */
    private static final EntityData absorption = EntityDataManager.defineId(Player.class, EntityDataSerializers.floatStreamCodec);
    private static final EntityData score = EntityDataManager.defineId(Player.class, EntityDataSerializers.integerSerializer);
    /**
     * Byte bit mask of visible model parts. hasPlayerModelPart requires every bit of a part's mask
     * to be set.
     */
    public static final EntityData playerModelFlags = EntityDataManager.defineId(Player.class, EntityDataSerializers.byteSerializer);
    /**
     * Byte 0 means left arm; any other value reads as right. initDataTracker defaults it to 1.
     */
    public static final EntityData mainArm = EntityDataManager.defineId(Player.class, EntityDataSerializers.byteSerializer);
    /**
     * An empty compound means nothing sits on that shoulder. tryEquipShoulder and
     * dropShoulderEntities rely on isEmpty to tell free from taken.
     */
    public static final EntityData leftShoulderEntity = EntityDataManager.defineId(Player.class, EntityDataSerializers.compoundStreamCodec);
    public static final EntityData rightShoulderEntity = EntityDataManager.defineId(Player.class, EntityDataSerializers.compoundStreamCodec);
    /**
     * Filled once in the static block at the end of the class and read by getDimensionsForPose.
     */
    private static final Map poseDimensions;
    private final GameProfile gameProfile;
    private final PlayerInventory inventory;
    public final InventoryMenu playerContainer;
    /**
     * Starts as playerContainer. tick and resetContainer set it back to playerContainer, and tick
     * and onCloseScreen check it for null before use.
     */
    public AbstractContainerMenu openContainer;
    public FoodData foodData;
    /**
     * Whole levels. addExperienceLevels and applyDamageAbsorption clamp it at 0, and on a clamp
     * they also zero progress and total.
     */
    public int experienceLevel;
    public int experienceTotal;
    /**
     * Fraction of getXpNeededForNextLevel earned toward the next level. giveExperiencePoints keeps
     * it in [0, 1) after its loops.
     */
    public float experienceProgress;
    /**
     * The turn of 180 degrees the constructor sets. No base class holds such a field and nothing
     * reads it yet.
     */
    public float MAX_UPDATE_DEPTH;
    /**
     * Replaced by a new random int whenever levels are spent in applyDamageAbsorption. A stored
     * value of 0 is replaced on load.
     */
    public int experienceSeed;
    /**
     * Lagging copy of the position, advanced a quarter of the gap per tick by
     * updateTrackedPosition. The prev fields hold the previous tick's values.
     */
    public double trackedX;
    public double trackedY;
    public double trackedZ;
    public double prevTrackedX;
    public double prevTrackedY;
    public double prevTrackedZ;
    /**
     * Eased toward the horizontal speed, capped at 0.1, in updateFrequentPlayer. It is set to 0
     * each ride tick.
     */
    public float bob;
    public float prevBob;
    public ChestBlockEntity enderChest;
    /**
     * Counted down by one per tick in tick() until it reaches 0.
     */
    public int xpCooldown;
    /**
     * Rewritten every tick by updateInWaterState from whether the eyes are in water.
     */
    public boolean swimming;
    private final PlayerAbilities abilities;
    public final float defaultFlyingSpeed;
    /**
     * Counted down by one per call of updateFrequentPlayer until it reaches 0.
     */
    public int damageCooldown;
    /**
     * Ticks since the last reset, raised once per tick. getAttackCooldownProgress divides it by
     * getAttackCooldownTicks.
     */
    private int attackStrengthTicker;
    /**
     * Set by setSleeping and by status bytes 22 (true) and 23 (false) in handleStatus.
     */
    private boolean sleeping;
    /**
     * While in bed it climbs to a cap of 100. After leaving bed a non-zero value keeps climbing
     * and drops to 0 at 110. wakeUp sets it to 0 or to 100.
     */
    private int returnSleepTimer;
    /**
     * tickCount at the last level-up sound. addExperienceLevels waits more than 100 ticks before
     * playing another.
     */
    private int lastLevelUpTime;
    /**
     * Copy of the main-hand stack from the previous tick, compared in tick to decide whether the
     * attack charge restarts.
     */
    private ItemStack lastHeldItem;
    private final CooldownTracker itemCooldowns;
    /**
     * Value of level.getSeed() when a shoulder was last filled. dropShoulderEntities compares
     * against it to hold the entity for a short while.
     */
    private long lastShoulderCheckTime;
    /**
     * Ticks of extra hurt protection left: set on the client when its health drops, counted down
     * on the server each tick.
     */
    public int extraTicks;
    @Nullable
    public FishingHookEntity fishHook;

    @Override
    public MobType getCategory() {
        return MobType.PLAYERS;
    }

    public boolean isSleeping() {
        return this.sleeping;
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }

    /**
     * The size argument is not consulted. The result depends only on the pose: 0.4 lying flat,
     * 1.27 crouching, otherwise 1.62, the same as STANDING_EYE_HEIGHT.
     */
    @Override
    public float getActiveEyeHeight(EntityPose pose, EntityDimensions size) {
        switch (pose) {
            case FALL_FLYING:
            case SPIN_ATTACK:
            case SWIMMING: {
                return 0.4f;
            }
            case CROUCHING: {
                return 1.27f;
            }
        }
        return 1.62f;
    }

    public void dropShoulderEntities() {
        // Nothing drops until level.getSeed() is more than 20 past the value stored by
        // tryEquipShoulder. Clearing each side to an empty tag right after spawning keeps the same
        // entity from being spawned twice.
        if (this.lastShoulderCheckTime + 20L < this.level.getSeed()) {
            this.respawnEntityOnShoulder(this.getLeftShoulderEntity());
            this.setLeftShoulderEntity(new CompoundTag());
            this.respawnEntityOnShoulder(this.getRightShoulderEntity());
            this.setRightShoulderEntity(new CompoundTag());
        }
    }

    private void respawnEntityOnShoulder(CompoundTag tag) {
        // Runs only on the server and only for a non-empty tag. This server check is what makes
        // the ServerLevel cast below hold.
        if (!(this.level.isClientSide || tag.isEmpty())) {
            // The entity is rebuilt from its saved tag. A tamable one is given this player's UUID
            // as owner, then it is placed 0.7 above the player's feet and added as a fresh entity.
            EntityType.readEntity(tag, this.level).ifPresent(entity -> {
                if (entity instanceof TamableAnimal) {
                    ((TamableAnimal)entity).setOwnerUuid(this.uuid);
                }
                entity.setPosition(this.getX(), this.getY() + (double)0.7f, this.getZ());
                ((ServerLevel)this.level).addFreshEntity(entity);
            });
        }
    }

    public void setScore(int n) {
        // Goes through entityData so the value reaches watchers. addScore and giveExperiencePoints
        // also change it.
        this.entityData.set(score, n);
    }

    @Override
    public String getScoreboardName() {
        return this.getGameProfile().getName();
    }

    @Override
    public void initDataTracker() {
        super.initDataTracker();
        this.entityData.define(absorption, Float.valueOf(0.0f));
        this.entityData.define(score, 0);
        this.entityData.define(playerModelFlags, (byte)0);
        this.entityData.define(mainArm, (byte)1);
        this.entityData.define(leftShoulderEntity, new CompoundTag());
        this.entityData.define(rightShoulderEntity, new CompoundTag());
    }

    @Override
    public int getBaseXpReward(Player attackingPlayer) {
        if (!this.level.getWorldData().getBoolean(GameRules.keepInventory) && !this.isSpectator()) {
            int i = this.experienceLevel * 7;
            if (i > 100) {
                return 100;
            }
            return i;
        }
        return 0;
    }

    /**
     * Passengers return at once; rideTick credits them through addVehicleMovement instead.
     * Otherwise deltas in blocks become centimetres, and the first matching case wins: swimming,
     * eyes under water, in water, climbing, on ground, fall flying, then plain airborne.
     */
    public void updateMovementStats(double dx, double dy, double dz) {
        if (this.isPassenger()) {
            return;
        }
        if (this.isSwimmingAllowed()) {
            // Swimming uses the full 3D distance. Exhaustion is 0.01 per metre: 250 cm gives 0.01
            // × 250 × 0.01 = 0.025.
            int n = Math.round((float)Math.sqrt(dx * dx + dy * dy + dz * dz) * 100.0f);
            if (n > 0) {
                this.addStatValue(Stat.SWIM_ONE_CM, n);
                this.addExhaustion(0.01f * (float)n * 0.01f);
            }
        } else if (this.isEyeInFluid(FluidTags.water)) {
            int n = Math.round((float)Math.sqrt(dx * dx + dy * dy + dz * dz) * 100.0f);
            if (n > 0) {
                this.addStatValue(Stat.WALK_UNDER_WATER_ONE_CM, n);
                this.addExhaustion(0.01f * (float)n * 0.01f);
            }
        } else if (this.isInWater()) {
            // Moving in shallow water counts only the horizontal part of the motion.
            int n = Math.round((float)Math.sqrt(dx * dx + dz * dz) * 100.0f);
            if (n > 0) {
                this.addStatValue(Stat.WALK_ON_WATER_ONE_CM, n);
                this.addExhaustion(0.01f * (float)n * 0.01f);
            }
        } else if (this.isClimbing()) {
            // Only upward movement on a ladder or vine counts; climbing down records nothing.
            if (dy > 0.0) {
                this.addStatValue(Stat.CLIMB_ONE_CM, (int)Math.round(dy * 100.0));
            }
        } else if (this.onGround) {
            int n = Math.round((float)Math.sqrt(dx * dx + dz * dz) * 100.0f);
            if (n > 0) {
                if (this.isSprinting()) {
                    this.addStatValue(Stat.SPRINT_ONE_CM, n);
                    // Sprinting costs 0.1 exhaustion per metre: 300 cm gives 0.1 × 300 × 0.01 =
                    // 0.03. Crouching and walking below use a factor of 0, so they add nothing.
                    this.addExhaustion(0.1f * (float)n * 0.01f);
                } else if (this.isCrouching()) {
                    this.addStatValue(Stat.CROUCH_ONE_CM, n);
                    this.addExhaustion(0.0f * (float)n * 0.01f);
                } else {
                    this.addStatValue(Stat.WALK_ONE_CM, n);
                    this.addExhaustion(0.0f * (float)n * 0.01f);
                }
            }
        } else if (this.isFallFlying()) {
            int n = Math.round((float)Math.sqrt(dx * dx + dy * dy + dz * dz) * 100.0f);
            // Recorded even when n is 0, unlike the other branches.
            this.addStatValue(Stat.AVIATE_ONE_CM, n);
        } else {
            int n = Math.round((float)Math.sqrt(dx * dx + dz * dz) * 100.0f);
            // Airborne horizontal motion counts as falling only above 25 cm in one step.
            if (n > 25) {
                this.addStatValue(Stat.FALL_ONE_CM, n);
            }
        }
    }

    @Override
    public boolean isSwimmingAllowed() {
        // Flying players and spectators never enter the swimming path, whatever the base class
        // decides.
        return !this.abilities.flying && !this.isSpectator() && super.isSwimmingAllowed();
    }

    public int countCraftableRecipes(Collection recipes) {
        return 0;
    }

    public void openCommandBlock(ExecutorBlockEntity commandBlock) {
    }

    public boolean updateInWaterState() {
        this.swimming = this.isEyeInFluid(FluidTags.water);
        return this.swimming;
    }

    /**
     * Uses the 3D distance in centimetres and credits it by vehicle type. A vehicle matching none
     * of the listed types records nothing. rideTick supplies the delta measured across
     * super.rideTick.
     */
    private void addVehicleMovement(double dx, double dy, double dz) {
        int n;
        if (this.isPassenger() && (n = Math.round((float)Math.sqrt(dx * dx + dy * dy + dz * dz) * 100.0f)) > 0) {
            Entity entity = this.getVehicle();
            if (entity instanceof AbstractMinecart) {
                this.addStatValue(Stat.MINECART_ONE_CM, n);
            } else if (entity instanceof Boat) {
                this.addStatValue(Stat.BOAT_ONE_CM, n);
            } else if (entity instanceof Strider) {
                this.addStatValue(Stat.STRIDER_ONE_CM, n);
            } else if (entity instanceof AbstractHorse) {
                this.addStatValue(Stat.HORSE_ONE_CM, n);
            } else if (entity instanceof Drowned) {
                this.addStatValue(Stat.DROWNED_ONE_CM, n);
            }
        }
    }

    public boolean canAttackPlayer(Player other) {
        // No team on the attacker means the attack is allowed, and so does a different team.
        // Teammates may attack only when team.canUpdate() returns true.
        Team team = this.getTeam();
        Team team2 = other.getTeam();
        if (team == null) {
            return true;
        }
        if (!team.isSameAs(team2)) {
            return true;
        }
        return team.canUpdate();
    }

    public void applyDamageAbsorption(ItemStack stack, int n) {
        // Spends n levels. Going below 0 floors at 0 and wipes progress and total. The seed is
        // redrawn on every call, even when n is 0.
        this.experienceLevel -= n;
        if (this.experienceLevel < 0) {
            this.experienceLevel = 0;
            this.experienceProgress = 0.0f;
            this.experienceTotal = 0;
        }
        this.experienceSeed = this.random.nextInt();
    }

    /**
     * Three cases, tried in order. A charged ChargeableBlock passing isHardcore yields
     * findTarget's result and loses one charge unless bl2 is set or nothing was found. A working
     * bed yields its stand-up spot. Otherwise, only when bl is set, both this block and the one
     * above must be air.
     */
    public static Optional findRespawnPosition(ServerLevel serverWorld, BlockPos pos, float f, boolean bl, boolean bl2) {
        BlockState blockState = serverWorld.getState(pos);
        CustomBlock block = blockState.getBehaviour();
        if (block instanceof ChargeableBlock && ((Integer)blockState.getValue(ChargeableBlock.CHARGE)).intValue() > 0 && ChargeableBlock.isHardcore(serverWorld)) {
            Optional optional = ChargeableBlock.findTarget(EntityType.PLAYER, serverWorld, pos);
            if (!bl2 && optional.isPresent()) {
                serverWorld.setBlock(pos, blockState.withProperty(ChargeableBlock.CHARGE, ((Integer)blockState.getValue(ChargeableBlock.CHARGE)).intValue() - 1), 3);
            }
            return optional;
        }
        if (block instanceof BedBlock && BedBlock.doesBedWork(serverWorld)) {
            return BedBlock.findStandUpPosition(EntityType.PLAYER, serverWorld, pos, f);
        }
        if (!bl) {
            return Optional.empty();
        }
        boolean bl3 = block.isAir();
        boolean bl4 = serverWorld.getState(pos.up()).getBehaviour().isAir();
        if (bl3 && bl4) {
            // Feet at the block centre, lifted 0.1: pos (10, 64, -3) gives (10.5, 64.1, -2.5).
            return Optional.of(new Vector3((double)pos.getX() + 0.5, (double)pos.getY() + 0.1, (double)pos.getZ() + 0.5));
        }
        return Optional.empty();
    }

    public Either trySleep(BlockPos pos) {
        // The timer restarts at 0 so isSleepingLong waits the full 100 ticks again. The result is
        // always the right side holding Singleton.INSTANCE; this method builds no left value.
        this.checkBedLocation(pos);
        this.returnSleepTimer = 0;
        return Either.right(Singleton.INSTANCE);
    }

    @Override
    public ItemStack finishUsingItem(Level world, ItemStack stack) {
        // Food is applied before super.finishUsingItem, so the stack is read while it still holds
        // the eaten item.
        this.getFoodData().eatItem(stack.getItem(), stack);
        this.addStat(Stat.ITEM_USED.get(stack.getItem()));
        // Burp pitch falls between 0.9 and 1.0. The null player argument is passed straight to
        // playSound.
        world.playSound((Player)null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_PLAYER_BURP, MobType.PLAYERS, 0.5f, world.random.nextFloat() * 0.1f + 0.9f);
        // The consume trigger fires only for ServerSidePlayer instances, the type its argument
        // needs.
        if (this instanceof ServerSidePlayer) {
            CriteriaTriggers.CONSUME_ITEM.trigger((ServerSidePlayer)this, stack);
        }
        return super.finishUsingItem(world, stack);
    }

    @Override
    public void setStackInSlot(EquipmentSlot slot, ItemStack stack) {
        // onEquipItemRemoved is called with the incoming stack before any slot is touched, even
        // for slot types that are then ignored.
        this.onEquipItemRemoved(stack);
        if (slot == EquipmentSlot.MAINHAND) {
            this.onEquipItem(stack);
            // The main hand is whichever hotbar index inventory.selected points at, so the write
            // follows the current selection.
            this.inventory.mainSlots.set(this.inventory.selected, stack);
        } else if (slot == EquipmentSlot.OFFHAND) {
            this.onEquipItem(stack);
            this.inventory.offhandSlots.set(0, stack);
        } else if (slot.getSlotType() == EquipmentType.ARMOR) {
            this.onEquipItem(stack);
            this.inventory.armorSlots.set(slot.getIndex(), stack);
        }
    }

    public boolean isSleepingLong() {
        // True once the player has been in bed long enough for tick to push the timer to its cap
        // of 100.
        if (!this.isInBed() || this.returnSleepTimer < 100) {
            return false;
        }
        return true;
    }

    public boolean hasSleptLongEnough() {
        return this.isSleepingLong();
    }

    public static UUID getOfflineUuid(String username) {
        // UUID.nameUUIDFromBytes builds a type 3 UUID from the UTF-8 bytes, so the same name
        // always maps to the same id.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public int getXpDropAmount() {
        return 10;
    }

    @Override
    public boolean isPlayer() {
        return true;
    }

    private TextBuilder decorateName(TextBuilder component) {
        // Clicking the name suggests "/tell <name> " in chat, hovering shows the entity hover
        // event, and shift-click inserts the bare name.
        String string = this.getGameProfile().getName();
        return component.transform((UnaryOperator<Style>)style -> style.withClickEvent(new ClickEvent(ClickEventAction.SUGGEST_COMMAND, "/tell " + string + " ")).withHoverEvent(this.createHoverEvent()).withInsertion(string));
    }

    @Override
    public ImmutableList getDismountPoses() {
        return ImmutableList.of(EntityPose.STANDING, EntityPose.CROUCHING, EntityPose.SWIMMING);
    }

    @Override
    public boolean damage(DamageSource source, float amount) {
        // The order matters. Invulnerability checks come first, then noActionTime is reset for any
        // hit that got that far, and a dying player refuses further damage before the shoulders
        // are emptied.
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        if (this.abilities.invulnerable && !source.isBypassInvul()) {
            return false;
        }
        this.noActionTime = 0;
        if (this.isDeadOrDying()) {
            return false;
        }
        this.dropShoulderEntities();
        // Only explosions scale with difficulty. With 10 damage, Peaceful gives 0 and the hit
        // returns false, Easy gives min(6, 10) = 6, and Hard gives 15. On Easy a hit of 1 stays 1,
        // because min keeps the smaller value.
        if (source.isExplosionSource()) {
            if (this.level.getDifficulty() == Difficulty.PEACEFUL) {
                amount = 0.0f;
            }
            if (this.level.getDifficulty() == Difficulty.EASY) {
                amount = Math.min(amount / 2.0f + 1.0f, amount);
            }
            if (this.level.getDifficulty() == Difficulty.HARD) {
                amount = amount * 3.0f / 2.0f;
            }
        }
        // A zero amount, from Peaceful or from the caller, stops here without reaching the base
        // damage code.
        if (amount == 0.0f) {
            return false;
        }
        return super.damage(source, amount);
    }

    public void onTradeSelected(StructureBlockEntity merchant) {
    }

    @Override
    public boolean canBeSwept() {
        return !this.getAbilities().invulnerable && super.canBeSwept();
    }

    public float getAttackCooldownProgress(float f) {
        // (ticker + partial) / cooldown, clamped to [0, 1]. With an attack speed of 4 the cooldown
        // is 5 ticks, so ticker 2 with partial 0.5 gives 0.5.
        return MathUtils.clampFloat(((float)this.attackStrengthTicker + f) / this.getAttackCooldownTicks(), 0.0f, 1.0f);
    }

    // No base hook: LivingEntity has no path where a blocked hit hurts the used item, and nothing
    // calls this yet, so the stray @Override is dropped.
    public void processUsingItemCharge(float f) {
        // Only a shield in use is handled. Amounts under 3 cost no durability. From 3 up the cost
        // is 1 + floor(f): 5.7 costs 6. A shield that breaks is cleared from its hand and from
        // useItem, and a sound plays.
        if (this.useItem.isItem(Items.SHIELD)) {
            if (!this.level.isClientSide) {
                this.addStat(Stat.ITEM_USED.get(this.useItem.getItem()));
            }
            if (f >= 3.0f) {
                int i = 1 + MathUtils.floorFloatToInt(f);
                HandSlot hand = this.getUsedItemHand();
                // The break callback swings the hand that held the item, captured before the stack
                // is damaged.
                this.useItem.hurtAndBreak(i, this, (Consumer<Player>)player -> player.swingHand(hand));
                if (this.useItem.isEmpty()) {
                    if (hand == HandSlot.MAIN_HAND) {
                        this.setStackInSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
                    } else {
                        this.setStackInSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
                    }
                    this.useItem = ItemStack.EMPTY;
                    this.playSound(SoundEventKeys.ENTITY_PLAYER_ATTACK_SWEEP, 0.8f, 0.8f + this.level.random.nextFloat() * 0.4f);
                }
            }
        }
    }

    public float getAttackSpeedAttribute() {
        return (float)this.getAttributeValue(Mobs.LUCK);
    }

    @Override
    public void onSpawn() {
        super.onSpawn();
        this.updateSwingTime();
        // Lines the head yaw up with the body yaw when the entity spawns.
        this.yHeadRot = this.getYRot();
    }

    public int getExperienceSeed() {
        return this.experienceSeed;
    }

    public void addExperienceLevels(int levels) {
        this.experienceLevel += levels;
        if (this.experienceLevel < 0) {
            this.experienceLevel = 0;
            this.experienceProgress = 0.0f;
            this.experienceTotal = 0;
        }
        // The sound plays only when gaining levels onto a multiple of 5, and only more than 100
        // ticks after the last one. Volume is min(level/30, 1) × 0.75: level 15 gives 0.375 and
        // level 35 gives 0.75.
        if (levels > 0 && this.experienceLevel % 5 == 0 && (float)this.lastLevelUpTime < (float)this.tickCount - 100.0f) {
            float f = this.experienceLevel > 30 ? 1.0f : (float)this.experienceLevel / 30.0f;
            this.level.playSound((Player)null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_PLAYER_LEVELUP, this.getCategory(), f * 0.75f, 1.0f);
            this.lastLevelUpTime = this.tickCount;
        }
    }

    @Override
    public HandSide getMainArm() {
        // Only byte 0 means left. setMainArm writes 0 for left and 1 for right.
        if (((Byte)this.entityData.get(mainArm)).byteValue() == 0) {
            return HandSide.LEFT;
        }
        return HandSide.RIGHT;
    }

    public void setMainArm(HandSide arm) {
        this.entityData.set(mainArm, (byte)(arm == HandSide.LEFT ? 0 : 1));
    }

    public void onClickRecipe(JigsawBlockEntity recipe) {
    }

    public void onRecipeBookOpen(RecipeBookData recipeBook) {
    }

    /**
     * A command block's editor is asked for (CommandBlockLogic hands itself over when a player who
     * may build uses it): the editor opens through openMinecartCommandBlock.
     */
    public void onRecipeBookOpen(CommandBlockLogic logic) {
        this.openMinecartCommandBlock(logic);
    }

    /**
     * Opens the editor of a command block's logic. Only a player with screens opens one
     * (ClientPlayer); on the server nothing is shown.
     */
    public void openMinecartCommandBlock(CommandBlockLogic logic) {
    }

    @Override
    public void handleStatus(byte status) {
        // Status 9 finishes the current item use, 23 and 22 clear and set the sleeping flag, and
        // 43 shows item-break particles. Any other byte goes to the base class.
        if (status == 9) {
            this.completeUsingItem();
        } else if (status == 23) {
            this.sleeping = false;
        } else if (status == 22) {
            this.sleeping = true;
        } else if (status == 43) {
            this.spawnItemParticles(ParticleTypes.ITEM_BREAK);
        } else {
            super.handleStatus(status);
        }
    }

    public void onCriticalHit(Entity entity) {
    }

    @Override
    public boolean isCollidable() {
        // A player in bed stays collidable even where the base class would say no.
        return super.isCollidable() || this.isInBed();
    }

    @Override
    public void die(DamageSource source) {
        // The base death handling runs first, then the position is reapplied. Loot drops unless
        // the player is a spectator.
        super.die(source);
        this.reapplyPosition();
        if (!this.isSpectator()) {
            this.dropAllDeathLoot(source);
        }
        if (source != null) {
            // Pushes 0.1 horizontally opposite the hurt direction plus 0.1 up. With a null source
            // the push is straight up.
            this.push(-MathUtils.fastCos((this.hurtDir + this.getYRot()) * ((float)Math.PI / 180)) * 0.1f, 0.1f, -MathUtils.fastSinUnwrapped((this.hurtDir + this.getYRot()) * ((float)Math.PI / 180)) * 0.1f);
        } else {
            this.push(0.0, 0.1, 0.0);
        }
        this.awardStat(Stat.DEATHS);
        // Death restarts the time-since-death and time-since-rest counters that tick() raises.
        this.resetStat(Stat.CUSTOM.get(Stat.TIME_SINCE_DEATH));
        this.resetStat(Stat.CUSTOM.get(Stat.TIME_SINCE_REST));
        this.clearFire();
        this.setSharedFlagOnFire(false);
    }

    @Override
    public int getLastHurtTicks() {
        return 20;
    }

    public boolean isSleepingInBed() {
        // True only while the item in use is a spyglass.
        if (this.isUsingItem() && this.getUseItem().isItem(Items.SPYGLASS)) {
            return true;
        }
        return false;
    }

    public boolean isSneakingDown() {
        return this.isShiftKeyDown();
    }

    /**
     * A sneaking player keeps to the ground: no auto-jump onto the next block.
     */
    public boolean isStayingOnGroundSurface() {
        return this.isShiftKeyDown();
    }

    /**
     * Starts gliding when the chest slot allows it; true when it started.
     */
    public boolean tryToStartFallFlying() {
        return this.tryEquipChestplate();
    }

    /**
     * Drops the entities riding on the shoulders, as on death or when turning spectator.
     */
    public void resetEntityState() {
        this.dropShoulderEntities();
    }

    /**
     * A leaving player takes no passengers with it.
     */
    public void removeExtraEntities() {
        this.ejectPassengers();
    }

    /**
     * Leaving the End through its exit portal ends any ride.
     */
    public void removeFromEnd() {
        this.unRide();
    }

    /**
     * Movement input from the connection steers only what the player rides.
     */
    public boolean isControlledByPlayer() {
        return this.isPassenger();
    }

    public boolean wantsToStopRiding() {
        // Sneaking is the dismount request. rideTick acts on it only on the server.
        return this.isShiftKeyDown();
    }

    public float getAttackCooldownTicks() {
        // Ticks for a full swing: 20 / attack speed. A speed of 4 gives 5 ticks and 1.6 gives
        // 12.5.
        return (float)(1.0 / this.getAttributeValue(Mobs.ATTACK_SPEED) * 20.0);
    }

    public void addExhaustion(float amount) {
        // Exhaustion is applied only on the server and skipped entirely for invulnerable players.
        if (!this.abilities.invulnerable && !this.level.isClientSide) {
            this.foodData.addExhaustion(amount);
        }
    }

    public void addStat(StatType stat) {
        // Counts one. addStatWithAmount has an empty body on this class, so nothing is stored
        // here.
        this.addStatWithAmount(stat, 1);
    }

    public boolean isInvulnerableToFall() {
        return this.abilities.mayBuild;
    }

    @Override
    public Iterable getHandItems() {
        // A new two-element list, main hand first, is built on every call.
        return Lists.newArrayList(new ItemStack[]{this.getMainHandItem(), this.getOffhandItem()});
    }

    private void applyHelmetEffects() {
        // While worn out of water, the helmet refreshes a 200-tick water-breathing effect every
        // tick. The countdown starts only once the eyes go under.
        if (this.getItemBySlot(EquipmentSlot.HEAD).isItem(Items.TURTLE_HELMET) && !this.isEyeInFluid(FluidTags.water)) {
            this.addEffect(new MobEffectInstance(Effects.WATER_BREATHING, 200, 0, false, false, true));
        }
    }

    // Trails the player's position with a lag, snapping when the gap exceeds 10 blocks.
    private void updateTrackedPosition() {
        // The prev fields are copied before any change, so they hold last tick's values.
        this.prevTrackedX = this.trackedX;
        this.prevTrackedY = this.trackedY;
        this.prevTrackedZ = this.trackedZ;
        double d4 = this.getX() - this.trackedX;
        double d3 = this.getY() - this.trackedY;
        double d2 = this.getZ() - this.trackedZ;
        double d5 = 10.0;
        if (d4 > 10.0) {
            this.trackedX = this.getX();
            this.prevTrackedX = this.trackedX;
        }
        if (d2 > 10.0) {
            this.trackedZ = this.getZ();
            this.prevTrackedZ = this.trackedZ;
        }
        if (d3 > 10.0) {
            this.trackedY = this.getY();
            this.prevTrackedY = this.trackedY;
        }
        if (d4 < -10.0) {
            this.trackedX = this.getX();
            this.prevTrackedX = this.trackedX;
        }
        if (d2 < -10.0) {
            this.trackedZ = this.getZ();
            this.prevTrackedZ = this.trackedZ;
        }
        if (d3 < -10.0) {
            this.trackedY = this.getY();
            this.prevTrackedY = this.trackedY;
        }
        // Each axis closes a quarter of the gap per tick: a gap of 8 moves it by 2.
        this.trackedX += d4 * 0.25;
        this.trackedZ += d2 * 0.25;
        this.trackedY += d3 * 0.25;
    }

    public GameProfile getGameProfile() {
        return this.gameProfile;
    }

    public void onItemInteract(ItemStack stack, HandSlot hand) {
    }

    @Override
    public ConfigHolder getHurtSound() {
        return SoundEventKeys.ENTITY_PLAYER_HURT;
    }

    public void wakeUp(boolean resetStats, boolean updateLevel) {
        // updateLevel has an effect only on a ServerLevel. resetStats set gives a timer of 0.
        // Clear gives 100, which tick then counts on to 110 before dropping it to 0.
        super.stopSleeping();
        if (this.level instanceof ServerLevel && updateLevel) {
            ((ServerLevel)this.level).wakeUpPlayers();
        }
        this.returnSleepTimer = resetStats ? 0 : 100;
    }

    public Scoreboard getScoreboard() {
        return this.level.getLevelData3();
    }

    public void sweepAttack() {
        // Unit direction from yaw: yaw 0 gives (0, 1), so the particle sits one block along +Z at
        // half the player's height.
        double d = -MathUtils.fastSinUnwrapped(this.getYRot() * ((float)Math.PI / 180));
        double d2 = MathUtils.fastCos(this.getYRot() * ((float)Math.PI / 180));
        if (this.level instanceof ServerLevel) {
            ((ServerLevel)this.level).sendParticles(ParticleTypes.SWEEP_ATTACK, this.getX() + d, this.getY(0.5), this.getZ() + d2, 0, d, 0.0, d2, 0.0);
        }
    }

    @Override
    public void onStartRiding(LivingEntity attacker) {
        super.onStartRiding(attacker);
        if (attacker.getMainHandItem().getItem() instanceof AxeInteractionItem) {
            this.tryRetreat(true);
        }
    }

    @Override
    public ItemStack getFirstMatchingItem(ItemStack stack) {
        // Only DualWieldItem stacks look for ammo. A held item matching the hand predicate wins
        // first. After that, inventory slots are scanned in index order. Instabuild players
        // finally get a new arrow stack, and anyone else gets the empty stack.
        if (!(stack.getItem() instanceof DualWieldItem)) {
            return ItemStack.EMPTY;
        }
        ItemStack ammo = DualWieldItem.findHandItem(this, ((DualWieldItem)stack.getItem()).getAmmoPredicate());
        if (!ammo.isEmpty()) {
            return ammo;
        }
        Predicate predicate = ((DualWieldItem)stack.getItem()).createAmmoPredicate();
        for (int i = 0; i < this.inventory.getContainerSize(); ++i) {
            ItemStack itemStack = this.inventory.getItem(i);
            if (!predicate.test(itemStack)) continue;
            return itemStack;
        }
        return this.abilities.instabuild ? new ItemStack(Items.ARROW) : ItemStack.EMPTY;
    }

    @Override
    public void writeCustomData(CompoundTag tag) {
        super.writeCustomData(tag);
        // Each key here has a matching read in readCustomData. The sleep timer is stored as a
        // short, which holds its 0–110 range.
        tag.putInt("DataVersion", ForbiddenChars.getCurrentVersion().getWorldVersion());
        tag.put("Inventory", this.inventory.writeItems(new ListTag()));
        tag.putInt("SelectedItemSlot", this.inventory.selected);
        tag.putShort("SleepTimer", (short)this.returnSleepTimer);
        tag.putFloat("XpP", this.experienceProgress);
        tag.putInt("XpLevel", this.experienceLevel);
        tag.putInt("XpTotal", this.experienceTotal);
        tag.putInt("XpSeed", this.experienceSeed);
        tag.putInt("Score", this.getScore());
        this.foodData.save(tag);
        this.abilities.save(tag);
        tag.put("EnderItems", this.enderChest.copyNonEmpty());
        // A shoulder key is written only when that shoulder holds a non-empty tag. readCustomData
        // leaves a shoulder untouched when its key is absent.
        if (!this.getLeftShoulderEntity().isEmpty()) {
            tag.put("ShoulderEntityLeft", this.getLeftShoulderEntity());
        }
        if (!this.getRightShoulderEntity().isEmpty()) {
            tag.put("ShoulderEntityRight", this.getRightShoulderEntity());
        }
    }

    @Override
    public TextNode getName() {
        return new PlainTextComponent(this.gameProfile.getName());
    }

    /**
     * Checks run in order. A mode failing isSurvival returns false. SPECTATOR returns true.
     * isInvulnerableToFall returns false. A non-empty main-hand stack whose adventure break tag
     * matches the block at pos returns false. Anything else is allowed.
     */
    public boolean trySleepAt(Level level, BlockPos pos, GameMode mode) {
        if (!mode.isSurvival()) {
            return false;
        }
        if (mode == GameMode.SPECTATOR) {
            return true;
        }
        if (this.isInvulnerableToFall()) {
            return false;
        }
        ItemStack itemStack = this.getMainHandItem();
        if (!itemStack.isEmpty() && itemStack.hasAdventureModeBreakTag(level.getEntityStorage(), new CachedLookup(level, pos, false))) {
            return false;
        }
        return true;
    }

    public void onItemUse(AbstractHorse horse, ItemContainer container) {
    }

    @Override
    public void applyMovementEffects(BlockState state, Vector3 pos) {
        // Block movement effects are skipped entirely while flying.
        if (!this.abilities.flying) {
            super.applyMovementEffects(state, pos);
        }
    }

    public void updatePose() {
        // Nothing changes unless the 0.6-high swimming box fits. The wanted pose is the first
        // match among fall flying, sleeping, swimming, spin attack, and crouching (sneak without
        // flying), with standing otherwise.
        if (this.canEnterPose(EntityPose.SWIMMING)) {
            EntityPose pose;
            if (this.isFallFlying()) {
                pose = EntityPose.FALL_FLYING;
            } else if (this.isInBed()) {
                pose = EntityPose.SLEEPING;
            } else if (this.isSwimmingAllowed()) {
                pose = EntityPose.SWIMMING;
            } else if (this.isAutoSpinAttack()) {
                pose = EntityPose.SPIN_ATTACK;
            } else if (this.isShiftKeyDown() && !this.abilities.flying) {
                pose = EntityPose.CROUCHING;
            } else {
                pose = EntityPose.STANDING;
            }
            // If the wanted pose does not fit, the code tries crouching, then swimming. Standing
            // under a 1.5-high gap fails at 1.8 but fits crouching at 1.5. Spectators and
            // passengers keep the wanted pose.
            EntityPose pose2 = !this.isSpectator() && !this.isPassenger() && !this.canEnterPose(pose) ? (this.canEnterPose(EntityPose.CROUCHING) ? EntityPose.CROUCHING : EntityPose.SWIMMING) : pose;
            this.setPose(pose2);
        }
    }

    public void addStatWithAmount(StatType stat, int amount) {
    }

    @Override
    public void updateFlyingAbilities() {
        // A flying player calls setFlying(false) instead of the base update.
        if (this.abilities.flying) {
            this.setFlying(false);
        } else {
            super.updateFlyingAbilities();
        }
    }

    public void onAttackEntity(Entity target) {
    }

    @Nullable
    public ItemEntity dropItem(ItemStack stack, boolean throwRandomly, boolean includeThrower) {
        // Returns null for an empty stack. The new ItemEntity is not added to the level in this
        // method; the caller gets it back.
        if (stack.isEmpty()) {
            return null;
        }
        if (this.level.isClientSide) {
            this.swing(HandSlot.MAIN_HAND);
        }
        // The item starts 0.3 below eye height with a 40-tick pickup delay, so it is not grabbed
        // straight back.
        double d = this.getEyeY() - (double)0.3f;
        ItemEntity itemEntity = new ItemEntity(this.level, this.getX(), d, this.getZ(), stack);
        itemEntity.setPickupDelay(40);
        if (includeThrower) {
            itemEntity.setThrower(this.getUuid());
        }
        if (throwRandomly) {
            // A random throw uses a horizontal speed up to 0.5 in a random direction, plus 0.2 up.
            float f = this.random.nextFloat() * 0.5f;
            float f2 = this.random.nextFloat() * ((float)Math.PI * 2);
            itemEntity.push(-MathUtils.fastSinUnwrapped(f2) * f, 0.2f, MathUtils.fastCos(f2) * f);
        } else {
            float f;
            float f3 = 0.3f;
            // An aimed throw moves at 0.3 along the look direction plus 0.1 of lift, with up to
            // 0.02 of random sideways drift and ±0.1 of vertical jitter.
            float f4 = MathUtils.fastSinUnwrapped(this.getXRot() * ((float)Math.PI / 180));
            float f5 = MathUtils.fastCos(this.getXRot() * ((float)Math.PI / 180));
            float f6 = MathUtils.fastSinUnwrapped(this.getYRot() * ((float)Math.PI / 180));
            float f7 = MathUtils.fastCos(this.getYRot() * ((float)Math.PI / 180));
            float f8 = this.random.nextFloat() * ((float)Math.PI * 2);
            f = 0.02f * this.random.nextFloat();
            itemEntity.push((double)(-f6 * f5 * 0.3f) + Math.cos(f8) * (double)f, -f4 * 0.3f + 0.1f + (this.random.nextFloat() - this.random.nextFloat()) * 0.1f, (double)(f7 * f5 * 0.3f) + Math.sin(f8) * (double)f);
        }
        return itemEntity;
    }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrower) {
        // Always an aimed throw, never a random one.
        return this.dropItem(stack, false, includeThrower);
    }

    @Nullable
    public ItemEntity dropItemStack(ItemStack stack, boolean includeThrower) {
        return this.drop(stack, includeThrower);
    }

    public void resetAttackStrengthTicker() {
        this.attackStrengthTicker = 0;
    }

    /**
     * Only the player this client controls answers true; see its override.
     */
    public boolean isLocalPlayer() {
        return false;
    }

    @Override
    public abstract boolean isSpectator();

    public abstract boolean isCreative();

    @Override
    public float getFlyingSpeedMultiplier2() {
        // Flying or gliding fixes the multiplier at 1.0 in place of the base value.
        if (!this.abilities.flying && !this.isFallFlying()) {
            return super.getFlyingSpeedMultiplier2();
        }
        return 1.0f;
    }

    @Override
    public float getFlyingSpeedMultiplier() {
        return (float)this.getAttributeValue(Mobs.MOVEMENT_SPEED);
    }

    public PlayerInventory getInventory() {
        return this.inventory;
    }

    @Override
    public int getMaxAirSwim() {
        if (this.abilities.invulnerable) {
            return 1;
        }
        return 80;
    }

    @Override
    public boolean alwaysDropsXp() {
        return true;
    }

    public void resetStat(StatType stat) {
    }

    public void onRespawn() {
    }

    public ChestBlockEntity getEnderChest() {
        return this.enderChest;
    }

    @Override
    public boolean isSlotEmpty(ItemStack stack) {
        // Checks the slot the stack would be equipped into, not every slot.
        return this.getItemBySlot(LivingEntity.getEquipmentSlotForItem(stack)).isEmpty();
    }

    public FoodData getFoodData() {
        return this.foodData;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        // Mirrors setStackInSlot: main hand reads the selected hotbar index, off hand reads index
        // 0, and armor reads by slot index. Other slot types read as empty.
        if (slot == EquipmentSlot.MAINHAND) {
            return this.inventory.getSelectedItem();
        }
        if (slot == EquipmentSlot.OFFHAND) {
            return this.inventory.offhandSlots.get(0);
        }
        if (slot.getSlotType() == EquipmentType.ARMOR) {
            return this.inventory.armorSlots.get(slot.getIndex());
        }
        return ItemStack.EMPTY;
    }

    public void attackTargetEntity(Entity target) {
        float vMb;
        float f2;
        float f4;
        float f3;
        boolean bl;
        // Nothing happens, and the attack charge is not reset, when the target cannot be attacked
        // or skipAttackInteraction claims the hit.
        if (!(target.isAttackable() && !target.skipAttackInteraction(this))) {
            return;
        }
        f2 = (float)this.getAttributeValue(Mobs.ATTACK_DAMAGE);
        if (target instanceof LivingEntity) {
            LivingEntity livingEntity = (LivingEntity)target;
            vMb = EnchantmentHelper.getDamageBonus(this.getMainHandItem(), livingEntity.getMobType());
        } else {
            vMb = EnchantmentHelper.getDamageBonus(this.getMainHandItem(), Category.EMPTY);
        }
        // Base damage scales with the square of the charge, the enchantment bonus scales linearly.
        // At attack 6 and half charge: 6 × (0.2 + 0.25 × 0.8) = 2.4, and a bonus of 2 becomes 1.
        // The charge resets before the zero check, so even a swing that deals nothing must
        // recharge.
        float f35 = this.getAttackCooldownProgress(0.5f);
        f2 *= 0.2f + f35 * f35 * 0.8f;
        vMb *= f35;
        this.resetAttackStrengthTicker();
        if (!(f2 > 0.0f || vMb > 0.0f)) {
            return;
        }
        // A swing above 0.9 charge counts as full. Knockback starts at the enchantment level and
        // gains one for a sprinting full swing, which also plays its own sound.
        boolean bl3 = f35 > 0.9f;
        boolean knockbackSprint = false;
        int i = 0;
        i += EnchantmentHelper.getIntLevel(this);
        if (this.isSprinting() && bl3) {
            this.level.playSound((Player)null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_PLAYER_ATTACK_KNOCKBACK, this.getCategory(), 1.0f, 1.0f);
            ++i;
            knockbackSprint = true;
        }
        // A critical hit needs a full swing while falling, not sprinting
        bl = bl3 && this.fallDistance > 0.0f && !this.onGround && !this.isClimbing() && !this.isInWater() && !this.hasEffect(Effects.BLINDNESS) && !this.isPassenger() && target instanceof LivingEntity && !this.isSprinting();
        if (bl) {
            // A crit multiplies base damage by 1.5: 6 becomes 9. The enchantment bonus is added
            // unscaled in f3.
            f2 *= 1.5f;
        }
        f3 = f2 + vMb;
        boolean bl5 = false;
        double d = this.walkDistance - this.prevWalkDistance;
        // A sweep needs a full, non-crit, non-sprint-knockback swing on the ground, movement this
        // tick below the movement speed attribute, and a SwordItem in the main hand.
        if (bl3 && !bl && !knockbackSprint && this.onGround && d < (double)this.getFlyingSpeedMultiplier() && this.getItemInHand(HandSlot.MAIN_HAND).getItem() instanceof SwordItem) {
            bl5 = true;
        }
        f4 = 0.0f;
        boolean bl6 = false;
        // With a positive level, an unburning living target is set alight for 1 second before the
        // hit. This is so fire-based effects apply, and the else branch puts it out again if the
        // hit fails.
        int j = EnchantmentHelper.getBreakLevel(this);
        if (target instanceof LivingEntity) {
            f4 = ((LivingEntity)target).getHealth();
            if (j > 0 && !target.isOnFire()) {
                bl6 = true;
                target.setSecondsOnFire(1);
            }
        }
        // The target's velocity is saved before damage so a hit server player can be reset to it
        // further down.
        Vector3 vector3d = target.getDeltaMovement();
        boolean bl7 = target.damage(DamageSource.playerAttack(this), f3);
        if (bl7) {
            // Knockback is 0.5 per point, pointed along the attacker's yaw. Landing it slows the
            // attacker to 60% horizontal speed and ends the sprint.
            if (i > 0) {
                if (target instanceof LivingEntity) {
                    LivingEntity livingEntity = (LivingEntity)target;
                    livingEntity.knockback((float)i * 0.5f, MathUtils.fastSinUnwrapped(this.getYRot() * ((float)Math.PI / 180)), -MathUtils.fastCos(this.getYRot() * ((float)Math.PI / 180)));
                } else {
                    target.addVelocity((double)(-MathUtils.fastSinUnwrapped(this.getYRot() * ((float)Math.PI / 180)) * (float)i * 0.5f), 0.1, (double)(MathUtils.fastCos(this.getYRot() * ((float)Math.PI / 180)) * (float)i * 0.5f));
                }
                this.setDeltaMovement(this.getDeltaMovement().multiply(0.6, 1.0, 0.6));
                this.setSprinting(false);
            }
            if (bl5) {
                // Sweep damage is 1 + sweep bonus × f3. It hits living entities in the target's
                // box widened by 1 and 0.25 that lie within 3 blocks (squared distance under 9),
                // leaving out the attacker, the main target, allies and marker armor stands.
                float f5 = 1.0f + EnchantmentHelper.getPowerBonus(this) * f3;
                List<LivingEntity> list = (List<LivingEntity>)this.level.getEntitiesOfClassDefault(LivingEntity.class, target.getBoundingBox().inflate(1.0, 0.25, 1.0));
                for (LivingEntity livingEntity2 : list) {
                    if (livingEntity2 == this || livingEntity2 == target || this.isAlliedTo(livingEntity2) || livingEntity2 instanceof ArmorStandEntity && ((ArmorStandEntity)livingEntity2).isMarker() || !(this.distanceToSqr(livingEntity2) < 9.0)) continue;
                    livingEntity2.knockback(0.4f, MathUtils.fastSinUnwrapped(this.getYRot() * ((float)Math.PI / 180)), -MathUtils.fastCos(this.getYRot() * ((float)Math.PI / 180)));
                    livingEntity2.damage(DamageSource.playerAttack(this), f5);
                }
                this.level.playSound((Player)null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_PLAYER_ATTACK_SWEEP, this.getCategory(), 1.0f, 1.0f);
                this.sweepAttack();
            }
            // A hit player receives its knockback velocity in a PackedVector; the server-side copy
            // then goes back to the pre-hit velocity.
            if (target instanceof ServerSidePlayer && target.hurtMarked) {
                ((ServerSidePlayer)target).connection.send(new PackedVector(target));
                target.hurtMarked = false;
                target.setDeltaMovement(vector3d);
            }
            if (bl) {
                this.level.playSound((Player)null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_PLAYER_ATTACK_CRIT, this.getCategory(), 1.0f, 1.0f);
                this.onCriticalHit(target);
            }
            // The strong or weak sound plays only when neither the crit nor the sweep sound did.
            if (!bl && !bl5) {
                if (bl3) {
                    this.level.playSound((Player)null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_PLAYER_ATTACK_STRONG, this.getCategory(), 1.0f, 1.0f);
                } else {
                    this.level.playSound((Player)null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_PLAYER_ATTACK_WEAK, this.getCategory(), 1.0f, 1.0f);
                }
            }
            if (vMb > 0.0f) {
                this.onAttackEntity(target);
            }
            this.onTargetHit(target);
            if (target instanceof LivingEntity) {
                EnchantmentHelper.runOnTargetHit((LivingEntity)target, this);
            }
            EnchantmentHelper.runOnPlayerHit(this, target);
            ItemStack itemStack = this.getMainHandItem();
            Entity entity = target;
            // When a NamedSubPlacement is hit, item use is recorded against its parent.
            if (target instanceof NamedSubPlacement) {
                entity = ((NamedSubPlacement)target).parent;
            }
            // Durability use is recorded only on the server. A stack used up by it is cleared from
            // the main hand.
            if (!this.level.isClientSide && !itemStack.isEmpty() && entity instanceof LivingEntity) {
                itemStack.recordUseOn((LivingEntity)entity, this);
                if (itemStack.isEmpty()) {
                    this.setItemInHand(HandSlot.MAIN_HAND, ItemStack.EMPTY);
                }
            }
            if (target instanceof LivingEntity) {
                // Damage dealt is the health lost, in tenths: 4.5 hearts lost records 45. The fire
                // level sets the target burning for level × 4 seconds.
                float f6 = f4 - ((LivingEntity)target).getHealth();
                this.addStatValue(Stat.DAMAGE_DEALT, Math.round(f6 * 10.0f));
                if (j > 0) {
                    target.setSecondsOnFire(j * 4);
                }
                // Above 2 damage, the server shows half the damage in indicator particles,
                // truncated: 7 shows 3.
                if (this.level instanceof ServerLevel && f6 > 2.0f) {
                    int k = (int)((double)f6 * 0.5);
                    ((ServerLevel)this.level).sendParticles(ParticleTypes.DAMAGE_INDICATOR, target.getX(), target.getY(0.5), target.getZ(), k, 0.1, 0.0, 0.1, 0.2);
                }
            }
            // Each landed hit costs 0.1 exhaustion; misses cost none.
            this.addExhaustion(0.1f);
        } else {
            this.level.playSound((Player)null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_PLAYER_ATTACK_NODAMAGE, this.getCategory(), 1.0f, 1.0f);
            if (bl6) {
                target.clearFire();
            }
        }
    }

    @Override
    public void damageWithTool(DamageSource source, float amount) {
        // Only the helmet slot takes damage here, unlike attackHurtArmor, which passes all armor
        // slots.
        this.inventory.damageArmor(source, amount, PlayerInventory.HELMET_SLOT_ONLY);
    }

    public OptionalInt openMenu(@Nullable MenuProvider factory) {
        return OptionalInt.empty();
    }

    public ActionResult interactOn(Entity target, HandSlot hand) {
        // Spectators can only open a target's menu. The result is PASS whether or not a menu
        // opened.
        if (this.isSpectator()) {
            if (target instanceof MenuProvider) {
                this.openMenu((MenuProvider)target);
            }
            return ActionResult.PASS;
        }
        ItemStack itemStack = this.getItemInHand(hand);
        // A copy is taken before interacting, so instabuild players can have any consumed count
        // restored. The restore happens only if the same stack object is still in hand and it
        // shrank.
        ItemStack itemStack2 = itemStack.copy();
        ActionResult actionResult = target.interact(this, hand);
        if (actionResult.isAccepted()) {
            if (this.abilities.instabuild && itemStack == this.getItemInHand(hand) && itemStack.getCount() < itemStack2.getCount()) {
                itemStack.setCount(itemStack2.getCount());
            }
            return actionResult;
        }
        if (!itemStack.isEmpty() && target instanceof LivingEntity) {
            // In instabuild the item acts through the copy, so the real stack in hand is not
            // spent. The hand is cleared only for non-instabuild players whose stack ran out.
            if (this.abilities.instabuild) {
                itemStack = itemStack2;
            }
            ActionResult actionResult2 = itemStack.interactWithEntity(this, (LivingEntity)target, hand);
            if (actionResult2.isAccepted()) {
                if (itemStack.isEmpty() && !this.abilities.instabuild) {
                    this.setItemInHand(hand, ItemStack.EMPTY);
                }
                return actionResult2;
            }
        }
        return ActionResult.PASS;
    }

    public Player(Level world, BlockPos blockPos, float f, GameProfile gameProfile) {
        super(EntityType.PLAYER, world);
        this.inventory = new PlayerInventory(this);
        this.enderChest = new ChestBlockEntity();
        this.foodData = new FoodData();
        this.abilities = new PlayerAbilities();
        this.defaultFlyingSpeed = 0.02f;
        this.lastHeldItem = ItemStack.EMPTY;
        this.itemCooldowns = this.createItemCooldowns();
        // The UUID comes from the profile, or from the offline name hash when the profile has no
        // id. It is set before any other state depends on it.
        this.setUUID(Player.getUuidFromProfile(gameProfile));
        this.gameProfile = gameProfile;
        // The second argument is true only on the server side.
        this.playerContainer = new InventoryMenu(this.inventory, !world.isClientSide, this);
        this.openContainer = this.playerContainer;
        // Placed on the centre of the block above pos, facing yaw f with level pitch: pos (0, 64,
        // 0) gives (0.5, 65, 0.5).
        this.moveTo((double)blockPos.getX() + 0.5, blockPos.getY() + 1, (double)blockPos.getZ() + 0.5, f, 0.0f);
        this.MAX_UPDATE_DEPTH = 180.0f;
    }

    @Override
    public ConfigHolder getDeathSoundHurt(DamageSource source) {
        // Sources are matched by reference, so only these exact DamageSource constants pick a
        // special sound; anything else gets the plain hurt sound.
        if (source == DamageSource.ON_FIRE) {
            return SoundEventKeys.ENTITY_PLAYER_HURT_ON_FIRE;
        }
        if (source == DamageSource.DROWN) {
            return SoundEventKeys.ENTITY_PLAYER_HURT_DROWN;
        }
        if (source == DamageSource.SWEET_BERRY_BUSH) {
            return SoundEventKeys.ENTITY_PLAYER_HURT_SWEET_BERRY_BUSH;
        }
        if (source == DamageSource.FREEZE) {
            return SoundEventKeys.ENTITY_PLAYER_HURT_FREEZE;
        }
        return SoundEventKeys.ENTITY_PLAYER_HURT;
    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.ENTITY_PLAYER_DEATH;
    }

    @Override
    public void attack(LivingEntity target) {
        this.attackTargetEntity(target);
    }

    @Override
    public ConfigHolder getSwimSound() {
        return SoundEventKeys.ENTITY_PLAYER_SWIM;
    }

    @Override
    public ConfigHolder getSplashSound() {
        return SoundEventKeys.ENTITY_PLAYER_SPLASH;
    }

    @Override
    public void killedBy(ServerLevel level, LivingEntity killer) {
        // Records a kill-by statistic keyed by the killer's entity type.
        this.addStat(Stat.ENTITY_KILLED_BY.get(killer.getType()));
    }

    public boolean isIdleWithoutFood() {
        // Needs instabuild and a permission level of at least 2.
        return this.abilities.instabuild && this.getPermissionLevel() >= 2;
    }

    public boolean needsHealing() {
        // False both for a dead player (health 0) and for one at full health.
        if (this.getHealth() > 0.0f && this.getHealth() < this.getMaxHealth()) {
            return true;
        }
        return false;
    }

    /**
     * The shoulder tags go through entityData so watchers see them. An empty tag marks a free
     * shoulder.
     */
    public CompoundTag getLeftShoulderEntity() {
        return (CompoundTag)this.entityData.get(leftShoulderEntity);
    }

    public void setLeftShoulderEntity(CompoundTag tag) {
        this.entityData.set(leftShoulderEntity, tag);
    }

    public CompoundTag getRightShoulderEntity() {
        return (CompoundTag)this.entityData.get(rightShoulderEntity);
    }

    public void setRightShoulderEntity(CompoundTag tag) {
        this.entityData.set(rightShoulderEntity, tag);
    }

    public void onAnvilUse(ItemStack left, ItemStack right, Hand2 output) {
    }

    public boolean tryEquipShoulder(CompoundTag tag) {
        // Refused while riding, airborne, in water or in powder snow. The left shoulder fills
        // first, then the right, and false comes back when both are taken. Each success stores the
        // time that dropShoulderEntities waits on.
        if (this.isPassenger() || !this.onGround || this.isInWater() || this.isInPowderSnow) {
            return false;
        }
        if (this.getLeftShoulderEntity().isEmpty()) {
            this.setLeftShoulderEntity(tag);
            this.lastShoulderCheckTime = this.level.getSeed();
            return true;
        }
        if (this.getRightShoulderEntity().isEmpty()) {
            this.setRightShoulderEntity(tag);
            this.lastShoulderCheckTime = this.level.getSeed();
            return true;
        }
        return false;
    }

    @Override
    public boolean isPushable() {
        return !this.abilities.flying;
    }

    @Override
    public boolean isAffectedByFluids() {
        return !this.abilities.flying;
    }

    public boolean canEquipItem(BlockState block) {
        // Refused only when the block needs the correct tool and the selected item is not one for
        // it.
        if (block.isCorrectToolForDrops() && !this.inventory.getSelectedItem().isCorrectToolForDrops(block)) {
            return false;
        }
        return true;
    }

    @Override
    public void setFallDistance(int distance) {
        // Invulnerable players never store more than 1 fall distance.
        super.setFallDistance(this.abilities.invulnerable ? Math.min(distance, 1) : distance);
    }

    public void onAbilitiesChanged() {
    }

    public void onUpdateAbilities(SignBlockEntity sign) {
    }

    @Override
    public EntityDimensions getDimensionsForPose(EntityPose pose) {
        // Poses missing from the map get the standing box.
        return (EntityDimensions)poseDimensions.getOrDefault(pose, standingDimensions);
    }

    @Override
    public ItemMatcher getSlot(int slot) {
        // Main inventory slots come first. Numbers from 200 map into the ender chest, so 205 gives
        // ender slot 5. Anything else goes to the base class.
        if (slot >= 0 && slot < this.inventory.mainSlots.size()) {
            return ItemMatcher.forSlot(this.inventory, slot);
        }
        int n = slot - 200;
        if (n >= 0 && n < this.enderChest.getContainerSize()) {
            return ItemMatcher.forSlot(this.enderChest, n);
        }
        return super.getSlot(slot);
    }

    @Override
    public void travel(Vector3 input) {
        // The start position is saved so updateMovementStats gets the whole displacement of this
        // tick.
        double d = this.getX();
        double d2 = this.getY();
        double d3 = this.getZ();
        // While swimming, vertical speed is pulled toward last tick's value: by 0.085 of the
        // difference when that was falling faster than 0.2, else by 0.06. This happens only when
        // sinking, blocked sideways, or when the block at head height has a non-empty map colour.
        if (this.isSwimmingAllowed() && !this.isPassenger()) {
            double lookY = this.getOldDeltaMovement().y;
            double d4 = lookY < -0.2 ? 0.085 : 0.06;
            if (lookY <= 0.0 || this.horizontalCollision || !this.level.getState(new BlockPos(this.getX(), this.getY() + 1.0 - 0.1, this.getZ())).getMapColor().isEmpty()) {
                Vector3 vector3d = this.getDeltaMovement();
                this.setDeltaMovement(vector3d.add(0.0, (lookY - vector3d.y) * d4, 0.0));
            }
        }
        if (this.abilities.flying && !this.isPassenger()) {
            // Flying swaps in the ability fly speed, doubled while sprinting, just for
            // super.travel, then restores it. Afterwards vertical speed is 60% of the value before
            // the move, fall distance is cleared and flag 7 is sent false.
            double motionY = this.getDeltaMovement().y;
            float f = this.flyingSpeed;
            this.flyingSpeed = this.abilities.getFlySpeed() * (float)(this.isSprinting() ? 2 : 1);
            super.travel(input);
            Vector3 vector3d2 = this.getDeltaMovement();
            this.setDeltaMovement(vector3d2.x, motionY * 0.6, vector3d2.z);
            this.flyingSpeed = f;
            this.fallDistance = 0.0f;
            this.sendTo(7, false);
        } else {
            this.superTravel(input);
        }
        this.updateMovementStats(this.getX() - d, this.getY() - d2, this.getZ() - d3);
    }

    private void superTravel(Vector3 input) {
        super.travel(input);
    }

    @Override
    public ConfigHolder getFallSound(int distance) {
        if (distance > 4) {
            return SoundEventKeys.ENTITY_PLAYER_BIG_FALL;
        }
        return SoundEventKeys.ENTITY_PLAYER_SMALL_FALL;
    }

    @Override
    public void readCustomData(CompoundTag tag) {
        super.readCustomData(tag);
        // The UUID is rebuilt from the profile, replacing whatever super read from the tag.
        this.setUUID(Player.getUuidFromProfile(this.gameProfile));
        ListTag listTag = tag.getList("Inventory", 10);
        this.inventory.readItems(listTag);
        this.inventory.selected = tag.getInt("SelectedItemSlot");
        this.returnSleepTimer = tag.getShort("SleepTimer");
        this.experienceProgress = tag.getFloat("XpP");
        this.experienceLevel = tag.getInt("XpLevel");
        this.experienceTotal = tag.getInt("XpTotal");
        this.experienceSeed = tag.getInt("XpSeed");
        // A seed of 0, as from a tag without XpSeed, is replaced by a random one.
        if (this.experienceSeed == 0) {
            this.experienceSeed = this.random.nextInt();
        }
        this.setScore(tag.getInt("Score"));
        this.foodData.load(tag);
        this.abilities.load(tag);
        // The loaded walk speed becomes the base movement speed attribute, which
        // getFlyingSpeedMultiplier then reads.
        this.getAttribute(Mobs.MOVEMENT_SPEED).setBaseValue(this.abilities.getWalkSpeed());
        // Ender items load only when the key holds a list (type 9), and shoulders only when it
        // holds a compound (type 10).
        if (tag.hasTagType("EnderItems", 9)) {
            this.enderChest.insertAll(tag.getList("EnderItems", 10));
        }
        if (tag.hasTagType("ShoulderEntityLeft", 10)) {
            this.setLeftShoulderEntity(tag.getCompound("ShoulderEntityLeft"));
        }
        if (tag.hasTagType("ShoulderEntityRight", 10)) {
            this.setRightShoulderEntity(tag.getCompound("ShoulderEntityRight"));
        }
    }

    @Override
    public Vector3 getMainHandOffset(float f) {
        // Side offset of 0.22 blocks, negative for a right main arm.
        double d = 0.22 * (this.getMainArm() == HandSide.RIGHT ? -1.0 : 1.0);
        float f2 = MathUtils.lerpFloat(f * 0.5f, this.getXRot(), this.xRotO) * ((float)Math.PI / 180);
        float f3 = MathUtils.lerpFloat(f, this.yRotO, this.yHeadRotO) * ((float)Math.PI / 180);
        // Gliding or spin-attacking rolls the offset by the angle between motion and view before
        // applying pitch and yaw. Crouch-use applies pitch and yaw. The default uses only yaw and
        // a height of the box minus one.
        if (this.isFallFlying() || this.isAutoSpinAttack()) {
            Vector3 vector3d = this.getViewVector(f);
            Vector3 vector3d2 = this.getDeltaMovement();
            double d3 = vector3d2.lengthSquaredXZ();
            double d2 = vector3d.lengthSquaredXZ();
            // Signed angle between the horizontal motion and the horizontal view direction
            float f4 = d3 > 0.0 && d2 > 0.0 ? (float)(Math.signum(vector3d2.x * vector3d.z - vector3d2.z * vector3d.x) * Math.acos((vector3d2.x * vector3d.x + vector3d2.z * vector3d.z) / Math.sqrt(d3 * d2))) : 0.0f;
            return this.getPosition(f).add(new Vector3(d, -0.11, 0.85).rotateZ(-f4).rotateX(-f2).rotateY(-f3));
        }
        if (this.isUsingCrouch()) {
            return this.getPosition(f).add(new Vector3(d, 0.2, -0.15).rotateX(-f2).rotateY(-f3));
        }
        double d4 = this.getBoundingBox().getYsize() - 1.0;
        double d5 = this.isCrouching() ? -0.2 : 0.07;
        return this.getPosition(f).add(new Vector3(d, d4, d5).rotateY(-f3));
    }

    @Override
    public void attackHurtArmor(DamageSource source, float amount) {
        this.inventory.damageArmor(source, amount, PlayerInventory.ALL_ARMOR_SLOTS);
    }

    public void tryRetreat(boolean blocked) {
        // Chance is 0.25 plus 0.05 per enchantment level, plus 0.75 when blocked. Level 2 while
        // blocked gives 1.1, so the roll always succeeds. Success puts the shield on a 100-tick
        // cooldown and sends entity event 30.
        float f = 0.25f + (float)EnchantmentHelper.getFinallyLevel(this) * 0.05f;
        if (blocked) {
            f += 0.75f;
        }
        if (this.random.nextFloat() < f) {
            this.getCooldowns().add(Items.SHIELD, 100);
            this.stopUsingShield();
            this.level.onEntityEvent(this, (byte)30);
        }
    }

    public void stopFallFlying() {
        // Flag 7 is sent true and then false in one call.
        this.sendTo(7, true);
        this.sendTo(7, false);
    }

    @Override
    public void tick() {
        // Spectators move without collisions and are never treated as on the ground.
        this.noPhysics = this.isSpectator();
        if (this.isSpectator()) {
            this.onGround = false;
        }
        if (this.xpCooldown > 0) {
            --this.xpCooldown;
        }
        // The bed timer caps at 100. On the server, daylight wakes the sleeper through
        // wakeUp(false, true), which leaves the timer at 100.
        if (this.isInBed()) {
            ++this.returnSleepTimer;
            if (this.returnSleepTimer > 100) {
                this.returnSleepTimer = 100;
            }
            if (!this.level.isClientSide && this.level.isDay()) {
                this.wakeUp(false, true);
            }
        } else if (this.returnSleepTimer > 0) {
            ++this.returnSleepTimer;
            if (this.returnSleepTimer >= 110) {
                this.returnSleepTimer = 0;
            }
        }
        // Water state is refreshed before super.tick so the base tick reads the current value.
        this.updateInWaterState();
        super.tick();
        // Only the server closes a container that is no longer valid and falls back to the
        // player's own.
        if (!this.level.isClientSide && this.openContainer != null && !this.openContainer.stillValid(this)) {
            this.resetContainer();
            this.openContainer = this.playerContainer;
        }
        this.updateTrackedPosition();
        if (!this.level.isClientSide) {
            this.foodData.tick(this);
            this.awardStat(Stat.PLAY_TIME);
            this.awardStat(Stat.TOTAL_WORLD_TIME);
            if (this.isAlive()) {
                this.awardStat(Stat.TIME_SINCE_DEATH);
            }
            if (this.isShiftKeyDown()) {
                this.awardStat(Stat.CROUCH_TIME);
            }
            if (!this.isInBed()) {
                this.awardStat(Stat.TIME_SINCE_REST);
            }
        }
        // Horizontal position is clamped to ±29999999: x of 30000005 becomes 29999999. The entity
        // is moved only when a clamp changed something.
        int i = 29999999;
        double x = MathUtils.clamp(this.getX(), -2.9999999E7, 2.9999999E7);
        double z = MathUtils.clamp(this.getZ(), -2.9999999E7, 2.9999999E7);
        if (x != this.getX() || z != this.getZ()) {
            this.setPosition(x, this.getY(), z);
        }
        ++this.attackStrengthTicker;
        ItemStack itemStack = this.getMainHandItem();
        // lastHeldItem is copied again whenever isSameStack fails, but the attack charge restarts
        // only when isSameItemStack fails as well.
        if (!ItemStack.isSameStack(this.lastHeldItem, itemStack)) {
            if (!ItemStack.isSameItemStack(this.lastHeldItem, itemStack)) {
                this.resetAttackStrengthTicker();
            }
            this.lastHeldItem = itemStack.copy();
        }
        this.applyHelmetEffects();
        this.itemCooldowns.tick();
        this.updatePose();
    }

    @Override
    public void rideTick() {
        // On the server a sneaking passenger is dismounted and their sneak flag cleared. The
        // method returns before the base ride tick and movement statistics for that tick.
        if (!this.level.isClientSide && this.wantsToStopRiding() && this.isPassenger()) {
            this.stopRiding();
            this.setShiftKeyDown(false);
            return;
        }
        double d = this.getX();
        double d2 = this.getY();
        double d3 = this.getZ();
        super.rideTick();
        this.prevBob = this.bob;
        this.bob = 0.0f;
        this.addVehicleMovement(this.getX() - d, this.getY() - d2, this.getZ() - d3);
    }

    @Override
    public double getRidingOffset() {
        return -0.35;
    }

    public CooldownTracker getCooldowns() {
        return this.itemCooldowns;
    }

    @Override
    public void updateFrequentPlayer() {
        if (this.damageCooldown > 0) {
            --this.damageCooldown;
        }
        // On Peaceful with natural regeneration on, the player heals 1 every 20 ticks while hurt
        // and gains one food level every 10 ticks while hungry.
        if (this.level.getDifficulty() == Difficulty.PEACEFUL && this.level.getWorldData().getBoolean(GameRules.naturalRegeneration)) {
            if (this.getHealth() < this.getMaxHealth() && this.tickCount % 20 == 0) {
                this.heal(1.0f);
            }
            if (this.foodData.needsFood() && this.tickCount % 10 == 0) {
                this.foodData.setFoodLevel(this.foodData.getFoodLevel() + 1);
            }
        }
        this.inventory.tickInventory();
        this.prevBob = this.bob;
        super.updateFrequentPlayer();
        // Air control resets to 0.02 each call; sprinting adds 0.006.
        this.flyingSpeed = 0.02f;
        if (this.isSprinting()) {
            this.flyingSpeed = (float)((double)this.flyingSpeed + 0.005999999865889549);
        }
        this.setHealthAttribute((float)this.getAttributeValue(Mobs.MOVEMENT_SPEED));
        // Bob moves 40% of the way toward the horizontal speed, capped at 0.1, and toward 0 when
        // airborne, dying or swimming.
        float f = this.onGround && !this.isDeadOrDying() && !this.isSwimmingAllowed() ? Math.min(0.1f, (float)this.getDeltaMovement().lengthXZ()) : 0.0f;
        this.bob += (f - this.bob) * 0.4f;
        if (this.getHealth() > 0.0f && !this.isSpectator()) {
            // Pickup reach is the player box grown 1 sideways and 0.5 vertically. When riding a
            // live vehicle it is the union with the vehicle's box grown 1 sideways.
            BoundingBox aABB = this.isPassenger() && !this.getVehicle().isRemoved() ? this.getBoundingBox().union(this.getVehicle().getBoundingBox()).inflate(1.0, 0.0, 1.0) : this.getBoundingBox().inflate(1.0, 0.5, 1.0);
            List list = this.level.getEntitiesAround(this, aABB);
            List list2 = Lists.newArrayList();
            // Every non-removed entity except experience orbs is touched. Orbs are only gathered
            // here.
            for (int i = 0; i < list.size(); ++i) {
                Entity entity = (Entity)list.get(i);
                if (entity.getType() == EntityType.EXPERIENCE_ORB) {
                    list2.add(entity);
                    continue;
                }
                if (entity.isRemoved()) continue;
                this.pickUpEntity(entity);
            }
            // Only one randomly chosen experience orb is touched per tick
            if (!list2.isEmpty()) {
                this.pickUpEntity((Entity)Util.getRandom(list2, this.random));
            }
        }
        this.tickShoulderEntity(this.getLeftShoulderEntity());
        this.tickShoulderEntity(this.getRightShoulderEntity());
        // As grouped: on the server, falling more than 0.5 or being in water drops the shoulders.
        // Flying, being in bed or being in powder snow drops them on either side.
        if (!this.level.isClientSide && (this.fallDistance > 0.5f || this.isInWater()) || this.abilities.flying || this.isInBed() || this.isInPowderSnow) {
            this.dropShoulderEntities();
        }
    }

    private void tickShoulderEntity(@Nullable CompoundTag tag) {
        // Tags marked Silent and anything but a parrot stay quiet. Otherwise one tick in 200 plays
        // an imitation sound, unless FireVariantMob.alertNearbyAllies returns true.
        if (tag != null && (!tag.contains("Silent") || !tag.getBoolean("Silent")) && this.level.random.nextInt(200) == 0) {
            EntityType.getFromName(tag.getString("id")).filter(type -> {
                if (type == EntityType.PARROT) {
                    return true;
                }
                return false;
            }).ifPresent(type -> {
                if (!FireVariantMob.alertNearbyAllies(this.level, this)) {
                    this.level.playSound((Player)null, this.getX(), this.getY(), this.getZ(), FireVariantMob.pickLootTable(this.level, this.level.random), this.getCategory(), 1.0f, FireVariantMob.randomPitch(this.level.random));
                }
            });
        }
    }

    private void pickUpEntity(Entity entity) {
        entity.playerTouch(this);
    }

    public void unlockRecipes(ResourceLocation[] recipes) {
    }

    public int getScore() {
        return ((Integer)this.entityData.get(score)).intValue();
    }

    public boolean canEat(boolean canAlwaysEat) {
        // Invulnerable players, callers passing canAlwaysEat, and anyone whose food data says they
        // need food may eat.
        if (this.abilities.invulnerable || canAlwaysEat || this.foodData.needsFood()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isInvulnerable() {
        return false;
    }

    public boolean isTextFilteringEnabled() {
        return false;
    }

    public CooldownTracker createItemCooldowns() {
        return new CooldownTracker();
    }

    @Override
    public void onLanding() {
        super.onLanding();
        // Awards the JUMP stat and adds exhaustion of 0.2 when sprinting, else 0.05.
        this.awardStat(Stat.JUMP);
        if (this.isSprinting()) {
            this.addExhaustion(0.2f);
        } else {
            this.addExhaustion(0.05f);
        }
    }

    public void addStatValue(ResourceLocation location, int i) {
        this.addStatWithAmount(Stat.CUSTOM.get(location), i);
    }

    @Override
    public TextNode getDisplayName() {
        return this.decorateName(StyleState.resolveColor(this.getTeam(), this.getName()));
    }

    @Override
    public void playSound(ConfigHolder sound, float volume, float pitch) {
        this.level.playSound(this, this.getX(), this.getY(), this.getZ(), sound, this.getCategory(), volume, pitch);
    }

    public void addScore(int amount) {
        int i = this.getScore();
        // Adds to the synced score. A negative amount lowers it.
        this.entityData.set(score, i + amount);
    }

    @Override
    public void onCloseScreen(RemovalReason reason) {
        super.onCloseScreen(reason);
        // Both the personal container and any open one are told the player is gone.
        this.playerContainer.removed(this);
        if (this.openContainer != null) {
            this.openContainer.removed(this);
        }
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // After the base checks, drowning, fall, fire and freezing damage are each switched off by
        // their own game rule.
        if (super.isInvulnerableTo(source)) {
            return true;
        }
        if (source == DamageSource.DROWN) {
            return !this.level.getWorldData().getBoolean(GameRules.drowningDamage);
        }
        if (source.isFall()) {
            return !this.level.getWorldData().getBoolean(GameRules.fallDamage);
        }
        if (source.isFire()) {
            return !this.level.getWorldData().getBoolean(GameRules.fireDamage);
        }
        if (source == DamageSource.FREEZE) {
            return !this.level.getWorldData().getBoolean(GameRules.freezeDamage);
        }
        return false;
    }

    @Override
    public void resetFallDistance() {
        super.resetFallDistance();
        // Also clears rideCooldown along with the base fall reset.
        this.rideCooldown = 0;
    }

    public void resetContainer() {
        this.openContainer = this.playerContainer;
    }

    public boolean isSneakingNow() {
        return this.isShiftKeyDown();
    }

    /**
     * The flag an entity interaction is sent with: whether the sneak key is held as the player acts.
     */
    public boolean getSequence() {
        return this.isShiftKeyDown();
    }

    /**
     * The entity the player rides, if any.
     */
    public Entity getTargetEntity() {
        return this.getVehicle();
    }

    /**
     * Whether the player rides an entity.
     */
    public boolean isHoldingEntity() {
        return this.isPassenger();
    }

    /**
     * A rider steers what it sits on; a player on foot steers nothing.
     */
    public boolean isReadyToSteer() {
        return this.isPassenger();
    }

    /**
     * Where items handed to the player are thrown: its own position.
     */
    public Vector3 getDropPosition() {
        return this.position();
    }

    @Override
    public MovementEmitter getMovementEmission() {
        // No movement events while flying, or while sneaking on the ground.
        if (this.abilities.flying || this.onGround && this.isShiftKeyDown()) {
            return MovementEmitter.NONE;
        }
        return MovementEmitter.ALL;
    }

    @Override
    public void updateSpecialStatus() {
        super.updateSpecialStatus();
        // Unless keepInventory is on, items with hasConstEnchant are removed first and everything
        // left is dropped.
        if (!this.level.getWorldData().getBoolean(GameRules.keepInventory)) {
            this.clearCursedItems();
            this.inventory.dropContents();
        }
    }

    public void clearCursedItems() {
        for (int i = 0; i < this.inventory.getContainerSize(); ++i) {
            ItemStack itemStack = this.inventory.getItem(i);
            // Scans by index and removes matching stacks with takeStack. Empty slots are skipped.
            if (itemStack.isEmpty() || !EnchantmentHelper.hasConstEnchant(itemStack)) continue;
            this.inventory.takeStack(i);
        }
    }

    public void onOpenWindow(int containerId, RecipeList recipeList, int type, int slotCount, boolean hasTitle, boolean isTrade) {
    }

    @Override
    public float getAbsorptionAmount() {
        return (Float)this.getEntityData().get(absorption);
    }

    public static AttributeBuilder createAttributes() {
        // Base attack damage 1 and movement speed 0.1. Attack speed and luck are added with their
        // default values.
        return LivingEntity.createLivingAttributes().setBaseValue(Mobs.ATTACK_DAMAGE, 1.0).setBaseValue(Mobs.MOVEMENT_SPEED, 0.1f).addAttribute(Mobs.ATTACK_SPEED).addAttribute(Mobs.LUCK);
    }

    public void onChatMessage(TextNode displayName, boolean keepQueued) {
    }

    public PlayerAbilities getAbilities() {
        return this.abilities;
    }

    public float getBlockBreakSpeed(BlockState state) {
        // Enchantment bonus level² + 1 applies only when the tool is already faster than bare
        // hands: base 8 at level 2 gives 13. Mining fatigue scales by 0.3, 0.09, 0.0027 or 0.00081
        // by amplifier. Being underwater without hasSuperEnchant divides by 5, and being airborne
        // divides by 5 again: 13 airborne gives 2.6.
        float f = this.inventory.getBlockBreakSpeed(state);
        if (f > 1.0f) {
            int i = EnchantmentHelper.getFinallyLevel(this);
            ItemStack itemStack = this.getMainHandItem();
            if (i > 0 && !itemStack.isEmpty()) {
                f += (float)(i * i + 1);
            }
        }
        if (DisplayUtils.isFloatOrTransient(this)) {
            // Multiplies by 1 + (DisplayUtils.getMaxDuration(this) + 1) × 0.2, so a value of 0
            // gives 1.2.
            f *= 1.0f + (float)(DisplayUtils.getMaxDuration(this) + 1) * 0.2f;
        }
        if (this.hasEffect(Effects.MINING_FATIGUE)) {
            float f2;
            switch (this.getEffect(Effects.MINING_FATIGUE).getAmplifier()) {
                case 0: {
                    f2 = 0.3f;
                    break;
                }
                case 1: {
                    f2 = 0.09f;
                    break;
                }
                case 2: {
                    f2 = 0.0027f;
                    break;
                }
                default: {
                    f2 = 0.00081f;
                }
            }
            f *= f2;
        }
        if (this.isEyeInFluid(FluidTags.water) && !EnchantmentHelper.hasSuperEnchant(this)) {
            f /= 5.0f;
        }
        if (!this.onGround) {
            f /= 5.0f;
        }
        return f;
    }

    @Override
    public boolean isMovedByWater() {
        return !this.abilities.flying && super.isMovedByWater();
    }

    @Override
    public boolean canStandOn(BlockState state) {
        return this.abilities.flying || super.canStandOn(state);
    }

    @Override
    public void setAbsorptionAmount(float amount) {
        if (amount < 0.0f) {
            amount = 0.0f;
        }
        this.getEntityData().set(absorption, Float.valueOf(amount));
    }

    public boolean hasPlayerModelPart(PlayerModelPart part) {
        if ((((Byte)this.getEntityData().get(playerModelFlags)).byteValue() & part.getMask()) == part.getMask()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hurtAttacked(float distance, float multiplier, DamageSource source) {
        // Players that may fly take no fall handling at all. Otherwise falls of 2 or more record
        // their distance in centimetres before the base class runs.
        if (this.abilities.mayFly) {
            return false;
        }
        if (distance >= 2.0f) {
            this.addStatValue(Stat.FALL_DISTANCE_ONE_CM, (int)Math.round((double)distance * 100.0));
        }
        return super.hurtAttacked(distance, multiplier, source);
    }

    @Override
    public void applyDamage(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return;
        }
        // Armor first, then other reductions, then absorption. After reductions 6 against
        // absorption 4: f = 2, absorption goes to 0, 4 records 40 under DAMAGE_ABSORBED, health
        // drops by 2, and 20 is recorded under DAMAGE_RESISTED.
        amount = this.applyArmorAbsorption(source, amount);
        amount = this.applyDamageReductions(source, amount);
        float f = Math.max(amount - this.getAbsorptionAmount(), 0.0f);
        this.setAbsorptionAmount(this.getAbsorptionAmount() - (amount - f));
        amount -= f;
        // The upper bound keeps Math.round away from values near float overflow.
        if (amount > 0.0f && amount < 3.4028235E37f) {
            this.addStatValue(Stat.DAMAGE_ABSORBED, Math.round(amount * 10.0f));
        }
        if (f != 0.0f) {
            this.addExhaustion(source.getExhaustion());
            // amount is reused to hold the health before the hit, which recordDamage takes along
            // with the health lost.
            amount = this.getHealth();
            this.setHealth(this.getHealth() - f);
            this.getCombatTracker().recordDamage(source, amount, f);
            if (f < 3.4028235E37f) {
                this.addStatValue(Stat.DAMAGE_RESISTED, Math.round(f * 10.0f));
            }
        }
    }

    public void startSwing() {
        // Sends shared flag 7 as true. stopFallFlying sends it true and then false.
        this.sendTo(7, true);
    }

    @Override
    public boolean isAlwaysTicking() {
        return true;
    }

    public boolean tryEquipChestplate() {
        ItemStack itemStack;
        // Gliding starts only when airborne, not already gliding, out of water, without
        // levitation, and wearing an elytra that passes SimpleBlock.hasNextPage.
        if (!this.onGround && !this.isFallFlying() && !this.isInWater() && !this.hasEffect(Effects.LEVITATION) && (itemStack = this.getItemBySlot(EquipmentSlot.CHEST)).isItem(Items.ELYTRA) && SimpleBlock.hasNextPage(itemStack)) {
            this.startSwing();
            return true;
        }
        return false;
    }

    public static UUID getUuidFromProfile(GameProfile profile) {
        // A profile without an id falls back to the name-based offline UUID.
        UUID uUID = profile.getId();
        if (uUID == null) {
            uUID = Player.getOfflineUuid(profile.getName());
        }
        return uUID;
    }

    public void onPlaySound(ConfigHolder eventName, MobType soundCategory, float volume, float pitch) {
    }

    public void awardStat(ResourceLocation stat) {
        this.addStat(Stat.CUSTOM.get(stat));
    }

    @Override
    public void updateFromTicker() {
        if (!this.isSpectator()) {
            super.updateFromTicker();
        }
    }

    public boolean mayUseItemAt(BlockPos pos, Direction3 direction, ItemStack stack) {
        // Players who may build may use any item anywhere. Others need the stack's adventure place
        // tag to match the block one step against the clicked face.
        if (this.abilities.mayBuild) {
            return true;
        }
        pos = pos.relative(direction.getOpposite());
        CachedLookup lookup = new CachedLookup(this.level, pos, false);
        return stack.hasAdventureModePlaceTag(this.level.getEntityStorage(), lookup);
    }

    @Override
    public Iterable getArmorSlots() {
        return this.inventory.armorSlots;
    }

    public int getXpNeededForNextLevel() {
        // Cost grows in three bands: level 0 needs 7, 14 needs 35, 15 needs 37, 29 needs 107, 30
        // needs 112 and 31 needs 121.
        if (this.experienceLevel >= 30) {
            return 112 + (this.experienceLevel - 30) * 9;
        }
        if (this.experienceLevel >= 15) {
            return 37 + (this.experienceLevel - 15) * 5;
        }
        return 7 + this.experienceLevel * 2;
    }

    /**
     * The points of the current level (getXpNeededForNextLevel), under the name
     * ServerSidePlayer.setFoodLevel reads: the experienceProgress it sets is a share of them, as
     * addExperience keeps it.
     */
    public int getMaxFoodLevel() {
        return this.getXpNeededForNextLevel();
    }

    /**
     * Gets up as a living entity does, without wakeUp's pass over the level's sleepers (a game mode
     * change, ServerSidePlayer.setGameMode). Only a player lying at a sleeping position gets up.
     */
    public void stopSleepingInternal() {
        if (super.isSleeping()) {
            super.stopSleeping();
        }
    }

    /**
     * The block the player is inside, as Entity reports it (onInsideBlock), under the name the
     * server player writes its hook: onLandedOn.
     */
    @Override
    public void onInsideBlock(BlockState state) {
        this.onLandedOn(state);
    }

    /** The block the player is inside; a player adds nothing to the entity's own hook. */
    public void onLandedOn(BlockState state) {
        super.onInsideBlock(state);
    }

    public boolean isFreeAt(BlockPos pos) {
        // Free means the block at pos does not suffocate.
        return !this.level.getState(pos).isSuffocating(this.level, pos);
    }

    public boolean addItem(ItemStack stack) {
        // onEquipItem runs before the add, whether or not the inventory takes the stack.
        this.onEquipItem(stack);
        return this.inventory.add(stack);
    }

    private void spawnItemParticles(Source particle) {
        // Five particles one block above a random point of the box, each with Gaussian velocity of
        // standard deviation 0.02 per axis.
        for (int i = 0; i < 5; ++i) {
            double d = this.random.nextGaussian() * 0.02;
            double d1 = this.random.nextGaussian() * 0.02;
            double d2 = this.random.nextGaussian() * 0.02;
            this.level.addParticle(particle, this.getRandomX(1.0), this.getRandomY() + 1.0, this.getRandomZ(1.0), d, d1, d2);
        }
    }

    public void giveExperiencePoints(int points) {
        // Points raise the score too. Progress changes by points over the current level's cost,
        // and total is clamped to [0, Integer.MAX_VALUE].
        this.addScore(points);
        this.experienceProgress += (float)points / (float)this.getXpNeededForNextLevel();
        this.experienceTotal = MathUtils.clampInt(this.experienceTotal + points, 0, Integer.MAX_VALUE);
        // Level down while negative. At level 1 with 0.2 progress, -5 points gives 0.2 − 5/9 ≈
        // −0.356, which is −3.2 points. At level 0 that becomes 1 − 3.2/7 ≈ 0.543. At level 0 the
        // clamp keeps the level at 0 and progress goes to 0.
        while (this.experienceProgress < 0.0f) {
            float f = this.experienceProgress * (float)this.getXpNeededForNextLevel();
            if (this.experienceLevel > 0) {
                this.addExperienceLevels(-1);
                this.experienceProgress = 1.0f + f / (float)this.getXpNeededForNextLevel();
                continue;
            }
            this.addExperienceLevels(-1);
            this.experienceProgress = 0.0f;
        }
        // Level up while at least 1. At level 0 with 0.5 progress, 10 points gives 0.5 + 10/7 ≈
        // 1.93. The 0.93 left over is 6.5 points, which at level 1 (cost 9) gives about 0.72.
        while (this.experienceProgress >= 1.0f) {
            this.experienceProgress = (this.experienceProgress - 1.0f) * (float)this.getXpNeededForNextLevel();
            this.addExperienceLevels(1);
            this.experienceProgress /= (float)this.getXpNeededForNextLevel();
        }
    }

    public int countOtherRecipes(Collection recipes) {
        return 0;
    }

    @Override
    public Vector3 adjustMovementForSneak(Vector3 movement, MoverType type) {
        // Applies only to sneaking self or player moves while not flying, and only with ground
        // under the feet, so edges hold the player back.
        if (!this.abilities.flying && (type == MoverType.SELF || type == MoverType.PLAYER) && this.isSneakingDown() && this.canStepDown()) {
            double d = movement.x;
            double d2 = movement.z;
            double d3 = 0.05;
            // Each axis shrinks toward 0 in steps of 0.05 while moving that far and stepHeight
            // down would hit nothing. Values within ±0.05 snap to 0: 0.12 goes to 0.07, then 0.02,
            // then 0 if no ground is found.
            while (d != 0.0 && this.level.noCollisionExcluding(this, this.getBoundingBox().move(d, -this.stepHeight, 0.0))) {
                if (d < 0.05 && d >= -0.05) {
                    d = 0.0;
                    continue;
                }
                if (d > 0.0) {
                    d -= 0.05;
                    continue;
                }
                d += 0.05;
            }
            while (d2 != 0.0 && this.level.noCollisionExcluding(this, this.getBoundingBox().move(0.0, -this.stepHeight, d2))) {
                if (d2 < 0.05 && d2 >= -0.05) {
                    d2 = 0.0;
                    continue;
                }
                if (d2 > 0.0) {
                    d2 -= 0.05;
                    continue;
                }
                d2 += 0.05;
            }
            // The diagonal is checked last, because each axis alone can be supported while the
            // corner step is not.
            while (d != 0.0 && d2 != 0.0 && this.level.noCollisionExcluding(this, this.getBoundingBox().move(d, -this.stepHeight, d2))) {
                if (d < 0.05 && d >= -0.05) {
                    d = 0.0;
                } else if (d > 0.0) {
                    d -= 0.05;
                } else {
                    d += 0.05;
                }
                if (d2 < 0.05 && d2 >= -0.05) {
                    d2 = 0.0;
                    continue;
                }
                if (d2 > 0.0) {
                    d2 -= 0.05;
                    continue;
                }
                d2 += 0.05;
            }
            return new Vector3(d, movement.y, d2);
        }
        return movement;
    }

    private boolean canStepDown() {
        // True on the ground, or while the fall so far is under stepHeight and ground lies within
        // the rest of that distance below.
        if (!(this.onGround || this.fallDistance < this.stepHeight && !this.level.noCollisionExcluding(this, this.getBoundingBox().move(0.0, this.fallDistance - this.stepHeight, 0.0)))) {
            return false;
        }
        return true;
    }

    @Override
    public void stopSleeping() {
        // Stopping sleep always resets the timer and wakes the level's sleepers through wakeUp.
        this.wakeUp(true, true);
    }

    public int getSleepTimer() {
        return this.returnSleepTimer;
    }

    static {
        // Lying flat (fall flying, swimming, spin attack) uses a 0.6 × 0.6 box. Crouching is 1.5
        // high, and dying uses a fixed 0.2 box that does not scale.
        poseDimensions = ImmutableMap.builder().put(EntityPose.STANDING, standingDimensions).put(EntityPose.SLEEPING, SLEEPING_DIMENSIONS).put(EntityPose.FALL_FLYING, EntityDimensions.scalable(0.6f, 0.6f)).put(EntityPose.SWIMMING, EntityDimensions.scalable(0.6f, 0.6f)).put(EntityPose.SPIN_ATTACK, EntityDimensions.scalable(0.6f, 0.6f)).put(EntityPose.CROUCHING, EntityDimensions.scalable(0.6f, 1.5f)).put(EntityPose.DYING, EntityDimensions.fixed(0.2f, 0.2f)).build();
    }
}
