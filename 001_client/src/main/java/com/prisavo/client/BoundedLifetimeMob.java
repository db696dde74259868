/*
 * A flying hostile mob that can carry an anchor position and a tick budget. setLifeTicks arms a
 * countdown that tick() decrements; each time it reaches zero the mob calls hurt with 1 starvation
 * damage and the counter restarts at 20. The anchor and the remaining ticks round-trip through
 * save data under the BoundX/BoundY/BoundZ and LifeTicks keys. A charging bit lives in a synced
 * flag byte. The mob is equipped with an iron sword at spawn and runs super.tick() with physics
 * off and gravity disabled.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class BoundedLifetimeMob
        extends HostileMob {
    public static final float ANGLE_SCALE = 45.836624F;
    private static final int FLAG_CHARGING = 0b1;
    /**
     * Synced byte of flag bits. defineSynchedData registers it as 0, so every flag starts clear.
     */
    public static final EntityData FLAG_DATA = EntityDataManager.defineId(BoundedLifetimeMob.class, EntityDataSerializers.byteSerializer);
    /**
     * MathUtils.ceil(3.9269907F) is 4, so isFlapping is true on every fourth tick.
     */
    public static final int ATTACK_PERIOD = MathUtils.ceil(3.9269907F);

    /**
     * Public and also reachable through getSummoner/setSummoner; nothing in this class reads it.
     */
    public EquippedMob summoner;

    // Static accessors for the inherited random source and move control
    public static Random random(BoundedLifetimeMob a) {
        return a.random;
    }
    public static Random randomOf(BoundedLifetimeMob a) {
        return a.random;
    }
    public static Random randomSource(BoundedLifetimeMob a) {
        return a.random;
    }
    public static Random sharedRandom(BoundedLifetimeMob a) {
        return a.random;
    }
    public static Random entityRandom(BoundedLifetimeMob a) {
        return a.random;
    }
    public static MovementController moveControlOf(BoundedLifetimeMob a) {
        return a.moveControl;
    }
    public static MovementController moveController(BoundedLifetimeMob a) {
        return a.moveControl;
    }
    public static MovementController movementControl(BoundedLifetimeMob a) {
        return a.moveControl;
    }
    /**
     * Set only by setLifeTicks. While it is false, tick() does no countdown and
     * addAdditionalSaveData omits LifeTicks.
     */
    private boolean hasLifeLimit;

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // Only the X key's presence is tested; addAdditionalSaveData writes all three keys
        // together.
        if (compound.contains("BoundX")) {
            boundOrigin = new BlockPos(compound.getInt("BoundX"), compound.getInt("BoundY"), compound.getInt("BoundZ"));
        }

        // Going through setLifeTicks also turns on hasLifeLimit, so a saved countdown resumes
        // after loading.
        if (compound.contains("LifeTicks")) {
            setLifeTicks(compound.getInt("LifeTicks"));
        }
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.BOUNDED_MOB_AMBIENT;
    }

    @Override
    public float getBrightness() {
        return 1;
    }

    @Override
    public void onMove(MoverType type, Vector3 pos) {
        super.onMove(type, pos);
        // Block-contact checks re-run after every move, including moves made while noPhysics is on
        // in tick().
        checkInsideBlocks();
    }

    public BoundedLifetimeMob(EntityType entityType, Level world) {
        super(entityType, world);
        this.moveControl = new BoundedMobMoveControl(this, this);
        this.xpReward = 3;
    }

    @Override
    @Nullable
    public TagInterface finalizeSpawn(
            Container serverLevelAccessor,
            LocalDifficulty difficultyInstance,
            MobSpawnReason mobSpawnType,
            @Nullable TagInterface spawnGroupData,
            @Nullable CompoundTag compoundTag) {
        // Equipment is assigned before the parent finishes spawn setup.
        this.randomizeArmor(difficultyInstance);
        this.populateDefaultEquipmentSlots(difficultyInstance);
        return super.finalizeSpawn(
                serverLevelAccessor,
                difficultyInstance,
                mobSpawnType,
                spawnGroupData,
                compoundTag
        );
    }

    private void setFlag(
            int mask,
            boolean value
    ) {
        // Widens the byte to int, sets or clears the mask bits, and stores the low 8 bits back.
        // For example, 0 with mask 1 and value true stores 1; clearing it again stores 0.
        int i = (Byte)this.entityData.get(FLAG_DATA);
        if (value) {
            i |= mask;
        } else {
            i &= ~mask;
        }

        this.entityData.set(FLAG_DATA, (byte)(i & 255));
    }

    public void setCharging(boolean charging) {
        this.setFlag(FLAG_CHARGING, charging);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        if (this.boundOrigin != null) {
            compound.putInt("BoundX", this.boundOrigin.getX());
            compound.putInt("BoundY", this.boundOrigin.getY());
            compound.putInt("BoundZ", this.boundOrigin.getZ());
        }

        if (this.hasLifeLimit) {
            compound.putInt("LifeTicks", this.lifeTicks);
        }
    }

    @Override
    public boolean isFlapping() {
        return this.tickCount % ATTACK_PERIOD == 0;
    }

    public EquippedMob getSummoner() {
        return summoner;
    }

    public void setSummoner(EquippedMob summoner) {
        this.summoner = summoner;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source) {
        return SoundEventKeys.BOUNDED_MOB_HURT;
    }

    @Override
    public void registerGoals() {
        super.registerGoals();
        this.goalSelector.addGoal(0, new FloatInWaterGoal(this));
        this.goalSelector.addGoal(4, new VexChargeAttackGoal(this));
        this.goalSelector.addGoal(8, new RandomTeleportGoal(this));
        this.goalSelector.addGoal(9, new LookAtNearestEntityGoal(this, Player.class, 3.0F, 1.0F));
        this.goalSelector.addGoal(10, new LookAtNearestEntityGoal(this, EquippedMob.class, 8.0F));
        this.targetSelector.addGoal(1, new AlertNearbyGoal(this, AbstractRaider.class).exclude());
        this.targetSelector.addGoal(2, new HolderGoal(this, this));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    public static AttributeBuilder createAttributes30() {
        // Starts from the shared hostile attribute builder and overrides max health to 14 and
        // attack damage to 4.
        return HostileMob.getDefaultLootTable2()
                .setBaseValue(Mobs.MAX_HEALTH, 14)
                .setBaseValue(Mobs.ATTACK_DAMAGE, 4);
    }

    @Override
    public ConfigHolder getDefaultDeathSound() {
        return SoundEventKeys.BOUNDED_MOB_DEATH;
    }

    private boolean hasFlag(int mask) {
        return ((Byte)this.entityData.get(FLAG_DATA) & mask) != 0;
    }

    public boolean isCharging() {
        return this.hasFlag(FLAG_CHARGING);
    }

    @Override
    public void defineSynchedData() {
        super.defineSynchedData();
        this.entityData.define(FLAG_DATA, (byte)0);
    }

    public void setLifeTicks(int lifeTicks) {
        // Arms the countdown, even for a value of 0 or below, which costs 1 damage on the next
        // tick.
        this.hasLifeLimit = true;
        this.lifeTicks = lifeTicks;
    }

    private int lifeTicks;

    @Override
    public void randomizeArmor(LocalDifficulty instance) {
        this.setItemSlot(
                EquipmentSlot.MAINHAND,
                new ItemStack(ItemRegistry.IRON_SWORD)
        );
        // Main-hand drop chance 0 for the spawn sword.
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }

    @Override
    public void tick() {
        // noPhysics is on only for the duration of super.tick() and is cleared before the
        // countdown runs.
        this.noPhysics = true;
        super.tick();
        this.noPhysics = false;
        this.setNoGravity(true);
        // Pre-decrement: with lifeTicks 1, the next tick makes it 0 and deals 1 damage. After that
        // the counter resets to 20, so damage repeats every 20 ticks.
        if (this.hasLifeLimit && --this.lifeTicks <= 0) {
            this.lifeTicks = 20;
            this.hurt(DamageSource.STARVE, 1.0F);
        }
    }

    @Nullable
    private BlockPos boundOrigin;

    public void setBoundOrigin(@Nullable BlockPos pos) {
        this.boundOrigin = pos;
    }

    @Nullable
    public BlockPos getBoundOrigin() {
        return this.boundOrigin;
    }
}
