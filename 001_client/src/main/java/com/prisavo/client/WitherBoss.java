/*
 * Three-headed boss mob whose state is split between synced entity data and per-instance arrays.
 * updateFollowers runs the per-tick logic: an invulnerability countdown that ends in an explosion,
 * then side-head targeting and skull fire, a damage-triggered block-breaking countdown and slow
 * healing. pickUpNearbyItems steers the body toward the head-0 target and turns the two side
 * heads, reading the target ids that updateFollowers writes. hurt filters damage and feeds the
 * blast timer and minion counters that updateFollowers consumes. The boss bar is kept in step with
 * name, watchers and health.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class WitherBoss extends HostileMob implements ParticleMarker, RangedAttackMob {

    /**
     * Synced entity ids targeted by heads 0, 1 and 2; a value of 0 means no target.
     */
    private static final EntityData headTarget1Data = EntityDataManager.defineId(WitherBoss.class, EntityDataSerializers.integerSerializer);
    private static final EntityData headTarget2Data = EntityDataManager.defineId(WitherBoss.class, EntityDataSerializers.integerSerializer);
    private static final EntityData headTarget3Data = EntityDataManager.defineId(WitherBoss.class, EntityDataSerializers.integerSerializer);
    /**
     * Remaining invulnerability ticks; any value above 0 blocks most damage and replaces normal
     * ticking.
     */
    private static final EntityData invulTimerData = EntityDataManager.defineId(WitherBoss.class, EntityDataSerializers.integerSerializer);
    /**
     * Rotations for the two side heads only, indexed 0 and 1 for heads 1 and 2.
     */
    private final float[] headYRots = new float[2];
    private final float[] prevHeadYRots;
    private final float[] headXRots = new float[2];
    private final float[] prevHeadXRots;
    /**
     * Per side head, the tick count at which that head may next act.
     */
    private final int[] headAttackTicks;
    /**
     * Per side head, a counter raised on each attack slot and by 3 on each accepted hit; once it
     * exceeds 15 a random skull is fired.
     */
    private final int[] minionCounters;
    private final ObservableState bossBar;
    /**
     * Countdown started at 20 by accepted damage; reaching 0 breaks nearby blocks.
     */
    private int blastTimer;
    private static final List headTargetIds = ImmutableList.of(headTarget1Data, headTarget2Data, headTarget3Data);
    private static final int INVUL_DURATION = 220;
    /**
     * Accepts only living entities whose mob type is not NONE, so other NONE-type mobs such as
     * this boss are never chosen.
     */
    private static final Predicate targetPredicate = (Predicate<LivingEntity>) (entity -> {
        boolean flag;
        if (entity.getMobType() != Category.NONE && entity.isAlive()) {
            flag = true;
        } else {
            flag = false;
        }

        return flag;
    });
    private static final TargetPredicate hostileTargeting;

    @Override
    public void makeStuckInBlock(BlockState state, Vector3 vec) {}

    @Override
    public Category getMobType() {
        return Category.NONE;
    }

    /**
     * Head 0 sits 3 blocks above the feet, the side heads 2.2.
     */
    private double getHeadY(int index) {
        return index <= 0 ? getY() + 3.0 : getY() + 2.2;
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        // Registers the four synced slots with 0 defaults, which the head-target and
        // invulnerability getters and setters read and write.
        entityData.define(headTarget1Data, 0);
        entityData.define(headTarget2Data, 0);
        entityData.define(headTarget3Data, 0);
        entityData.define(invulTimerData, 0);
    }

    public static boolean isAliveTarget(BlockState bs) {
        boolean flag;
        // True only when both block checks fail.
        if (!bs.isNoOcclusion() && !bs.isEntityInBlock(BlockTags.BLOCKS_MOTION)) {
            flag = true;
        } else {
            flag = false;
        }

        return flag;
    }

    public void setInvulTimer(int timer) {
        entityData.set(invulTimerData, timer);
    }

    @Override
    public void checkDespawn() {
        // On peaceful, the mob is discarded when isDespawnBlocked() returns true. Otherwise
        // noActionTime is reset on every call.
        if (level.getDifficulty() == Difficulty.PEACEFUL && isDespawnBlocked()) {
            discard();
        } else {
            noActionTime = 0;
        }

    }

    @Override
    public void startSeenByPlayer(ServerSidePlayer player) {
        super.startSeenByPlayer(player);
        bossBar.addWatcher(player);
    }

    /**
     * Side heads sit 1.3 blocks out along the head yaw, with each further index turned another 180
     * degrees.
     */
    private double getHeadX(int index) {
        if (index <= 0) {
            return getX();
        } else {
            float f = MathUtils.fastCos((yHeadRot + 180 * (index - 1)) * ((float) Math.PI / 180F));
            return getX() + f * 1.3;
        }
    }

    @Override
    public void setCustomName(@javax.annotation.Nullable TextNode name) {
        super.setCustomName(name);
        bossBar.setValue(getDisplayName());
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.ENTITY_WITHER_AMBIENT;
    }

    @Override
    public boolean canRide(Entity target) {
        return false;
    }

    public float getHeadXRot(int index) {
        return headXRots[index];
    }

    /**
     * Starts the 220-tick invulnerability phase with an empty bar and health cut to a third, e.g.
     * 300 down to 100; updateFollowers then refills the bar and heals.
     */
    public void beginInvulnerability() {
        setInvulTimer(INVUL_DURATION);
        bossBar.setRate(0.0F);
        setHealth(getMaxHealthValue() / 3.0F);
    }

    public float getHeadYRot(int index) {
        return headYRots[index];
    }

    private void shootSkull(int index, double x, double y, double z, boolean healthOnly) {
        if (!isSilent()) {
            level.levelEvent((Player) null, 1024, getBlockPos(), 0);
        }

        // The skull starts at the head, so the target point is turned into a direction vector
        // relative to that head.
        double d0 = getHeadX(index);
        double d1 = getHeadY(index);
        double d2 = getHeadZ(index);
        x -= d0;
        y -= d1;
        z -= d2;
        ExplosiveMob explosive = new ExplosiveMob(level, this, x, y, z);
        explosive.setOwner(this);
        // The flag passed in is true only for the rare head-0 shot or a random minion shot.
        if (healthOnly) {
            explosive.setIgnited(true);
        }

        explosive.setPower(d0, d1, d2);
        level.addFreshEntity(explosive);
    }

    /** The boss takes no effects: the override of LivingEntity.addEffect(effect, source). */
    @Override
    public boolean addEffect(MobEffectInstance effect, @Nullable Entity target) {
        return false;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source) {
        return SoundEventKeys.ENTITY_WITHER_HURT;
    }

    /**
     * Wraps the difference into degrees and clamps it, e.g. current 170 and target -170 gives a
     * 20-degree step cut to 10, so 180.
     */
    private float rotateTowardsLimited(float current, float target, float maxChange) {
        float f = MathUtils.wrapDegreesFloat(target - current);
        if (f > maxChange) {
            f = maxChange;
        }

        if (f < -maxChange) {
            f = -maxChange;
        }

        return current + f;
    }

    @Override
    public ConfigHolder getDefaultDeathSound() {
        return SoundEventKeys.ENTITY_WITHER_DEATH;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return false;
        } else if (source != DamageSource.DROWN && !(source.getDirectEntity() instanceof WitherBoss)) {
            // During invulnerability only out-of-world damage gets through.
            if (getInvulTimer() > 0 && source != DamageSource.OUT_OF_WORLD) {
                return false;
            } else {
                Entity entity;
                // At half health or less, damage whose true source is an arrow is refused.
                if (isPowered()) {
                    entity = source.getTrueEntity();
                    if (entity instanceof AbstractArrow) {
                        return false;
                    }
                }

                entity = source.getDirectEntity();
                // Non-player living attackers of the same mob type cannot hurt it.
                if (entity != null && !(entity instanceof Player) && entity instanceof LivingEntity && ((LivingEntity) entity).getMobType() == getMobType()) {
                    return false;
                } else {
                    // Only starts the countdown if one is not already running, so repeated hits do
                    // not extend it.
                    if (blastTimer <= 0) {
                        blastTimer = 20;
                    }

                    for (int i = 0; i < minionCounters.length; ++i) {
                        minionCounters[i] += 3;
                    }

                    return super.hurt(source, amount);
                }
            }
        } else {
            return false;
        }
    }

    public void setHeadTarget(int index, int value) {
        entityData.set((EntityData) headTargetIds.get(index), value);
    }

    public WitherBoss(EntityType type, Level level) {
        super(type, level);
        prevHeadYRots = new float[2];
        prevHeadXRots = new float[2];
        headAttackTicks = new int[2];
        minionCounters = new int[2];
        bossBar = (new ObservableState(getDisplayName(), BossBarColor.PURPLE, BossBarOverlay.PROGRESS)).setFlagA(true);
        setHealth(getMaxHealthValue());
        getRootNavigation().setCanFloat(true);
        xpReward = 50;
    }

    public int getHeadTarget(int index) {
        return (Integer) entityData.get((EntityData) headTargetIds.get(index));
    }

    private void shootHeadAt(int index, LivingEntity target) {
        // Aims at the target's mid-height; the flag is set only for head 0, on about one shot in a
        // thousand.
        shootSkull(index, target.getX(), target.getY() + (double) target.getBbHeight() * 0.5, target.getZ(), index == 0 && random.nextFloat() < 0.001F);
    }

    @Override
    public void updateFollowers() {
        // While invulnerable, normal behaviour is skipped entirely and only the countdown, bar and
        // healing run.
        if (getInvulTimer() > 0) {
            int i = getInvulTimer() - 1;
            // Bar rate climbs as the timer falls, e.g. 110 ticks left gives 0.5.
            bossBar.setRate(1.0F - (float) i / 220.0F);
            // The explosion fires once, on the tick the timer reaches 0; block damage depends on
            // the mob-griefing rule.
            if (i <= 0) {
                DestroyResult type = level.getWorldData().getBoolean(GameRules.mobGriefing) ? DestroyResult.DESTROY : DestroyResult.NONE;
                level.explodeWithFire(this, this.getX(), this.getEyeY(), this.getZ(), 7.0F, false, type);
                if (!isSilent()) {
                    level.blockEvent(1023, getBlockPos(), 0);
                }
            }

            setInvulTimer(i);
            // Heals 10 every 10 ticks during the countdown.
            if (tickCount % 10 == 0) {
                heal(10.0F);
            }
        } else {
            super.updateFollowers();

            // Only the side heads 1 and 2 pick targets here; head 0 follows the attack target
            // below.
            for (int j = 1; j < 3; ++j) {
                if (tickCount >= headAttackTicks[j - 1]) {
                    // Reschedules 10 to 19 ticks ahead; a successful shot later pushes this to 40
                    // to 59.
                    headAttackTicks[j - 1] = tickCount + 10 + random.nextInt(10);
                    if (level.getDifficulty() == Difficulty.NORMAL || level.getDifficulty() == Difficulty.HARD) {
                        // Post-increment: the random skull fires when the old value exceeds 15,
                        // i.e. on the 17th slot without a real shot, sooner after hits add 3.
                        int k = minionCounters[j - 1]++;
                        if (k > 15) {
                            float f = 10.0F;
                            float f1 = 5.0F;
                            double d0 = MathUtils.randomDoubleInRange(random, getX() - 10.0, getX() + 10.0);
                            double d1 = MathUtils.randomDoubleInRange(random, getY() - 5.0, getY() + 5.0);
                            double d2 = MathUtils.randomDoubleInRange(random, getZ() - 10.0, getZ() + 10.0);
                            shootSkull(j + 1, d0, d1, d2, true);
                            minionCounters[j - 1] = 0;
                        }
                    }

                    int k = getHeadTarget(j);
                    if (k > 0) {
                        LivingEntity livingentity = (LivingEntity)level.getEntity(k);
                        // 900 is 30 squared, so targets beyond 30 blocks are dropped.
                        if (livingentity != null && canAttack(livingentity) && !(distanceToSqr(livingentity) > 900.0) && hasLineOfSight(livingentity)) {
                            shootHeadAt(j + 1, livingentity);
                            headAttackTicks[j - 1] = tickCount + 40 + random.nextInt(20);
                            minionCounters[j - 1] = 0;
                            // Skipping the clear below keeps the target for the next attack slot.
                            continue;
                        }

                        // A lost, unattackable, distant or hidden target is cleared so a new one
                        // is searched next slot.
                        setHeadTarget(j, 0);
                    } else {
                        // Searches a box widened 20 horizontally and 8 vertically, filtered by
                        // hostileTargeting, and picks one at random.
                        List<LivingEntity> list = level.findEntitiesWithin(LivingEntity.class, hostileTargeting, this, getLevelData().inflate(20.0, 8.0, 20.0));
                        if (!list.isEmpty()) {
                            setHeadTarget(j, list.get(random.nextInt(list.size())).getId());
                        }
                    }
                }
            }

            if (getAttackingTarget() != null) {
                setHeadTarget(0, getAttackingTarget().getId());
            } else {
                setHeadTarget(0, 0);
            }

            if (blastTimer > 0) {
                --blastTimer;
                // Runs once when the countdown hits 0, and only if mob griefing is on.
                if (blastTimer == 0 && level.getWorldData().getBoolean(GameRules.mobGriefing)) {
                    int k = MathUtils.floorToInt(getY());
                    int l = MathUtils.floorToInt(getX());
                    int i1 = MathUtils.floorToInt(getZ());
                    boolean flag = false;

                    label75:
                    for (int j1 = -1; j1 <= 1; ++j1) {
                        int k1 = -1;

                        while (true) {
                            if (k1 > 1) {
                                continue label75;
                            }

                            for (int l1 = 0; l1 <= 3; ++l1) {
                                int i2 = l + j1;
                                int j2 = k + l1;
                                int k2 = i1 + k1;
                                BlockPos blockpos = new BlockPos(i2, j2, k2);
                                BlockState blockstate = level.getState(blockpos);
                                if (isAliveTarget(blockstate)) {
                                    // Evaluates destroyBlock before the OR so every block is still
                                    // broken once flag is true.
                                    flag = level.destroyBlock(blockpos, true, this) || flag;
                                }
                            }

                            ++k1;
                        }
                    }

                    if (flag) {
                        level.levelEvent((Player) null, 1022, getBlockPos(), 0);
                    }
                }
            }

            // Normal regeneration is 1 health every 20 ticks.
            if (tickCount % 20 == 0) {
                heal(1.0F);
            }

            bossBar.setRate(getHealth() / getMaxHealthValue());
        }
    }

    public int getInvulTimer() {
        return (Integer) entityData.get(invulTimerData);
    }

    public static AttributeBuilder createAttributes() {
        return HostileMob.getDefaultLootTable2().setBaseValue(Mobs.MAX_HEALTH, 300.0).setBaseValue(Mobs.MOVEMENT_SPEED, 0.6000000238418579).setBaseValue(Mobs.FOLLOW_RANGE, 40.0).setBaseValue(Mobs.ATTACK_DAMAGE, 4.0);
    }

    @Override
    public void registerGoals() {
        goalSelector.addGoal(0, new ResourceCheckGoal(this));
        goalSelector.addGoal(2, new RangedAttackGoal3(this, 1.0, 40, 20.0F));
        goalSelector.addGoal(5, new RandomStrollGoal4(this, 1.0));
        goalSelector.addGoal(6, new LookAtNearestEntityGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(7, new WanderGoal2(this));
        targetSelector.addGoal(1, new AlertNearbyGoal(this));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, EquippedMob.class, 0, false, false, targetPredicate));
    }

    @Override
    public void stopSeenByPlayer(ServerSidePlayer player) {
        super.stopSeenByPlayer(player);
        bossBar.removeWatcher(player);
    }

    private double getHeadZ(int index) {
        if (index <= 0) {
            return getZ();
        } else {
            float f = MathUtils.fastSinUnwrapped((yHeadRot + 180 * (index - 1)) * ((float) Math.PI / 180F));
            return getZ() + f * 1.3;
        }
    }

    @Override
    public void dropEquipmentOnDeath(DamageSource source, int looting, boolean id) {
        super.dropEquipmentOnDeath(source, looting, id);
        ItemEntity entityItem;
        if ((entityItem = spawnAtLocation(ItemRegistry.NETHER_STAR)) != null) {
            entityItem.resetAgeToSpawn();
        }

    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putInt("Invul", getInvulTimer());
    }

    @Override
    public boolean canBeAffected(MobEffectInstance effect) {
        return effect.getEffect() == Effects.WITHER ? false : super.canBeAffected(effect);
    }

    @Override
    public void onTick(LivingEntity target, float partialTick) {
        shootHeadAt(0, target);
    }

    @Override
    public void pickUpNearbyItems() {
        // Vertical speed is damped to 60% each tick before any steering.
        Vector3 vec3 = getDeltaMovement().multiply(1.0, 0.6, 1.0);
        Entity entity;
        if (!level.isClientSide && getHeadTarget(0) > 0 && (entity = level.getEntity(getHeadTarget(0))) != null) {
            double d0 = vec3.y;
            // Climbs when below the target, or when not powered and less than 5 blocks above it.
            if (getY() < entity.getY() || !isPowered() && getY() < entity.getY() + 5.0) {
                d0 = Math.max(0.0, d0);
                // Pulls vertical speed toward 0.5: 0 becomes 0.3, and 0.5 stays 0.5.
                d0 += 0.3 - d0 * 0.6000000238418579;
            }

            vec3 = new Vector3(vec3.x, d0, vec3.z);
            Vector3 vec31 = new Vector3(entity.getX() - getX(), 0.0, entity.getZ() - getZ());
            // Steers horizontally only when more than 3 blocks away (9 is 3 squared), blending 0.3
            // toward the target with 60% of the current speed removed.
            if (vec31.lengthSquaredXZ() > 9.0) {
                Vector3 vec32 = vec31.normalize();
                vec3 = vec3.add(vec32.x * 0.3 - vec3.x * 0.6, 0.0, vec32.z * 0.3 - vec3.z * 0.6);
            }
        }

        setDeltaMovement(vec3);
        // Yaw follows the motion only when horizontal speed is large enough for a stable angle.
        if (vec3.lengthSquaredXZ() > 0.05) {
            setYRot((float)MathUtils.fastAtan2(vec3.z, vec3.x) * (180F / (float)Math.PI) - 90.0F);
        }

        super.pickUpNearbyItems();

        int i;
        // Previous rotations are saved before updating so the old and new values can be
        // interpolated between ticks.
        for(i = 0; i < 2; ++i) {
            prevHeadXRots[i] = headXRots[i];
            prevHeadYRots[i] = headYRots[i];
        }

        for(i = 0; i < 2; ++i) {
            int j = getHeadTarget(i + 1);
            Entity entity1 = null;
            if (j > 0) {
                entity1 = level.getEntity(j);
            }

            if (entity1 != null) {
                double d3 = getHeadX(i + 1);
                double d4 = getHeadY(i + 1);
                double d5 = getHeadZ(i + 1);
                double d6 = entity1.getX() - d3;
                double d7 = entity1.getEyeY() - d4;
                double d8 = entity1.getZ() - d5;
                double d9 = Math.sqrt(d6 * d6 + d8 * d8);
                float f2 = (float)(MathUtils.fastAtan2(d8, d6) * 57.2957763671875) - 90.0F;
                float f3 = (float)(-(MathUtils.fastAtan2(d7, d9) * 57.2957763671875));
                // Pitch-like turns are limited to 40 degrees per tick and yaw-like turns to 10.
                headYRots[i] = rotateTowardsLimited(headYRots[i], f3, 40.0F);
                headXRots[i] = rotateTowardsLimited(headXRots[i], f2, 10.0F);
            } else {
                // Without a target the head drifts back toward the body's head yaw.
                headXRots[i] = rotateTowardsLimited(headXRots[i], yHeadRot, 10.0F);
            }
        }

        boolean flag = isPowered();

        // Each of the three heads emits smoke, plus an effect particle on one tick in four while
        // powered.
        for(i = 0; i < 3; ++i) {
            double d12 = getHeadX(i);
            double d1 = getHeadY(i);
            double d2 = getHeadZ(i);
            level.addParticle(ParticleTypes.SMOKE, d12 + random.nextGaussian() * 0.30000001192092896, d1 + random.nextGaussian() * 0.30000001192092896, d2 + random.nextGaussian() * 0.30000001192092896, 0.0, 0.0, 0.0);
            if (flag && level.random.nextInt(4) == 0) {
                level.addParticle(ParticleTypes.ENTITY_EFFECT, d12 + random.nextGaussian() * 0.30000001192092896, d1 + random.nextGaussian() * 0.30000001192092896, d2 + random.nextGaussian() * 0.30000001192092896, 0.699999988079071, 0.699999988079071, 0.5);
            }
        }

        // During invulnerability, extra particles rise around the body up to 3.3 blocks high.
        if (getInvulTimer() > 0) {
            for(i = 0; i < 3; ++i) {
                level.addParticle(ParticleTypes.ENTITY_EFFECT, getX() + random.nextGaussian(), getY() + (double)(random.nextFloat() * 3.3F), getZ() + random.nextGaussian(), 0.699999988079071, 0.699999988079071, 0.8999999761581421);
            }
        }
    }

    @Override
    public boolean canChangeDimensions() {
        return false;
    }

    @Override
    public boolean isPowered() {
        // Powered at half health or below, e.g. 150 of 300.
        return getHealth() <= getMaxHealthValue() / 2.0F;
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // Restores the countdown written under the same key by addAdditionalSaveData.
        setInvulTimer(compound.getInt("Invul"));
        // The bar was built from the display name in the constructor, so it is refreshed here once
        // a saved custom name is known.
        if (hasCustomName()) {
            bossBar.setValue(getDisplayName());
        }

    }

    @Override
    public boolean causeFallDamage(float distance, float damageMultiplier, DamageSource source) {
        return false;
    }

    static {
        // Narrows the shared predicate to 20 blocks for the side heads' target search.
        hostileTargeting = TargetPredicate.createHostile().withMaxDistance(20.0).withPredicate(targetPredicate);
    }
}
