/*
 * Defines a flying bee mob that carries nectar, returns to a hive, and after stinging takes rising
 * random damage. Boolean state lives as bit masks in the synced DATA_FLAGS byte, and anger time
 * lives in DATA_ANGER; resetMobFlags must define both before either is read. Per-tick work is
 * split three ways. pickUpNearbyItems handles server countdowns, the angry bit and the hive check.
 * updateFollowers handles drowning, post-sting damage, the pollination timer and anger. aiStep
 * handles particles and the fly animation. registerGoals stores three goals in fields that
 * shouldGoHome, hurt and the debug getters read.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

public final class PollinatingBee extends BreedableMob implements AngerableMob, Activatable2 {

    /**
     * The fly animation blend runs from 0 to 1. The previous tick's value is kept so
     * getFlyProgress can interpolate within a frame.
     */
    private float prevFlyProgress;
    private float flyProgress;

    /**
     * Counts crops grown since the last pollination and is saved under CROPS_GROWN_KEY.
     * stopPollinating clears it, and aiStep stops nectar particles once it reaches
     * MAX_CROPS_GROWN.
     */
    private int cropsGrown;
    private static final int MAX_CROPS_GROWN = 10;
    private static final ParticleCounter ANGER_RANGE = TimeUtil.scaledPos(20, 39);

    private static final int MAX_FLOWER_DISTANCE = 10;

    /**
     * Starts at a random value from MathUtils.nextInt(random, 20, 60). It then drops by one per
     * server tick in pickUpNearbyItems and stops at 0.
     */
    public int hiveCooldown = MathUtils.nextInt(random, 20, 60);
    public int pollinationCooldown;

    private static final int ANGER_LIMIT = 200;

    /**
     * Each FLAG_ constant is a bit mask for this byte, not a bit index. FLAG_ANGRY and
     * FLAG_ROLLING are both 2, so the angry bit set in pickUpNearbyItems is the same bit isFlying
     * reads.
     */
    private static final EntityData<Byte> DATA_FLAGS = EntityDataManager.defineId(PollinatingBee.class, EntityDataSerializers.byteSerializer);
    private static final EntityData<Integer> DATA_ANGER = EntityDataManager.defineId(PollinatingBee.class, EntityDataSerializers.integerSerializer);

    private static final int HARD_STING_DAMAGE = 18;
    private static final int MAX_ANGER_TICKS = 200;
    private static final int FLAG_ROLLING_16 = 16;
    private static final int FLAG_ANGRY = 2;
    private static final int FLAG_HAS_STUNG = 4;
    private static final int FLAG_SPARE_4 = 4;
    private static final int FLAG_HIVE_CHECK = 32;
    private static final int FLAG_HAS_NECTAR = 8;
    private static final int FLAG_ROLLING = 2;
    private static final int STING_DELAY = 20;
    private static final int MAX_SINCE_STING = 1200;
    private static final int LONG_COOLDOWN_TICKS = 2400;
    public static final float SCAN_RANGE = 120.32113F;

    public BeeGoToHiveGoal hiveGoal;
    private OwnerTargetGoal pollinateGoal;
    public PollinateFlowerGoal pollinationNavigator;

    /**
     * UUID of the entity this bee is angry at, kept only in this field. The remaining anger time
     * is held separately in DATA_ANGER.
     */
    private UUID angerTarget;

    public static final String HAS_STUNG_KEY = "HasStung";
    public static final String TICKS_SINCE_POLLINATION_KEY = "TicksSincePollination";
    public static final String CANNOT_ENTER_HIVE_TICKS_KEY = "CannotEnterHiveTicks";
    public static final String CROPS_GROWN_KEY = "CropsGrownSincePollination";
    public static final String HAS_NECTAR_KEY = "HasNectar";
    public static final String FLOWER_POS_KEY = "FlowerPos";
    public static final String HIVE_POS_KEY = "HivePos";

    @Nullable
    public BlockPos hivePos;
    @Nullable
    public BlockPos flowerPos;
    /**
     * Drops by one per server tick. While it is above 0, shouldGoHome returns false.
     */
    private int cannotEnterHiveTicks;
    /**
     * Counts consecutive ticks spent in water or a bubble column and resets to 0 once out.
     */
    private int stuckTicks;
    /**
     * Grows every tick after the bee has stung and sets the rising chance of damage in
     * updateFollowers.
     */
    private int ticksSinceSting;

    private static final int POLLINATION_TIMEOUT = 3600;
    /**
     * Grows each tick while the bee has no nectar. Above POLLINATION_TIMEOUT it counts as timed
     * out in shouldGoHome.
     */
    public int ticksSincePollination;

    /**
     * The ceiling of 1.4959966 is 2, so isFlapping can only be true on even tick counts.
     */
    public static final int POLLINATE_INTERVAL = MathUtils.ceilToInt(1.4959966F);

    public static AttributeBuilder createAttributes36() {
        return EquippedMob.createAttributes().
                setBaseValue(Mobs.MAX_HEALTH, 10.0D).
                setBaseValue(Mobs.MOVEMENT_SPEED, 0.6000000238418579D).
                setBaseValue(Mobs.FLYING_SPEED, 0.30000001192092896D).
                setBaseValue(Mobs.ATTACK_DAMAGE, 2.0D).
                setBaseValue(Mobs.FOLLOW_RANGE, 48.0D);
    }

    @Override
    public float getStandingEyeHeight(EntityPose pose, EntityDimensions dimensions) {
        return this.isBaby() ? dimensions.height * 0.5F : dimensions.height * 0.5F;
    }

    /**
     * Left empty so falling never applies damage; causeFallDamage below also reports false.
     */
    @Override
    public void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /**
     * Countdown and anger upkeep run only on the server. super runs first so the base behaviour
     * still happens each tick.
     */
    @Override
    public void pickUpNearbyItems() {
        super.pickUpNearbyItems();
        if (!this.level.isClientSide) {
            if (this.cannotEnterHiveTicks > 0) {
                --this.cannotEnterHiveTicks;
            }

            if (this.pollinationCooldown > 0) {
                --this.pollinationCooldown;
            }

            if (this.hiveCooldown > 0) {
                --this.hiveCooldown;
            }

            // The angry bit is recomputed every tick. It is true only while angry, not yet stung,
            // and within squared distance 4, so at most 2 blocks from the attack target.
            boolean anger = this.isAngry() && !this.hasStung() && this.getAttackingTarget() != null && this.getAttackingTarget().distanceToSqr(this) < 4.0D;
            this.setAngryFlag(anger);
            // Checks only once every 20 ticks. A stored hive position is dropped when no beehive
            // block entity is found there.
            if (this.tickCount % 20 == 0 && !this.hasValidHive()) {
                this.hivePos = null;
            }

        }
    }

    /**
     * True if any bit of the given mask is set. For example, flags 10 and mask 8 give true, and
     * mask 4 gives false.
     */
    private boolean hasFlag(int value) {
        return (this.entityData.get(DATA_FLAGS) & value) != 0;
    }

    private void setAngryFlag(boolean state) {
        this.setFlag(FLAG_ANGRY, state);
    }

    /**
     * Read, modify, write on the synced byte; the other bits are kept. For example, flags 8 with
     * mask 2 set give 10, and clearing 2 again gives 8.
     */
    private void setFlag(int index, boolean state) {
        if (state) {
            this.entityData.set(DATA_FLAGS, (byte) (this.entityData.get(DATA_FLAGS) | index));
        } else {
            this.entityData.set(DATA_FLAGS, (byte) (this.entityData.get(DATA_FLAGS) & ~index));
        }
    }

    private boolean isFlying() {
        return this.hasFlag(FLAG_ROLLING);
    }

    /**
     * Both entries are defined with zero, meaning no flags and no anger. Every hasFlag, setFlag
     * and anger accessor relies on this having run.
     */
    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        this.entityData.define(DATA_FLAGS, (byte) 0);
        this.entityData.define(DATA_ANGER, 0);
    }

    /**
     * True only when hivePos holds a BeehiveBlockEntity whose isNearFire reports true.
     * shouldGoHome returns false in that case.
     */
    private boolean isHiveValid() {
        if (this.hivePos == null) {
            return false;
        } else {
            BlockEntity tile = this.level.findEntry(this.hivePos);
            return tile instanceof BeehiveBlockEntity && ((BeehiveBlockEntity) tile).isNearFire();
        }
    }

    public boolean hasNectar() {
        return this.hasFlag(FLAG_HAS_NECTAR);
    }

    private boolean isPollinationTimedOut() {
        return this.ticksSincePollination > POLLINATION_TIMEOUT;
    }

    public int getCropsGrown() {
        return this.cropsGrown;
    }

    @DebugVisible
    public GoalManager getGoalSelector() {
        return goalSelector;
    }

    @Nullable
    public BlockPos getFlowerPos() {
        return flowerPos;
    }

    public PollinatingBee(EntityType type, Level level) {
        super(type, level);

        moveControl = new FaceTargetTask(this, 20, true);
        lookControl = new BeeLookController(this, this);

        setPathfindingMalus(PathType.DANGER_FIRE, -1.0F);
        setPathfindingMalus(PathType.WATER, -1.0F);
        setPathfindingMalus(PathType.WATER_BORDER, 16.0F);
        setPathfindingMalus(PathType.COCOA, -1.0F);
        setPathfindingMalus(PathType.FENCE, -1.0F);
    }

    /**
     * The chunk is checked first, so the block state is read only where the chunk is loaded.
     */
    public boolean isFlowerAt(BlockPos pos) {
        return level.isChunkLoadedAt(pos) && level.getState(pos).isInTag(BlockTags.FLOWERS);
    }

    @Override
    public void playStepSound(BlockPos pos, BlockState state) {
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Has a 5% chance per tick while the bee carries nectar and has grown fewer than
        // MAX_CROPS_GROWN crops.
        if (hasNectar() && getCropsGrown() < MAX_CROPS_GROWN && this.random.nextFloat() < 0.05F) {
            int max = 0;

            // The bound is redrawn on each pass. The first pass always runs, and a second runs if
            // the next draw gives 2, so 1 or 2 particles appear.
            for (; max < this.random.nextInt(2) + 1; ++max) {
                spawnParticle(this.level, this.getX() - 0.30000001192092896D, this.getX() + 0.30000001192092896D, this.getZ() - 0.30000001192092896D, this.getZ() + 0.30000001192092896D, this.getY(0.5D), ParticleTypes.HAPPY_VILLAGER);
            }
        }

        this.updateFlyProgress();
    }

    /**
     * Picks x and z uniformly within the given ranges by lerping with fresh random values. The
     * height is fixed and the velocity is zero.
     */
    private void spawnParticle(Level level, double x1, double x2, double z1, double z2, double y, Source type) {
        level.addParticle(type, MathUtils.lerp(level.random.nextDouble(), x1, x2), y, MathUtils.lerp(level.random.nextDouble(), z1, z2), 0.0D, 0.0D, 0.0D);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        // Cleared before reading, so a save without the key does not leave a stale position
        // behind.
        this.hivePos = null;
        if (tag.contains(HIVE_POS_KEY)) {
            this.hivePos = NbtUtils.readBlockPos(tag.getCompound(HIVE_POS_KEY));
        }

        this.flowerPos = null;
        if (tag.contains(FLOWER_POS_KEY)) {
            this.flowerPos = NbtUtils.readBlockPos(tag.getCompound(FLOWER_POS_KEY));
        }

        super.readAdditionalSaveData(tag);
        // setHasNectar(true) resets ticksSincePollination. The saved count is read on the next
        // lines, after this call, so the reset does not overwrite it.
        this.setHasNectar(tag.getBoolean(HAS_NECTAR_KEY));
        this.setHasStung(tag.getBoolean(HAS_STUNG_KEY));
        this.ticksSincePollination = tag.getInt(TICKS_SINCE_POLLINATION_KEY);
        this.cannotEnterHiveTicks = tag.getInt(CANNOT_ENTER_HIVE_TICKS_KEY);
        this.cropsGrown = tag.getInt(CROPS_GROWN_KEY);
        this.readAngerNbt(this.level, tag);
    }

    @Override
    public void registerGoals() {
        // Builds the goals and keeps pollinationNavigator, hiveGoal and pollinateGoal in fields.
        // hurt, shouldGoHome, getNearbyFlowers and getFlowerSearchRange read those fields, so they
        // need this method to have run first.
        goalSelector.addGoal(0, new BeeAttackGoal(this, this, 1.399999976158142D, true));
        goalSelector.addGoal(1, new ItemTargetGoal(this));
        goalSelector.addGoal(2, new BreedGoal(this, 1.0D));
        goalSelector.addGoal(3, new TemptGoal(this, 1.25D, Tileset.fromTag(ItemTags.FLOWERS), false));

        pollinationNavigator = new PollinateFlowerGoal(this);
        goalSelector.addGoal(4, pollinationNavigator);
        goalSelector.addGoal(5, new ChaseTargetGoal(this, 1.25D));
        goalSelector.addGoal(5, new BeeLocateHiveGoal(this));
        this.hiveGoal = new BeeGoToHiveGoal(this);

        goalSelector.addGoal(5, this.hiveGoal);
        pollinateGoal = new OwnerTargetGoal(this);
        goalSelector.addGoal(6, pollinateGoal);
        goalSelector.addGoal(7, new ItemUpgradeGoal(this));
        goalSelector.addGoal(8, new BeeIdleGoal(this));
        goalSelector.addGoal(9, new FloatInWaterGoal(this));
        // Target goals have their own selector and priorities, separate from the movement goals
        // above.
        targetSelector.addGoal(1, new LockedDoorRule(this, this).exclude());
        targetSelector.addGoal(2, new AngryBeeTargetGoal(this));
        targetSelector.addGoal(3, new NearbyAlertGoal(this, true));
    }

    @DebugVisible
    public List getNearbyFlowers() {
        return this.hiveGoal.recentTargets;
    }

    /**
     * Adds 0.2 per tick while flying, up to 1, and subtracts 0.24 otherwise, down to 0. From 0 it
     * takes 5 ticks to reach 1. From 1 it reads 0.04 after 4 ticks and 0 on the fifth.
     */
    private void updateFlyProgress() {
        prevFlyProgress = flyProgress;
        if (isFlying()) {
            this.flyProgress = Math.min(1.0F, this.flyProgress + 0.2F);
        } else {
            this.flyProgress = Math.max(0.0F, this.flyProgress - 0.24F);
        }
    }

    /**
     * Returns a GuardedPatrol configured through three setters before anything uses it.
     */
    @Override
    public PathNavigator createNavigation(Level level) {
        PathTileEntity navigator = new GuardedPatrol(this, this, level);
        navigator.setVisibleFlag(false);
        navigator.setCanFloat(false);
        navigator.setEnabledState(true);
        return navigator;
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.BEE_AMBIENT;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source) {
        return SoundEventKeys.ENTITY_BEE_HURT;
    }

    @Override
    public float getSoundVolume() {
        return 0.4F;
    }

    @Override
    public PollinatingBee createBreedChild(ServerLevel level, AgeableMob otherParent) {
        return (PollinatingBee) EntityType.BEE.create(level);
    }

    @Override
    public ConfigHolder getDefaultDeathSound() {
        return null;
    }

    @Override
    public boolean isBreedingItem(ItemStack stack) {
        return stack.isInTag(ItemTags.FLOWERS);
    }

    @Override
    public Vector3 getLeashOffset() {
        // Attaches the leash at half the bounding-box height and 0.2 of its width forward.
        return new Vector3(0.0D, 0.5F * this.getBbHeight(), this.getBbWidth() * 0.2F);
    }

    @Override
    public float getAttackScore(BlockPos pos, BlockAccess level) {
        // Scores a non-occluding block at 10 and every other block at 0.
        return level.getState(pos).isNoOcclusion() ? 10.0F : 0.0F;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Positions are written only when set, which matches the loader treating a missing key as
        // null.
        if (this.hasHive()) {
            tag.put(HIVE_POS_KEY, NbtUtils.writeBlockPos(this.getHivePos()));
        }

        if (this.hasFlowerPos()) {
            tag.put(FLOWER_POS_KEY, NbtUtils.writeBlockPos(this.getFlowerPos()));
        }


        tag.putBoolean(HAS_NECTAR_KEY, this.hasNectar());
        tag.putBoolean(HAS_STUNG_KEY, this.hasStung());
        tag.putInt(TICKS_SINCE_POLLINATION_KEY, this.ticksSincePollination);
        tag.putInt(CANNOT_ENTER_HIVE_TICKS_KEY, this.cannotEnterHiveTicks);
        tag.putInt(CROPS_GROWN_KEY, this.cropsGrown);
        this.writeAngerNbt(tag);
    }

    /**
     * Lerps between last tick's and this tick's progress. For example, partialTick 0.5 between 0.2
     * and 0.4 gives 0.3.
     */
    public float getFlyProgress(float partialTick) {
        return MathUtils.lerpFloat(partialTick, this.prevFlyProgress, this.flyProgress);
    }

    @Override
    public void updateFollowers() {
        boolean canHurt = hasStung();
        if (isInWaterOrBubble()) {
            ++this.stuckTicks;
        } else {
            this.stuckTicks = 0;
        }

        // After more than 20 consecutive wet ticks, the bee takes 1 drowning damage on every
        // further wet tick.
        if (this.stuckTicks > 20) {
            hurt(DamageSource.DROWN, 1.0F);
        }

        if (canHurt) {
            ++this.ticksSinceSting;
            // Rolls every 5 ticks with chance 1 / (1200 - ticksSinceSting), clamped to 1..1200. At
            // 600 ticks the chance is 1 in 600. From 1199 on, nextInt(1) always gives 0, so the
            // roll at 1200 always hits. getStingDamage returns the bee's full current health.
            if (this.ticksSinceSting % 5 == 0 && this.random.nextInt(MathUtils.clampInt(1200 - this.ticksSinceSting, 1, 1200)) == 0) {
                this.hurt(DamageSource.GENERIC, this.getStingDamage());
            }
        }

        if (!this.hasNectar()) {
            ++this.ticksSincePollination;
        }

        // Anger is updated only on the server, where the level can be cast to ServerLevel.
        if (!this.level.isClientSide) {
            this.updateAnger((ServerLevel) this.level, false);
        }

    }

    /**
     * Drops nectar and clears the crop count, but leaves ticksSincePollination as it was.
     */
    public void stopPollinating() {
        this.setHasNectar(false);
        this.resetCropsGrown();
    }

    private void resetCropsGrown() {
        this.cropsGrown = 0;
    }

    /**
     * Passes FLAG_HIVE_CHECK (32) as the distance. The result is true only when pos is not closer
     * than 32 to the bee's block position.
     */
    public boolean canEnterHive(BlockPos pos) {
        return !this.hasRoomFor(pos, FLAG_HIVE_CHECK);
    }

    /**
     * True when pos is within the given distance of the bee's current block position.
     */
    public boolean hasRoomFor(BlockPos pos, int distance) {
        return pos.closerThan(this.getBlockPos(), distance);
    }

    @DebugVisible
    public int getFlowerSearchRange() {
        // Reports the larger of two counters, one from each goal. It needs registerGoals to have
        // set both fields.
        return Math.max(this.hiveGoal.tickCount, this.pollinateGoal.ticks);
    }

    public void incrementCropsGrown() {
        ++this.cropsGrown;
    }

    public boolean hasStung() {
        return this.hasFlag(FLAG_HAS_STUNG);
    }

    public boolean hasFlowerPos() {
        return this.flowerPos != null;
    }

    public void setFlowerPos(BlockPos pos) {
        this.flowerPos = pos;
    }

    private void setHasStung(boolean state) {
        this.setFlag(FLAG_HAS_STUNG, state);
    }

    public void setCannotEnterHiveTicks(int ticks) {
        this.cannotEnterHiveTicks = ticks;
    }

    public void setHasNectar(boolean state) {
        // Gaining nectar restarts the pollination timer. Losing it leaves the timer, which then
        // counts up again in updateFollowers.
        if (state) {
            this.resetTicksSincePollination();
        }

        this.setFlag(FLAG_HAS_NECTAR, state);
    }

    public void resetTicksSincePollination() {
        this.ticksSincePollination = 0;
    }

    public boolean shouldGoHome() {
        // Any hive cooldown, active pollination, past sting or current target blocks going home.
        // Otherwise the bee goes when any of four conditions holds: it has timed out, it is
        // raining, it is not daylight, or it carries nectar. In every case isHiveValid must also
        // be false.
        if (this.cannotEnterHiveTicks <= 0 && !this.pollinationNavigator.isActive() && !this.hasStung() && this.getAttackingTarget() == null) {
            boolean var3 = this.isPollinationTimedOut() || this.level.isRaining() || this.level.isNotDaylight() || this.hasNectar();
            return var3 && !this.isHiveValid();
        } else {
            return false;
        }
    }

    @Override
    public boolean isFlapping() {
        // Only an airborne bee flaps, and only on ticks that divide evenly by POLLINATE_INTERVAL.
        return this.isActive() && this.tickCount % POLLINATE_INTERVAL == 0;
    }

    @Override
    public boolean isActive() {
        return !this.onGround;
    }

    // Static accessors for the bee's navigation and random source.
    public static PathNavigator navigatorForNectar(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForFlower(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForEntry(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForCrop(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForCrop2(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForDance(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForSearch(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForRest(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForTakeoff(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForLanding(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForGuard(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForHome(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForPollen(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForRoute(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForIdle(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForWander(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForTarget(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForMove(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForSwarm(PollinatingBee bee) {
        return bee.navigation;
    }

    public static PathNavigator navigatorForScout(PollinatingBee bee) {
        return bee.navigation;
    }

    public static Random randomForTarget(PollinatingBee bee) {
        return bee.random;
    }

    public static Random randomForHiveCheck(PollinatingBee bee) {
        return bee.random;
    }

    public static Random randomForReturn(PollinatingBee bee) {
        return bee.random;
    }

    public static Random randomForNectar(PollinatingBee bee) {
        return bee.random;
    }

    public static Random randomForCrop(PollinatingBee bee) {
        return bee.random;
    }

    public static Random randomForPollen(PollinatingBee bee) {
        return bee.random;
    }

    public static Random randomForWander(PollinatingBee bee) {
        return bee.random;
    }

    public static Random randomForFlower(PollinatingBee bee) {
        return bee.random;
    }

    public static Random randomForGrow(PollinatingBee bee) {
        return bee.random;
    }

    /**
     * A bee that has stung wastes away: the damage is all of its health.
     */
    public float getStingDamage() {
        return this.getHealth();
    }

    public static Random randomForSearch(PollinatingBee bee) {
        return bee.random;
    }

    /**
     * Returns the very same Random as randomForHiveCheck, so the two share one sequence.
     */
    public static Random randomForHive(PollinatingBee bee) {
        return PollinatingBee.randomForHiveCheck(bee);
    }

    /**
     * Adds a small upward push of 0.01 to the current motion instead of the usual jump.
     */
    @Override
    public void jumpInLiquid(SpecialBlockProvider dir) {
        setDeltaMovement(getDeltaMovement().add(0, 0.01, 0));
    }

    @Override
    public void setAngerTime(int i) {
        this.entityData.set(DATA_ANGER, i);
    }

    @Override
    public int getAngerTime() {
        return this.entityData.get(DATA_ANGER);
    }

    @Override
    public void setAngerTargetUuid(@Nullable UUID uuid) {
        this.angerTarget = uuid;
    }

    @Override
    public UUID getAngerTargetUuid() {
        return this.angerTarget;
    }

    @Override
    public void onAngerTargetChanged() {
        // Each new anger target draws a fresh anger time from ANGER_RANGE using the bee's random.
        this.setAngerTime(ANGER_RANGE.sample(this.random));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // An invulnerable source returns early and leaves the pollination goal running. On the
        // server, any other hit stops pollination before super.hurt runs, even if super then
        // ignores the damage.
        if (this.isInvulnerableTo(source)) {
            return false;
        } else {
            if (!this.level.isClientSide) {
                this.pollinationNavigator.deactivate();
            }

            return super.hurt(source, amount);
        }
    }

    @Override
    public boolean doHurtTarget(Entity a) {
        // Attack damage is truncated to an int before it is applied.
        boolean flag = a.hurt(DamageSource.sting(this), (int) this.getAttributeValue(Mobs.ATTACK_DAMAGE));
        if (flag) {
            doEnchantDamageEffects(this, a);
            if (a instanceof LivingEntity) {
                ((LivingEntity) a).setStingerCount(((LivingEntity) a).getStingerCount() + 1);
                // Poison lasts t * 20: 200 on normal, 360 on hard, and none on any other
                // difficulty.
                int t = 0;
                if (this.level.getDifficulty() == Difficulty.NORMAL) {
                    t = 10;
                } else if (this.level.getDifficulty() == Difficulty.HARD) {
                    t = HARD_STING_DAMAGE;
                }

                if (t > 0) {
                    ((LivingEntity) a).addEffect(new MobEffectInstance(Effects.POISON, t * 20, 0), this);
                }
            }

            // Marking the bee as stung starts the damage roll in updateFollowers. It also stops
            // the angry bit in pickUpNearbyItems from being set again.
            this.setHasStung(true);
            this.resetAnger();

            this.playSound(SoundEventKeys.ENTITY_BEE_STING, 1.0F, 1.0F);
        }

        return flag;
    }

    @Nullable
    @DebugVisible
    public BlockPos getHivePos() {
        return this.hivePos;
    }

    /**
     * Unlike isHiveValid, this checks only that the block entity at hivePos has type BEEHIVE.
     * pickUpNearbyItems uses it to drop the hive.
     */
    public boolean hasValidHive() {
        if (!this.hasHive()) {
            return false;
        } else {
            BlockEntity hive = this.level.findEntry(this.hivePos);
            return hive != null && hive.getType() == BlockEntityType.BEEHIVE;
        }
    }

    @DebugVisible
    public boolean hasHive() {
        return this.hivePos != null;
    }

    public void pathToFlower(BlockPos pos) {
        Vector3 pos1 = Vector3.ofBlockCenterXZ(pos);
        int y = 0;
        BlockPos pos2 = this.getBlockPos();
        // Aims 4 blocks up or down when the flower is more than 2 blocks above or below. Otherwise
        // the vertical offset stays 0.
        int dy = (int) pos1.y - pos2.getY();
        if (dy > 2) {
            y = 4;
        } else if (dy < -2) {
            y = -4;
        }

        int horizontal = 6;
        int vertical = 8;
        int distance = pos2.manhattanDistance(pos);
        // Beyond a Manhattan distance of 14, the search ranges stay at 6 and 8. Closer flowers
        // halve the distance into both ranges; for example, 10 gives 5 and 5.
        if (distance < 15) {
            horizontal = distance / 2;
            vertical = distance / 2;
        }

        Vector3 vec3 = RaycastUtil.raycastFiltered(this, horizontal, vertical, y, pos1, 0.3141592741012573D);
        // The bee moves only when the raycast finds a point; a null result leaves the current path
        // alone.
        if (vec3 != null) {
            this.navigation.setPathSizeFactor(0.5F);
            this.navigation.moveTo(vec3.x, vec3.y, vec3.z, 1.0D);
        }

    }

    @Override
    public void sendDebugPackets() {
        super.sendDebugPackets();
        DebugSender.sendBeeInfo(this);
    }

    /**
     * True only when a beehive block entity at pos is not full.
     */
    final boolean isHiveUsable(BlockPos pos) {
        BlockEntity tile = this.level.findEntry(pos);
        return tile instanceof BeehiveBlockEntity && !((BeehiveBlockEntity) tile).isFull();
    }

    @Override
    public Category getMobType() {
        return Category.MEDIUM;
    }
}
