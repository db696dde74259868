/*
 * A breedable mob whose synced TRUSTING_DATA flag decides whether it flees players. updateGoals
 * keeps a single flee navigation goal registered at priority 4 only while the mob is not trusting,
 * and setTrusting reruns it whenever the flag changes. Feeding a breeding item from within 3
 * blocks rolls a one-in-three chance on the server to become trusting, and an entity event carries
 * the particle result to clients. The flag is saved under Trusting, and updateFollowers turns the
 * current move speed into crouching, walking or sprinting.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class TrustingMob extends BreedableMob {
    /**
     * These three speeds match the literals used by updateFollowers, the flee goal and avoidGoal.
     */
    public static final double SPRINT_SPEED = 1.33D;
    public static final double CROUCH_SPEED = 0.6D;
    public static final double WALK_SPEED = 0.8D;
    private static final Tileset TARGET_PREDICATE = Tileset.of(ItemRegistry.COD, ItemRegistry.SALMON);
    private static final EntityData TRUSTING_DATA = EntityDataManager.defineId(TrustingMob.class, EntityDataSerializers.booleanSerializer);
    private TrustGatedGoal avoidGoal;
    /**Goal for fleeing players*/
    private GatedNavigation fleeGoal;
    /**
     * Add the goals and targets that this entity will be liable to use.
     */
    @Override
    public void registerGoals() {
        this.avoidGoal = 				new TrustGatedGoal(this,     0.6D, TARGET_PREDICATE, true);
        this.goalSelector.addGoal(1, 	new FloatInWaterGoal(this));
        this.goalSelector.addGoal(3, 	this.avoidGoal);
        this.goalSelector.addGoal(7, 	new LeapAtTargetGoal(this, 0.3F));
        this.goalSelector.addGoal(8, 	new MeleeAttackGoal2(this));
        this.goalSelector.addGoal(9, 	new BreedGoal(this, 0.8D));
        this.goalSelector.addGoal(10, 	new RandomStrollGoal4(this, 0.8D, 1.0000001E-5F));
        this.goalSelector.addGoal(11, 	new LookAtNearestEntityGoal(this, Player.class, 10.0F));
        this.targetSelector.addGoal(1, 	new NearestAttackableTargetGoal(this, Chicken.class,false ));
        this.targetSelector.addGoal(1, 	new NearestAttackableTargetGoal(this, TravelingMob.class, 10, false, false, TravelingMob.validTarget));
    }
    public boolean isTrusting() { return (Boolean)this.entityData.get(TRUSTING_DATA);}
    /**
     * Sets max health to 10 and attack damage to 3; the movement speed is the float 0.3F widened
     * to double, so it is not exactly 0.3.
     */
    public static AttributeBuilder createAttributes() { return EquippedMob.createAttributes().setBaseValue(Mobs.MAX_HEALTH, 10.0D).setBaseValue(Mobs.MOVEMENT_SPEED, (double)0.3F).setBaseValue(Mobs.ATTACK_DAMAGE, 3.0D); }
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Goes through setTrusting so that the flee goal matches the loaded flag.
        this.setTrusting(tag.getBoolean("Trusting"));
    }

    /**
     * The damage amount comes from getMovementSpeed2, which reads the ATTACK_DAMAGE attribute (3.0
     * at base).
     */
    @Override
    public boolean doHurtTarget(Entity target) {return target.hurt(DamageSource.mobAttackNoCooldown(this), this.getMovementSpeed2());}


    private void setTrusting(boolean trusting) {
        this.entityData.set(TRUSTING_DATA, trusting);
        this.updateGoals();
    }

    /**
     * Passes when nextInt(3) returns 1 or 2, which is two chances in three.
     */
    public static boolean checkSpawnRules3(EntityType type, Container level, MobSpawnReason type1, BlockPos pos, Random random) { return random.nextInt(3) != 0; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Trusting", this.isTrusting());
    }
    @Override
    public TrustingMob createBreedChild(ServerLevel level, AgeableMob partner) { return (TrustingMob) EntityType.OCELOT.create(level); }
    @Override
    public boolean isBreedingItem(ItemStack stack) { return TARGET_PREDICATE.test(stack); }
    @Override
    public ActionResult interactWithPlayer(Player player, HandSlot hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        // Taming needs avoidGoal to be unset or running, no trust yet, and a breeding item in
        // hand; otherwise the interaction falls through to super.
        if ((this.avoidGoal == null || this.avoidGoal.isRunning()) && !this.isTrusting() && this.isBreedingItem(itemStack)) {
            // A squared distance under 9 means closer than 3 blocks.
            if (player.distanceToSqr(this) < 9.0D) {
                // The item is used up on both sides, but only the server rolls and broadcasts the
                // result.
                this.shrinkStack(player, hand, itemStack);
                if (!this.level.isClientSide) {
                    if (this.random.nextInt(3) == 0) {
                        this.setTrusting(true);
                        this.spawnParticles(true);
                        // Status 41 follows a success and 40 a failure, and handleEntityEvent maps
                        // each back to the same particle choice.
                        this.level.onEntityEvent(this, (byte)41);
                    } else {
                        this.spawnParticles(false);
                        this.level.onEntityEvent(this, (byte)40);
                    }
                }

                return ActionResult.fromBoolean(this.level.isClientSide);
            } else return super.interactWithPlayer(player, hand);
        } else return super.interactWithPlayer(player, hand);
    }
    /**
     * Only mobs that are not trusting and are older than 2400 ticks qualify.
     */
    @Override
    public boolean canLeaveRange(double distance) { return !this.isTrusting() && this.tickCount > 2400; }
    @Override
    public ConfigHolder getAmbientSound() { return SoundEventKeys.ENTITY_OCELOT_AMBIENT; }
    public TrustingMob(EntityType type, Level level) {
        super(type, level);
        // Runs at construction, so a new mob starts with the flee goal unless it is already
        // trusting.
        this.updateGoals();
    }
    @Override
    public boolean canLeashTo(BlockAccess currentLevel) {
        // True only when the mob is unobstructed, getLeashHolder() contains no liquid, the
        // position is at or above sea level, and the block below is grass or in the leaves tag.
        if (currentLevel.isUnobstructed(this) && !currentLevel.containsAnyLiquid(this.getLeashHolder())) {
            BlockPos blockPos = this.blockPosition();
            if (blockPos.getY() < currentLevel.getSeaLevel()) {
                return false;
            }
            BlockState belowState = currentLevel.getBlockState(blockPos.below());
            if (belowState.is(Blocks.GRASS_BLOCK) || belowState.isIn(BlockTags.LEAVES)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public int getAmbientSoundInterval() { return 900; }
    @Override
    @Nullable
    public ConfigHolder getDefaultDeathSound() { return SoundEventKeys.ENTITY_OCELOT_DEATH; }
    @Override
    public boolean isSteppingCarefully() { return this.getPose() == EntityPose.CROUCHING || super.isSteppingCarefully(); }
    @Override
    public ConfigHolder getHurtSound(DamageSource source) { return SoundEventKeys.ENTITY_OCELOT_HURT; }
    @Override
    public void handleEntityEvent(byte status) {
        if (status == 41) this.spawnParticles(true);
        else if (status == 40) this.spawnParticles(false);
        else super.handleEntityEvent(status);
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource damageSource) { return false; }

    private void spawnParticles(boolean happy) {
        FixedCodecProvider particleType = happy ? ParticleTypes.dimensions : ParticleTypes.DATA_POSE;

        // Spawns seven particles at random points on the body, raised by 0.5, each with a Gaussian
        // velocity of standard deviation 0.02 per axis.
        for(int i = 0; i < 7; ++i) {
            double d0 = this.random.nextGaussian() * 0.02D;
            double d1 = this.random.nextGaussian() * 0.02D;
            double d2 = this.random.nextGaussian() * 0.02D;
            this.level.addParticle(particleType, this.getRandomX(1.0D), this.getRandomY() + 0.5D, this.getRandomZ(1.0D), d0, d1, d2);
        }
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        this.entityData.define(TRUSTING_DATA, false);
    }

    public void updateGoals() {
        if (this.fleeGoal == null) this.fleeGoal = new GatedNavigation(this, Player.class, 16.0F, 0.8D, 1.33D);
        // Removing the goal before the conditional add keeps it from being registered twice when
        // the flag is checked again.
        this.goalSelector.removeGoal(this.fleeGoal);
        if (!this.isTrusting())
            this.goalSelector.addGoal(4, this.fleeGoal);
    }

    /**
     * The leash attaches at half the height and at 0.4 of the width along z.
     */
    @Override
    public Vector3 getLeashOffset() { return new Vector3(0D, 0.5F * this.getBbHeight(), this.getBbWidth() * 0.4F); }
    @Override
    public void updateFollowers() {
        if (this.getRootMoveControl().isMoving()) {
            double speedModifier = this.getRootMoveControl().getSpeed();
            // These are exact double comparisons: only a speed of exactly 0.6 crouches and only
            // exactly 1.33 sprints, while any other moving speed stands without sprinting.
            if (speedModifier == 0.6D) {
                this.setPose(EntityPose.CROUCHING);
                this.setSprinting(false);
            } else if (speedModifier == 1.33D) {
                this.setPose(EntityPose.STANDING);
                this.setSprinting(true);
            } else {
                this.setPose(EntityPose.STANDING);
                this.setSprinting(false);
            }
        } else {
            this.setPose(EntityPose.STANDING);
            this.setSprinting(false);
        }
    }

    private float getMovementSpeed2() { return (float)this.getAttributeValue(Mobs.ATTACK_DAMAGE); }

    @Nullable
    @Override
    public TagInterface finalizeSpawn(Container level, LocalDifficulty dif, MobSpawnReason type, @Nullable TagInterface data, @Nullable CompoundTag nbt) {
        // When no spawn group data is given, a ThresholdCounter2(1.0F) is supplied before the
        // parent runs.
        if (data == null) data = new ThresholdCounter2(1.0F);
        return super.finalizeSpawn(level, dif, type, data, nbt);
    }
}
