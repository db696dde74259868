/*
 * Hostile mob that swells while its swell direction is positive and explodes once the swell
 * reaches the fuse length. The powered, swell-direction and ignited flags live in synced entity
 * data defined in resetMobFlags. Swell, fuse length, explosion radius and the head-drop count are
 * plain fields. aiStep advances the swell each tick, and ignition forces the direction to 1.
 * explode then blasts with a radius doubled when powered and leaves a cloud that carries the mob's
 * active effects.
 */
package com.prisavo.client;

import java.util.Collection;

import javax.annotation.Nullable;

public final class Creeper extends HostileMob implements ParticleMarker {
    private static final EntityData DATA_SWELL_DIR = EntityDataManager.defineId(Creeper.class, EntityDataSerializers.integerSerializer);
    private static final EntityData DATA_IS_POWERED = EntityDataManager.defineId(Creeper.class, EntityDataSerializers.booleanSerializer);
    private static final EntityData DATA_IS_IGNITED = EntityDataManager.defineId(Creeper.class, EntityDataSerializers.booleanSerializer);
    /**
     * Swell from the previous tick, kept so getSwelling can interpolate between ticks.
     */
    private int lastSwell;
    private int swell;
    /**
     * Fuse length in ticks; 30 by default, and it can be overridden from the save tag.
     */
    private int maxFuse;
    private int explosionRadius;
    /**
     * Heads this mob has caused to drop; canIgnite allows only one.
     */
    private int chargeCount;

    @Override
    public void thunderHit(ServerLevel world, SnowContext weatherEffectType) {
        super.thunderHit(world, weatherEffectType);
        // Powering doubles the explosion multiplier used in explode.
        this.entityData.set(DATA_IS_POWERED, true);
    }

    public void setSwellDir(int swellDir) {
        this.entityData.set(DATA_SWELL_DIR, swellDir);
    }

    public boolean isIgnited() {
        return (Boolean) this.entityData.get(DATA_IS_IGNITED);
    }

    public Creeper(EntityType entityType, Level level) {
        super(entityType, level);
        this.maxFuse = 30;
        this.explosionRadius = 3;
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        this.entityData.set(DATA_IS_POWERED, compoundTag.getBoolean("powered"));

        // Fuse and radius are read only when the tag passes the hasTagType check; otherwise the
        // constructor defaults stay.
        if (compoundTag.hasTagType("Fuse", 99)) {
            this.maxFuse = compoundTag.getShort("Fuse");
        }

        if (compoundTag.hasTagType("ExplosionRadius", 99)) {
            this.explosionRadius = compoundTag.getByte("ExplosionRadius");
        }

        // Ignition is restored through ignite, so aiStep resumes forcing the swell direction to 1.
        if (compoundTag.getBoolean("ignited")) {
            this.ignite();
        }
    }

