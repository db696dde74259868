/*
 * Hostile mob that can carry one block, turns angry at a target and teleports away from damage and
 * bright daylight. The carried block and the angry and screaming flags live in synced entity data,
 * which resetMobFlags registers with defaults before any access. Anger target, anger time and the
 * tick anger began are plain fields, saved beside the carried block. Every teleport goes through
 * teleportOnto, which needs solid, dry ground to land on.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class Enderman extends HostileMob implements AngerableMob {
    private static final AttributeModifier SPEED_BOOST_MODIFIER;
    private static final ParticleCounter PERSISTENT_ANGER_TIME;
    private static final EntityData DATA_ANGRY;
    /**
     * MIN_VALUE lets the first scream pass the cooldown check, and MIN_VALUE + 400 cannot
     * overflow.
     */
    private int lastScreamTime = Integer.MIN_VALUE;
    private static final UUID SPEED_BOOST_UUID;
    private static final EntityData CARRIED_BLOCK;
    private UUID angerTarget;
    private static final EntityData DATA_SCREAMING;
    private static final int SCREAM_COOLDOWN = 400;
    /**
     * Tick when the current target was set, or 0 with none; daylight can end anger only 600 ticks
     * after it.
     */
    private int angerStartTime;
    private int angerTime;
    private static final int ANGER_DELAY = 600;

    public @javax.annotation.Nullable BlockState getCarriedBlock() {
        // An empty synced Optional comes back as null, meaning nothing is carried.
        return (BlockState) ((Optional) this.entityData.get(Enderman.CARRIED_BLOCK)).orElse((BlockState)null);
    }

    public ConfigHolder getHurtSound(final DamageSource source) {
        return SoundEventKeys.ENTITY_ENDERMAN_HURT;
    }

    public static AttributeBuilder createAttributes() {
        // Sets health 40, speed to the float 0.3 widened to double, attack 7 and follow range 64.
        return HostileMob.getDefaultLootTable2().setBaseValue(Mobs.MAX_HEALTH, 40.0).setBaseValue(Mobs.MOVEMENT_SPEED, 0.30000001192092896).setBaseValue(Mobs.ATTACK_DAMAGE, 7.0).setBaseValue(Mobs.FOLLOW_RANGE, 64.0);
    }

    @Override
    public void setAngerTime(final int time) {
        this.angerTime = time;
    }

    @Override
    public void pickUpNearbyItems() {
        // Clients get two portal particles per call, each drifting sideways and downward by up to
        // one unit.
        if (this.level.isClientSide) {
            for (int i = 0; i < 2; ++i) {
                this.level.addParticle(ParticleTypes.PORTAL, this.getRandomX(0.5), this.getRandomY() - 0.25, this.getRandomZ(0.5), (this.random.nextDouble() - 0.5) * 2.0, -this.random.nextDouble(), (this.random.nextDouble() - 0.5) * 2.0);
            }
        }
        super.jumping = false;
        if (!this.level.isClientSide) {
            this.updateAnger((ServerLevel)this.level, true);
        }
        super.pickUpNearbyItems();
    }

    @Override
    public void setAngerTargetUuid(@javax.annotation.Nullable final UUID uuid) {
        this.angerTarget = uuid;
    }

    @Override
    public void onSyncedDataUpdated(final EntityData key) {
        // Fires only on the client, for a change to the angry flag while screaming;
        // playScreamSound then applies its own cooldown.
        if (Enderman.DATA_ANGRY.equals(key) && this.isScreaming() && this.level.isClientSide) {
            this.playScreamSound();
        }
        super.onSyncedDataUpdated(key);
    }

    public boolean isSensitiveToWater() {
        return true;
    }

    @Override
    public int getAngerTime() {
        return this.angerTime;
    }

    @Override
    public void readAdditionalSaveData(final CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        BlockState carriedBlock = null;
        // Type 10 is the NBT compound tag; a missing entry and stored air both become no block.
        if (tag.hasTagType("carriedBlockState", 10)) {
            carriedBlock = NbtUtils.readBlockState(tag.getCompound("carriedBlockState"));
            if (carriedBlock.isAir()) {
                carriedBlock = null;
            }
        }
        this.setCarriedBlock(carriedBlock);
        this.readAngerNbt(this.level, tag);
    }

    public void setScreaming() {
        this.entityData.set(Enderman.DATA_SCREAMING, true);
    }

    @Override
    public UUID getAngerTargetUuid() {
        return this.angerTarget;
    }

    public boolean hurt(final DamageSource source, final float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        // Entity-sourced damage is never applied: up to 64 random teleports are tried, returning
        // true on the first success and false if all fail.
        if (source instanceof EntityDamageSource) {
            for (int attempt = 0; attempt < 64; ++attempt) {
                if (this.teleportRandomly()) {
                    return true;
                }
            }
            return false;
        }
        final boolean result = super.hurt(source, amount);
        // After other damage the server teleports nine times in ten unless the direct source is
        // living; the teleport does not change the returned result.
        if (!this.level.isClientSide() && !(source.getDirectEntity() instanceof LivingEntity) && this.random.nextInt(10) != 0) {
            this.teleportRandomly();
        }
        return result;
    }

    public boolean isEnraged() {
        return (Boolean) this.entityData.get(Enderman.DATA_ANGRY);
    }

    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.ENTITY_ENDERMAN_DEATH;
    }

    public void setCarriedBlock(@javax.annotation.Nullable final BlockState state) {
        // Null is stored as an empty Optional, the same default resetMobFlags defines.
        this.entityData.set(Enderman.CARRIED_BLOCK, Optional.ofNullable(state));
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        // These defaults must be registered before any accessor here gets or sets these ids.
        this.entityData.define(Enderman.CARRIED_BLOCK, Optional.empty());
        this.entityData.define(Enderman.DATA_ANGRY, false);
        this.entityData.define(Enderman.DATA_SCREAMING, false);
    }

    @Override
    public void onAngerTargetChanged() {
        // Every new target restarts the anger timer with a fresh sample from
        // PERSISTENT_ANGER_TIME.
        this.setAngerTime(Enderman.PERSISTENT_ANGER_TIME.sample(this.random));
    }

    @Override
    public void updateFollowers() {
        // With no target angerStartTime is 0, so this gate only needs tickCount of at least 600.
        if (this.level.isDaylight() && this.tickCount >= this.angerStartTime + 600) {
            final float brightness = this.getBrightness();
            // At brightness 1.0 the bound is (1.0 - 0.4) * 2 = 1.2, so a draw in [0, 30) wins 1.2
            // / 30 = 4% of calls; at 0.6 it is about 1.3%.
            if (brightness > 0.5f && this.level.canSeeSky(this.getBlockPos()) && this.random.nextFloat() * 30.0f < (brightness - 0.4f) * 2.0f) {
                // Clearing the target also drops both flags and the speed boost before the
                // teleport.
                this.setAngerTargetInternal(null);
                this.teleportRandomly();
            }
        }
        super.updateFollowers();
    }

    public void playScreamSound() {
        // At most one scream per 400 ticks; a silent enderman still records the time and uses up
        // the cooldown.
        if (this.tickCount >= this.lastScreamTime + 400) {
            this.lastScreamTime = this.tickCount;
            if (!this.isSilent()) {
                this.level.playLocalSound(this.getX(), this.getEyeY(), this.getZ(), SoundEventKeys.ENTITY_ENDERMAN_STARE, this.getSoundSource(), 2.5f, 1.0f, false);
            }
        }
    }

    @Override
    public void addAdditionalSaveData(final CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        final BlockState carriedBlock = this.getCarriedBlock();
        if (carriedBlock != null) {
            tag.put("carriedBlockState", NbtUtils.writeBlockState(carriedBlock));
        }
        this.writeAngerNbt(tag);
    }

    public boolean isLookingAtPlayer(final Player player) {
        // A carved pumpkin in armor slot 3 means the stare never counts.
        final ItemStack helmet = player.getInventory().armorSlots.get(3);
        if (helmet.isItem(Blocks.CARVED_PUMPKIN.getBlockType())) {
            return false;
        }
        final Vector3 viewVector = player.getViewVector(1.0f).normalize();
        final Vector3 toEnderman = new Vector3(this.getX() - player.getX(), this.getEyeY() - player.getEyeY(), this.getZ() - player.getZ());
        final double distance = toEnderman.length();
        final Vector3 vecNormalized = toEnderman.normalize();
        // The cone narrows with range: the threshold 1 - 0.025 / distance needs a dot product
        // above 0.9975 at 10 blocks and 0.975 at 1, plus line of sight.
        return viewVector.dot(vecNormalized) > 1.0 - 0.025 / distance && player.hasLineOfSight(this);
    }

    public boolean teleportTowardsTarget(final Entity target) {
        final Vector3 direction;
        // Unit vector from the target's eyes to the enderman's mid-height; subtracting it times 16
        // aims 16 blocks toward the target.
        final Vector3 offset = direction = new Vector3(this.getX() - target.getX(), this.getY(0.5) - target.getEyeY(), this.getZ() - target.getZ()).normalize();
        final double distance = 16.0;
        // Jitter is up to 4 blocks either way on x and z, and -8 to 7 on y.
        final double x = this.getX() + (this.random.nextDouble() - 0.5) * 8.0 - direction.x * 16.0;
        final double y = this.getY() + (this.random.nextInt(16) - 8) - direction.y * 16.0;
        final double z = this.getZ() + (this.random.nextDouble() - 0.5) * 8.0 - direction.z * 16.0;
        return this.teleportOnto(x, y, z);
    }

    private boolean teleportOnto(final double x, final double y, final double z) {
        final MutableVec3 pos = new MutableVec3(x, y, z);
        MutableVec3 checkedPos = pos;
        // Scans down to the first motion-blocking block or the minimum build height; pos is
        // mutated in place, and checkedPos is the same object.
        while (pos.getY() > this.level.getMinBuildHeight() && !this.level.getState(checkedPos).getMaterial().blocksMotion()) {
            pos.offsetBy(Direction3.DOWN);
            checkedPos = pos;
        }
        final BlockState state = this.level.getState(checkedPos);
        final boolean blocksMotion = state.getMaterial().blocksMotion();
        final boolean inWater = state.getFluidState().is(FluidTags.water);
        // Fails without moving if the scan ends on a non-solid block or one holding water.
        if (!blocksMotion || inWater) {
            return false;
        }
        // The ground check only screens the spot; the teleport is still requested at the original
        // x, y and z.
        final boolean teleported = this.randomTeleport(x, y, z, true);
        if (teleported && !this.isSilent()) {
            // One sound plays at the old position and one at the new.
            this.level.playSound((Player) null, this.xOld, this.yOld, this.zOld, SoundEventKeys.ENTITY_ENDERMAN_TELEPORT, this.getSoundSource(), 1.0f, 1.0f);
            this.playSound(SoundEventKeys.ENTITY_ENDERMAN_TELEPORT, 1.0f, 1.0f);
        }
        return teleported;
    }

    @Override
    public float getStandingEyeHeight(final EntityPose pose, final EntityDimensions dimensions) {
        return 2.55f;
    }

    @Override
    public void setAngerTargetInternal(@javax.annotation.Nullable final LivingEntity target) {
        super.setAngerTargetInternal(target);
        final AttributeInstance speedAttribute = this.getAttribute(Mobs.MOVEMENT_SPEED);
        if (target == null) {
            this.angerStartTime = 0;
            this.entityData.set(Enderman.DATA_ANGRY, false);
            this.entityData.set(Enderman.DATA_SCREAMING, false);
            speedAttribute.removeModifierInstance(Enderman.SPEED_BOOST_MODIFIER);
        }
        else {
            this.angerStartTime = this.tickCount;
            this.entityData.set(Enderman.DATA_ANGRY, true);
            // Adding only when absent keeps a retarget from stacking the boost.
            if (!speedAttribute.hasModifier(Enderman.SPEED_BOOST_MODIFIER)) {
                speedAttribute.restoreModifier(Enderman.SPEED_BOOST_MODIFIER);
            }
        }
    }

    public Enderman(final EntityType type, final Level level) {
        super(type, level);
        this.stepHeight = 1.0f;
        this.setPathfindingMalus(PathType.WATER, -1.0f);
    }

    public ConfigHolder getDefaultDeathSound() {
        return this.isEnraged() ? SoundEventKeys.ENTITY_ENDERMAN_SCREAM : SoundEventKeys.ENTITY_ENDERMAN_AMBIENT;
    }

    public boolean isLeashedNow() {
        // Carrying a block also makes this true.
        return super.isLeashedNow() || this.getCarriedBlock() != null;
    }

    @Override
    public void dropEquipmentOnDeath(final DamageSource source, final int lootingLevel, final boolean recentlyHit) {
        super.dropEquipmentOnDeath(source, lootingLevel, recentlyHit);
        final BlockState carriedBlock = this.getCarriedBlock();
        if (carriedBlock != null) {
            this.spawnAtLocation(carriedBlock.getBlock());
        }
    }

    public boolean teleportRandomly() {
        // Clients and dead endermen always get false.
        if (!this.level.isClientSide() && this.isAlive()) {
            final double x = this.getX() + (this.random.nextDouble() - 0.5) * 64.0;
            // x and z move up to 32 blocks and y from -32 to 31; from y 64 the request spans 32 to
            // 95 before teleportOnto scans down.
            final double y = this.getY() + (this.random.nextInt(64) - 32);
            final double z = this.getZ() + (this.random.nextDouble() - 0.5) * 64.0;
            return this.teleportOnto(x, y, z);
        }
        return false;
    }

    public boolean isScreaming() {
        return (Boolean) this.entityData.get(Enderman.DATA_SCREAMING);
    }

    @Override
    public void registerGoals() {
        this.goalSelector.addGoal(0, new FloatInWaterGoal(this));
        this.goalSelector.addGoal(1, new FreezeWhenLookedAtGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(7, new RandomStrollGoal4(this, 1.0, 0.0f));
        this.goalSelector.addGoal(8, new LookAtEntityGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.goalSelector.addGoal(10, new LeaveBlockGoal(this));
        this.goalSelector.addGoal(11, new RandomSpawnGoal(this));
        // Target hunting is filtered through this enderman's isValidTarget.
        this.targetSelector.addGoal(1, new TargetHuntGoal(this, (Predicate<LivingEntity>) this::isValidTarget));
        this.targetSelector.addGoal(2, new AlertNearbyGoal(this));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, LifetimeEntity.class, true, false));
        this.targetSelector.addGoal(4, new NearbyAlertGoal(this, false));
    }
    
    static {
        // The id's text is stripped from the code (an empty string, which no UUID reads); the
        // modifier is keyed by its own name instead, so it stays one fixed id.
        SPEED_BOOST_MODIFIER = new AttributeModifier(SPEED_BOOST_UUID = UUID.nameUUIDFromBytes("Attacking speed boost".getBytes(java.nio.charset.StandardCharsets.UTF_8)), "Attacking speed boost", 0.15000000596046448, ModifierOperation.ADDITION);
        CARRIED_BLOCK = EntityDataManager.defineId(Enderman.class, EntityDataSerializers.optionalBlockStateSerializer);
        DATA_ANGRY = EntityDataManager.defineId(Enderman.class, EntityDataSerializers.booleanSerializer);
        DATA_SCREAMING = EntityDataManager.defineId(Enderman.class, EntityDataSerializers.booleanSerializer);
        PERSISTENT_ANGER_TIME = TimeUtil.scaledPos(20, 39);
    }
}
