package com.prisavo.client;

public final class Blaze extends HostileMob {

    private int jumpCooldown3;
    private static final EntityData<Byte> stateKey = EntityDataManager.defineId(Blaze.class, EntityDataSerializers.byteSerializer);
    private float jumpStrength;

    public Blaze(EntityType<? extends Blaze> entityType, Level level) {
        super(entityType, level);
        this.jumpStrength = 0.5F;
        this.setPathfindingMalus(PathType.WATER, -1.0F);
        this.setPathfindingMalus(PathType.LAVA, 8.0F);
        this.setPathfindingMalus(PathType.DANGER_FIRE, 0.0F);
        this.setPathfindingMalus(PathType.DAMAGE_FIRE, 0.0F);

        this.xpReward = 10;
    }

    @Override
    public void registerGoals() {
        this.goalSelector.addGoal(4, new SmallFireballAttackGoal(this));
        this.goalSelector.addGoal(5, new RandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(7, new RandomStrollGoal4(this, 1.0D, 0.0F));
        this.goalSelector.addGoal(8, new LookAtNearestEntityGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new WanderGoal2(this));
        this.targetSelector.addGoal(1, new AlertNearbyGoal(this).exclude());
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    /**
     * The slime flag is bit 0 of the synced state byte.
     */
    private boolean isSlimeFlag() {
        return (this.entityData.get(stateKey) & 1) != 0;
    }

    @Override
    public boolean hurtAttacked(float f, float g, DamageSource source) {
        return false;
    }

    @Override
    public boolean isSensitiveToWater() {
        return true;
    }

    @Override
    public void defineSynchedData() {
        super.defineSynchedData();
        this.entityData.define(stateKey, (byte) 0);
    }

    @Override
    public void pickUpNearbyItems() {
        // While airborne and falling, vertical speed is scaled by 0.6 on each call; horizontal
        // speed is unchanged.
        if (!this.onGround && this.getDeltaMovement().y < 0.0D) {
            this.setDeltaMovement(this.getDeltaMovement().multiply(1.0D, 0.6D, 1.0D));
        }

        // Sound and particles happen on the client only. The sound plays on about 1 in 24 calls.
        if (this.level.isClientSide) {
            if (this.random.nextInt(24) == 0 && !this.isSilent()) {
                this.level.playLocalSound(this.getX() + 0.5D, this.getY() + 0.5D, this.getZ() + 0.5D, SoundEventKeys.SLIME_BURN, this.getSoundSource(), 1.0F + this.random.nextFloat(), this.random.nextFloat() * 0.7F + 0.3F, false);
            }

            // Two particles are spawned on every call.
            for (int i = 0; i < 2; ++i) {
                this.level.addParticle(ParticleTypes.SLIME_PARTICLE, this.getRandomX(0.5D), this.getRandomY(), this.getRandomZ(0.5D), 0.0D, 0.0D, 0.0D);
            }
        }

        super.pickUpNearbyItems();
    }

    @Override
    public float getScale() {
        return 1.0F;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source) {
        return SoundEventKeys.ENTITY_SLIME_HURT;
    }

    @Override
    public ConfigHolder getDefaultDeathSound() {
        return SoundEventKeys.ENTITY_SLIME_DEATH;
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.SLIME_AMBIENT;
    }

    public void setSlime(boolean bl) {
        byte b = this.entityData.get(stateKey);
        if (bl) {
            b = (byte)(b | 1);
        } else {
            // -2 masks all bits except bit 0, so only the flag is cleared and the other bits are
            // kept.
            b &= -2;
        }

        this.entityData.set(stateKey, b);
    }

    @Override
    public boolean isOnFire() {
        return this.isSlimeFlag();
    }

    @Override
    public void updateFollowers() {

        // Every 100 calls the height threshold is re-rolled as 0.5 plus a Gaussian value times 3,
        // so it can be negative.
        --this.jumpCooldown3;
        if (this.jumpCooldown3 <= 0) {
            this.jumpCooldown3 = 100;
            this.jumpStrength = 0.5F + (float)this.random.nextGaussian() * 3.0F;
        }

        LivingEntity livingEntity;
        // When the target's eyes are more than the threshold above its own, vertical speed moves
        // 30% of the way toward 0.3. For example, a speed of 0 gains 0.09.
        if ((livingEntity = this.getAttackingTarget()) != null && livingEntity.getEyeY() > this.getEyeY() + this.jumpStrength && this.canAttack(livingEntity)) {
            Vector3 Vector3 = this.getDeltaMovement();
            this.setDeltaMovement(this.getDeltaMovement().add(0.0D, (0.30000001192092896D - Vector3.y) * 0.30000001192092896D, 0.0D));
            // Flags the changed velocity so it gets applied.
            this.hasImpulse = true;
        }

        super.updateFollowers();
    }

    public static AttributeBuilder createAttributes26() {
        // Sets attack damage 6, movement speed 0.23 and follow range 48 on top of the base
        // attributes.
        return HostileMob.getDefaultLootTable2().setBaseValue(Mobs.ATTACK_DAMAGE, 6.0D).setBaseValue(Mobs.MOVEMENT_SPEED, 0.23000000417232513D).setBaseValue(Mobs.FOLLOW_RANGE, 48.0D);
    }
}