    @Override
    public void registerGoals() {
        this.goalSelector.addGoal(1, new FloatInWaterGoal(this));
        this.goalSelector.addGoal(2, new MoveToSafeSpotGoal(this));
        // Two goals share priority 3 with the same distance and speeds, one for TrustingMob and
        // one for Cat.
        this.goalSelector.addGoal(3, new FollowTargetGoal(this, TrustingMob.class, 6.0F, 1.0D, 1.2D));
        this.goalSelector.addGoal(3, new FollowTargetGoal(this, Cat.class, 6.0F, 1.0D, 1.2D));
        this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0D, false));
        this.goalSelector.addGoal(5, new RandomStrollGoal4(this, 0.8D));
        this.goalSelector.addGoal(6, new LookAtNearestEntityGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(6, new WanderGoal2(this));
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal(this, Player.class, true));
        this.targetSelector.addGoal(2, new AlertNearbyGoal(this));
    }

    public boolean isPowered() {
        return (Boolean) this.entityData.get(DATA_IS_POWERED);
    }

    @Override
    public int getMaxFallDistance() {
        // With a target, the allowed fall grows with health. Example: health 20 gives 3 + 19 = 22;
        // without a target it stays at 3.
        return this.getAttackingTarget() == null ? 3 : 3 + (int) (this.getHealth() - 1.0F);
    }

    @Override
    public boolean doHurtTarget(Entity entity) {
        // Reports success without dealing damage here; the harm comes from explode.
        return true;
    }

    public int getSwellDir() {
        return (Integer) this.entityData.get(DATA_SWELL_DIR);
    }

    public float getSwelling(float partialTicks) {
        // Interpolated swell as a fraction of maxFuse - 2. Example: fuse 30 and swell 14 give 0.5.
        // At full swell it exceeds 1 (30/28 ≈ 1.07).
        return MathUtils.lerpFloat(partialTicks, this.lastSwell, this.swell) / (float) (this.maxFuse - 2);
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.AMBIENT_SOUND;
    }

    public static AttributeBuilder createAttributes() {
        return HostileMob.getDefaultLootTable2().setBaseValue(Mobs.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);

        // Written only when set, so an unpowered save carries no powered key.
        if ((Boolean) this.entityData.get(DATA_IS_POWERED)) {
            compoundTag.putBoolean("powered", true);
        }

        // The fuse is narrowed to a short and the radius to a byte on save.
        compoundTag.putShort("Fuse", (short) this.maxFuse);
        compoundTag.putByte("ExplosionRadius", (byte) this.explosionRadius);
        compoundTag.putBoolean("ignited", this.isIgnited());
    }

    @Override
    public void aiStep() {
        if (this.isAlive()) {
            // The previous value is copied before the swell changes, for interpolation.
            this.lastSwell = this.swell;

            if (this.isIgnited()) {
                // Ignition overrides the direction every tick, so setSwellDir cannot undo it while
                // ignited.
                this.setSwellDir(1);
            }

            int i;

            // The primed sound and fuse event fire only on the tick the swell starts rising from
            // zero.
            if ((i = this.getSwellDir()) > 0 && this.swell == 0) {
                this.playSound(SoundEventKeys.ENTITY_CREEPER_PRIMED, 1.0F, 0.5F);
                this.emitGameEvent(Hand.FUSE, this);
            }

            // The default direction -1 shrinks the swell, and the clamp keeps it at 0 or more.
            this.swell += i;
            if (this.swell < 0) {
                this.swell = 0;
            }

            // With direction 1 from zero and fuse 30, the explosion comes on the 30th tick.
            if (this.swell >= this.maxFuse) {
                this.swell = this.maxFuse;
                this.explode();
            }
        }

        // Runs whether or not the mob is alive.
        super.aiStep();
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        // The swell direction starts at -1, so an idle creeper deflates.
        this.entityData.define(DATA_SWELL_DIR, -1);
        this.entityData.define(DATA_IS_POWERED, false);
        this.entityData.define(DATA_IS_IGNITED, false);
    }

    @Override
    public void dropEquipmentOnDeath(DamageSource damageSource, int i, boolean bl) {
        super.dropEquipmentOnDeath(damageSource, i, bl);
        Entity entity2;

        // The head drops only when the direct killer is a different Creeper that is powered and
        // has not yet caused a drop.
        if ((entity2 = damageSource.getDirectEntity()) != this && entity2 instanceof Creeper) {
            Creeper creeperEntity;

            if ((creeperEntity = (Creeper) entity2).canIgnite()) {
                // Incrementing the killer's count makes its canIgnite false, capping it at one
                // head.
                creeperEntity.incrementChargeCount();
                this.spawnAtLocation(ItemRegistry.CREEPER_HEAD);
            }
        }
    }

    public void incrementChargeCount() {
        ++this.chargeCount;
    }

    @Override
    public void setAngerTargetInternal(@Nullable LivingEntity livingEntity) {
        // Goats are ignored as anger targets; every other entity, including null, is passed on.
        if (!(livingEntity instanceof Goat)) {
            super.setAngerTargetInternal(livingEntity);
        }
    }

    @Override
    public ActionResult interactWithPlayer(Player playerEntity, HandSlot hand) {
        ItemStack itemStack;

        if ((itemStack = playerEntity.getItemInHand(hand)).isItem(ItemRegistry.FLINT_AND_STEEL)) {
            this.level.playSound(playerEntity, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ITEM_FLINTANDSTEEL_USE, this.getSoundSource(), 1.0F, this.random.nextFloat() * 0.4F + 0.8F);

            // Ignition and the durability loss run only on the server side.
            if (!this.level.isClientSide) {
                this.ignite();
                itemStack.hurtAndBreak(1, playerEntity, (playerEntity2) -> playerEntity2.broadcastBreakEvent(hand));
            }

            return ActionResult.fromBoolean(this.level.isClientSide);
        } else {
            return super.interactWithPlayer(playerEntity, hand);
        }
    }

    public void ignite() {
        this.entityData.set(DATA_IS_IGNITED, true);
    }

    public boolean canIgnite() {
        // True only while powered and before any head drop.
        return this.isPowered() && this.chargeCount < 1;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource damageSource) {
        return SoundEventKeys.ENTITY_CREEPER_HURT;
    }

    @Override
    public boolean handleFall(float distance, float g, DamageSource damageSource) {
        boolean bl = super.handleFall(distance, g, damageSource);
        // Falling adds 1.5 swell per block: a 4-block fall adds 6. The cap of maxFuse - 5 (25 for
        // fuse 30) means a fall alone never sets off explode.
        this.swell = (int) ((float) this.swell + distance * 1.5F);

        if (this.swell > this.maxFuse - 5) {
            this.swell = this.maxFuse - 5;
        }

        return bl;
    }

    private void spawnEffectCloud() {
        Collection<MobEffectInstance> collection;

        if (!(collection = this.getActiveEffects()).isEmpty()) {
            AreaEffectCloud areaEffectCloudEntity2 = new AreaEffectCloud(this.level, this.getX(), this.getY(), this.getZ());
            // The cloud starts at radius 2.5, loses 0.5 per use and waits 10 ticks. Its duration
            // is halved, and it shrinks linearly to zero over that time: a duration of 300 gives
            // -2.5/300 ≈ -0.0083 per tick.
            areaEffectCloudEntity2.setRadius(2.5F);
            areaEffectCloudEntity2.setRadiusOnUse(-0.5F);
            areaEffectCloudEntity2.setWaitTime(10);
            areaEffectCloudEntity2.setDuration(areaEffectCloudEntity2.getDuration() / 2);
            areaEffectCloudEntity2.setRadiusPerTick(-areaEffectCloudEntity2.getRadius() / (float) areaEffectCloudEntity2.getDuration());

            for (MobEffectInstance statusEffectInstance : collection) {
                // Each active effect is copied into the cloud.
                areaEffectCloudEntity2.addEffect(new MobEffectInstance(statusEffectInstance));
            }

            this.level.addFreshEntity(areaEffectCloudEntity2);
        }
    }

    private void explode() {
        if (!this.level.isClientSide) {
            // The mobGriefing rule decides whether the blast destroys blocks.
            DestroyResult level = this.level.getWorldData().getBoolean(GameRules.mobGriefing) ? DestroyResult.DESTROY : DestroyResult.NONE;
            float f = this.isPowered() ? 2.0F : 1.0F;
            this.dead = true;
            // Default radius 3 gives a blast of 3, or 6 when powered.
            this.level.explode(this, this.getX(), this.getY(), this.getZ(), (float) this.explosionRadius * f, level);
            this.discard();
            // The cloud is built after discard from the effects the mob held at the blast.
            this.spawnEffectCloud();
        }
    }
}
