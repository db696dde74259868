/*
 * An aquatic zombie variant that switches between a swim navigator and a ground navigator.
 * updateSwimming picks the swim navigator, and swimming, when the mob runs effective AI, is in
 * water and isAggressiveTarget holds; travel applies its own slow water movement under the same
 * test. At spawn it may get a nautilus shell in the off hand and sometimes a trident or fishing
 * rod. When picking up items it prefers tridents, and its ranged attack throws a new trident.
 * Spawning needs non-peaceful difficulty, darkness and water (or a spawner), and is rarer and
 * deeper outside rivers.
 */
package com.prisavo.client;

import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class PotionThrowingWitch
        extends Zombie
        implements RangedAttackMob {
    /**
     * Despite the name, this is the ground navigator that updateSwimming installs out of water or
     * without a water-bound target.
     */
    public final GroundPathNavigator rangedAttackGoal;
    /**
     * Despite the name, this is the swim navigator that updateSwimming installs while chasing in
     * water.
     */
    public final SwimNavigation meleeAttackGoal;
    /**
     * When true, isAggressiveTarget holds with no target at all, so the water navigator and water
     * travel stay in use.
     */
    public boolean forceAggressive;
    public static final float OFFHAND_POTION_CHANCE = 0.03F;

    public PotionThrowingWitch(EntityType entityType, Level world) {
        super(entityType, world);
        this.stepHeight = 1.0F;
        this.moveControl = new HomingController(this);
        // Water cells get no extra cost in path search.
        this.setPathfindingMalus(PathType.WATER, 0.0F);
        this.meleeAttackGoal = new SwimNavigation(this, world);
        this.rangedAttackGoal = new GroundPathNavigator(this, world);
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source) {
        return this.isInWater() ? SoundEventKeys.WITCH_HURT_IN_WATER : SoundEventKeys.ENTITY_WITCH_HURT;
    }
    @Override
    public ItemStack createDefaultHeadItem() { return ItemStack.EMPTY; }
    /**
     * True when the current path's end point lies under 2 blocks away (squared distance below 4).
     */
    public boolean isTargetClose() {
        Path3 path = this.getRootNavigation().getPath();
        if (path != null) {
            BlockPos target = path.getTarget();
            if (target != null
                    && this.distanceSquaredTo(target.getX(), target.getY(), target.getZ()) < 4) {
                return true;
            }
        }
        return false;
    }

    public void setForceAggressive(boolean forceAggressive) {
        this.forceAggressive = forceAggressive;
    }

    @Override
    public boolean supportsBreakDoors() {
        return false;
    }
    @Override
    public TagInterface finalizeSpawn(
            Container serverLevelAccessor,
            LocalDifficulty difficultyInstance,
            MobSpawnReason mobSpawnType,
            @Nullable TagInterface spawnGroupData,
            @Nullable CompoundTag compoundTag
    ) {
        spawnGroupData = super.finalizeSpawn(
                serverLevelAccessor,
                difficultyInstance,
                mobSpawnType,
                spawnGroupData,
                compoundTag
        );
        // Only an empty off hand can receive the shell, with a chance of 3 in 100.
        if (this.getItemBySlot(EquipmentSlot.OFFHAND).isEmpty()) {
            if (this.random.nextFloat() < OFFHAND_POTION_CHANCE) {
                this.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack( ItemRegistry.NAUTILUS_SHELL));
                // Off-hand drop chance is set to 2.0 at that slot's index.
                this.handDropChances[EquipmentSlot.OFFHAND.getIndex()] = 2.0F;
            }
        }
        return spawnGroupData;
    }

    @Override
    public void addBehaviorGoals() {
        this.goalSelector.addGoal(1, new SeekWaterGoal(this, 1.0));
        this.goalSelector.addGoal(2, new PotionThrowingGoal(this, 1.0, 40, 10.0F));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(5, new SeekShoreGoal(this, 1.0));
        this.goalSelector.addGoal(6, new SwimUpGoal(this, 1.0, this.level.getSeaLevel()));
        this.goalSelector.addGoal(7, new RandomStrollGoal2(this, 1.0));
        this.targetSelector.addGoal(1, new AlertNearbyGoal(this, PotionThrowingWitch.class).exclude(AggressiveMob.class));
        // Players are chosen only when isValidTarget passes: in daylight, only players who are in
        // water.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, 10, true, false, (Predicate<LivingEntity>) this::isValidTarget));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, AbstractMerchant.class, false));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, PlayerCreatedGolem.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Axolotl.class, true, false));
        this.targetSelector.addGoal(5, new NearestAttackableTargetGoal(this, TravelingMob.class, 10, true, false, TravelingMob.validTarget));
    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.WITCH_SWIM;
    }

    // The same as createDefaultHeadItem (the override above); nothing overrides or calls this name.
    public ItemStack createDefaultHeadItemPlaceholder() {
        return ItemStack.EMPTY;
    }

    /**
     * Replaces the active navigator and returns the one just set.
     */
    public static PathNavigator setCurrentGoal(PotionThrowingWitch a, PathNavigator goal) {
        return a.navigation = goal;
    }

    @Override
    public void updateSwimming() {
        // Only the server side switches navigators and the swimming state.
        if (!this.level.isClientSide) {
            if (this.isEffectiveAi() && this.isInWater() && this.isAggressiveTarget()) {
                this.navigation = this.meleeAttackGoal;
                this.setSwimming(true);
            } else {
                this.navigation = this.rangedAttackGoal;
                this.setSwimming(false);
            }

        }
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return this.isInWater() ? SoundEventKeys.WITCH_AMBIENT_IN_WATER : SoundEventKeys.ENTITY_WITCH_AMBIENT;
    }

    @Override
    public void randomizeArmor(LocalDifficulty difficulty) {
        // About 1 call in 10 (nextFloat above 0.9) equips anything. Within that, nextInt(16) < 10
        // gives a trident 10 times in 16 and a fishing rod otherwise, about 6.25% and 3.75%
        // overall.
        if (this.random.nextFloat() > 0.9) {
            if (this.random.nextInt(16) < 10) {
                this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.TRIDENT));
                return;
            }
            this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.FISHING_ROD));
        }
    }

    public static boolean isJumping(PotionThrowingWitch a) {
        return a.jumping;
    }

    /**
     * Whether the mob stands on ground; off the ground it sinks while not chasing in water.
     */
    public static boolean isReturning(PotionThrowingWitch a) {
        return a.onGround;
    }

    /**
     * The move control steers by its own swim step only while the mob is in water.
     */
    public boolean isAttackReady() {
        return this.isInWater();
    }

    /**
     * The speed the move control blends from; it is set back through onFall.
     */
    public float getAttackStrengthScale() {
        return this.getSpeed();
    }

    /**
     * Going up to the surface needs water around the mob.
     */
    public boolean hasTargetInRange() {
        return this.isInWater();
    }

    public void setItemHand(HandSlot hand) {
        this.startUsingItem(hand);
    }

    public void resetPotionState() {
        this.stopUsingItem();
    }

    /**
     * How far the body is tilted for swimming: 1 while swimming, 0 otherwise; no blend is kept between
     * ticks, so partialTick does not change it.
     */
    public float getSwimAmount(float partialTick) {
        return this.isSwimming() ? 1.0F : 0.0F;
    }

    @Override
    public void travel(Vector3 travelVector) {
        // Same test as updateSwimming. The mob accelerates by 0.01 along the input, moves by its
        // velocity, then keeps 90% of that velocity; the parent's travel, and its gravity, is
        // skipped.
        if (this.isEffectiveAi() && this.isInWater() && this.isAggressiveTarget()) {
            this.moveRelative(0.01F, travelVector);
            this.onMove(MoverType.SELF, this.getDeltaMovement());
            this.setDeltaMovement(this.getDeltaMovement().scale(0.9));
            return;
        }
        super.travel(travelVector);
    }

    @Override
    public boolean isBetterItem(ItemStack candidate, ItemStack current) {
        // A held shell is never replaced. A held trident yields only to a less-damaged trident.
        // Any trident beats a non-trident. Otherwise the parent decides.
        if (current.isItem(ItemRegistry.NAUTILUS_SHELL)) {
            return false;
        }
        if (current.isItem(ItemRegistry.TRIDENT)) {
            if (candidate.isItem(ItemRegistry.TRIDENT)) {
                return candidate.getDamageValue() < current.getDamageValue();
            }
            return false;
        }
        if (candidate.isItem(ItemRegistry.TRIDENT)) {
            return true;
        }
        return super.isBetterItem(candidate, current);
    }

    @Override
    public void performRangedAttack(LivingEntity target, float power) {
        ThrownTrident trident = new ThrownTrident(this.level, this, new ItemStack(ItemRegistry.TRIDENT));
        double dx = target.getX() - this.getX();
        // Aims at one third of the target's height, measured from the trident's own y.
        double dy = target.getYAtHeight(0.3333333333333333) - trident.getY();
        double dz = target.getZ() - this.getZ();
        // Adds 0.2 times the horizontal distance to lift the arc. Spread is 14 minus 4 per
        // difficulty id; for example, id 2 gives 6.
        trident.shoot(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.20000000298023224, dz, 1.6F, 14 - this.level.getDifficulty().getId() * 4);
        // Pitch is 1 divided by a value in [0.8, 1.2).
        this.playSound(SoundEventKeys.ENTITY_WITCH_THROW, 1.0F, 1.0F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
        this.level.addFreshEntity(trident);
    }

    @Override
    public boolean canLeashTo(BlockAccess level) {
        return level.isUnobstructed(this);
    }

    public static boolean checkSpawnRules(EntityType entityType, Container level, MobSpawnReason reason, BlockPos pos, Random random) {
        // The biome key at pos, compared below against the river keys.
        Optional optional = level.getBiomeName(pos);
        boolean canSpawn = level.getDifficulty() != Difficulty.PEACEFUL && isDarkEnoughToSpawn(level, pos, random) && (reason == MobSpawnReason.SPAWNER || level.getFluidState(pos).is(FluidTags.water));
        // Outside rivers the mob also needs to be well below sea level
        if (!Objects.equals(optional, Optional.of(BiomeKeys.RIVER)) && !Objects.equals(optional, Optional.of(BiomeKeys.FROZEN_RIVER))) {
            // Outside rivers the chance is 1 in 40, and y must be below sea level minus 5; for
            // example, sea level 63 allows y 57 or lower.
            return random.nextInt(40) == 0 && isDeepEnoughToSpawn(level, pos) && canSpawn;
        }
        // In rivers the chance is 1 in 15, with no depth test.
        return random.nextInt(15) == 0 && canSpawn;
    }

    @Override
    public ConfigHolder getDefaultDeathSound() {
        return this.isInWater() ? SoundEventKeys.WITCH_DEATH_IN_WATER : SoundEventKeys.ENTITY_WITCH_DEATH;
    }

    public boolean isValidTarget(@Nullable LivingEntity entity) {
        if (entity != null) {
            // In daylight, only entities in water qualify; at night any non-null entity does.
            if (this.level.isDaylight() && !entity.isInWater()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private static boolean isDeepEnoughToSpawn(Container level, BlockPos pos) {
        return pos.getY() < level.getSeaLevel() - 5;
    }

    @Override
    public boolean shouldBurnInDaylight() {
        // Zombie reads this hook only as its water-conversion guard: this mob never converts.
        return false;
    }

    @Override
    public ConfigHolder getStepSound2() {
        return SoundEventKeys.WITCH_STEP;
    }

    @Override
    public boolean canLeaveRange(double distance) {
        // Returns false while swimming.
        return !this.isSwimming();
    }

    public boolean isAggressiveTarget() {
        if (this.forceAggressive) {
            return true;
        } else {
            // Otherwise aggression needs a current target that is itself in water.
            LivingEntity livingEntity = this.getAttackingTarget();
            return livingEntity != null && livingEntity.isInWater();
        }
    }
}
