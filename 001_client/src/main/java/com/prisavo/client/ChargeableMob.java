/*
 * Defines a breedable mob that grows taller while charging. A synced boolean set by setCharging
 * drives a client-side animation counter in aiStep. That counter feeds getChargeScale for
 * interpolated rendering and getDimensions for the hitbox. Anger state is held in two fields
 * behind the AngerableMob accessors. It is written and read with the entity's extra save data, and
 * the server refreshes it each tick through updateAnger.
 */
package com.prisavo.client;

import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class ChargeableMob extends BreedableMob implements AngerableMob {
   /**
    * Id of the synced charging flag, registered in the static block. resetMobFlags defines its
    * default as false, and the client reads it every aiStep.
    */
   private static final EntityData charging;
   /**
    * Client-side counter kept between 0 and 6. It moves 1 per tick toward 6 while charging and
    * toward 0 otherwise. prevAnimation holds the previous tick's value for interpolation.
    */
   private float animation;
   private float prevAnimation;
   private static final float MAX_ANIMATION = 6.0F;
   /**
    * Ticks left before playChargeSound may play again. It is set to 40 on play and counted down in
    * aiStep on both sides.
    */
   private int soundCooldown;
   /**
    * Sampled in onAngerTargetChanged to pick a new anger time. It is built in the static block
    * from TimeUtil.scaledPos(20, 39).
    */
   private static final ParticleCounter ambientDelay;
   /**
    * Holds the anger time returned by getAngerTime and written by setAngerTime.
    */
   private int color;
   /**
    * Anger target id behind getAngerTargetUuid and setAngerTargetUuid; may be null.
    */
   private UUID ownerUuid;

   @Override
   public void registerGoals() {
      super.registerGoals();
      this.goalSelector.addGoal(0, new FloatInWaterGoal(this));
      this.goalSelector.addGoal(1, new AttackGoal(this));
      this.goalSelector.addGoal(1, new ProtectGoal(this));
      this.goalSelector.addGoal(4, new ChaseTargetGoal(this, 1.25));
      this.goalSelector.addGoal(5, new RandomStrollGoal2(this, 1.0));
      this.goalSelector.addGoal(6, new LookAtNearestEntityGoal(this, Player.class, 6.0F));
      this.goalSelector.addGoal(7, new WanderGoal2(this));
      this.targetSelector.addGoal(1, new PolarBearHurtByTargetGoal(this));
      this.targetSelector.addGoal(2, new NearbyTargetGoal3(this));
      // Players are targeted only when isValidTarget accepts them; foxes on the next line have no
      // filter.
      this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Player.class, 10, true, false, (Predicate<LivingEntity>) this::isValidTarget));
      this.targetSelector.addGoal(4, new NearestAttackableTargetGoal(this, Fox.class, 10, true, true, (Predicate)null));
      this.targetSelector.addGoal(5, new NearbyAlertGoal(this, false));
   }

   @Override
   public void addAdditionalSaveData(CompoundTag tag) {
      super.addAdditionalSaveData(tag);
      // Base data is written first; readAdditionalSaveData reads in the same order with
      // readAngerNbt.
      this.writeAngerNbt(tag);
   }

   public ChargeableMob(EntityType type, Level level) {
      super(type, level);
   }

   public static AttributeBuilder createAttributes17() {
      return EquippedMob.createAttributes().setBaseValue(Mobs.MAX_HEALTH, 30.0).setBaseValue(Mobs.FOLLOW_RANGE, 20.0).setBaseValue(Mobs.MOVEMENT_SPEED, 0.25).setBaseValue(Mobs.ATTACK_DAMAGE, 6.0);
   }

   @Override
   public TagInterface finalizeSpawn(Container pLevel, LocalDifficulty pDifficulty, MobSpawnReason pReason, @Nullable TagInterface pSpawnData, @Nullable CompoundTag pDataTag) {
      // When no spawn data is supplied, a new ThresholdCounter2(1.0F) is passed up, so the super
      // call always receives non-null data.
      if (pSpawnData == null) {
         pSpawnData = new ThresholdCounter2(1.0F);
      }

      return super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
   }

   public boolean isCharging() {
      return (Boolean)this.entityData.get(charging);
   }

   @Override
   public void onAngerTargetChanged() {
      // Every change of anger target restarts the anger time with a fresh sample drawn with the
      // entity's random.
      this.setAngerTime(ambientDelay.nextSample(this.random));
   }

   @Override
   public void aiStep() {
      super.aiStep();
      if (this.level.isClientSide) {
         // Compares before prevAnimation is overwritten, so refreshDimensions runs on the tick
         // after animation moved.
         if (this.animation != this.prevAnimation) {
            this.refreshDimensions();
         }

         this.prevAnimation = this.animation;
         // Clamping stops the counter at the ends. From 5, charging gives 6, and a further tick
         // stays at 6. Not charging at 0 stays at 0.
         if (this.isCharging()) {
            this.animation = MathUtils.clampFloat(this.animation + 1.0F, 0.0F, 6.0F);
         } else {
            this.animation = MathUtils.clampFloat(this.animation - 1.0F, 0.0F, 6.0F);
         }
      }

      if (this.soundCooldown > 0) {
         --this.soundCooldown;
      }

      // Anger is only updated on the server; the client only animates.
      if (!this.level.isClientSide) {
         this.updateAnger((ServerLevel)this.level, true);
      }

   }

   public void playChargeSound() {
      // The sound plays at most once per 40 ticks. Calls made in between are dropped, not queued.
      if (this.soundCooldown <= 0) {
         this.playSound(SoundEventKeys.CHARGE, 1.0F, this.getSoundPitch());
         this.soundCooldown = 40;
      }

   }

   public void setCharging(boolean value) {
      this.entityData.set(charging, value);
   }

   @Override
   public int getAngerTime() {
      return this.color;
   }

   @Override
   public void setAngerTime(int time) {
      this.color = time;
   }

   @Override
   public AgeableMob createBreedChild(ServerLevel level, AgeableMob partner) {
      return (AgeableMob)EntityType.POLAR_BEAR.create(level);
   }

   public static boolean canSpawnHere(EntityType type, WorldAccessor2 world, MobSpawnReason reason, BlockPos pos, Random random) {
      Optional biome = world.getBiomeKey(pos);
      // In either frozen ocean biome the spot needs light above 8 and a grass block below. Every
      // other biome falls back to checkSpawnRules.
      if (Objects.equals(biome, Optional.of(BiomeKeys.FROZEN_OCEAN)) || Objects.equals(biome, Optional.of(BiomeKeys.DEEP_FROZEN_OCEAN))) {
         return world.getLightValue(pos, 0) > 8 && world.getState(pos.down()).isBehaviour(Blocks2.GRASS_BLOCK);
      }
      return checkSpawnRules(type, world, reason, pos, random);
   }

   public float getChargeScale(float partialTicks) {
      // Interpolates between the previous and current counter, then divides by 6 to get 0 to 1.
      // For example, prev 2, current 3 and partialTicks 0.5 give 2.5 / 6 ≈ 0.417.
      return MathUtils.lerpFloat(partialTicks, this.prevAnimation, this.animation) / 6.0F;
   }

   @Override
   public EntityDimensions getDimensions(EntityPose pose) {
      if (this.animation > 0.0F) {
         // Only height is scaled. At animation 3 the box is 1.5 times as tall, and at 6 twice as
         // tall; width stays unchanged.
         float heightScale = 1.0F + this.animation / 6.0F;
         return super.getDimensions(pose).scale(1.0F, heightScale);
      } else {
         return super.getDimensions(pose);
      }
   }

   @Override
   public void resetMobFlags() {
      super.resetMobFlags();
      this.entityData.define(charging, false);
   }

   @Override
   public void readAdditionalSaveData(CompoundTag tag) {
      super.readAdditionalSaveData(tag);
      this.readAngerNbt(this.level, tag);
   }

   @Override
   public UUID getAngerTargetUuid() {
      return this.ownerUuid;
   }

   @Override
   public void setAngerTargetUuid(@Nullable UUID uuid) {
      this.ownerUuid = uuid;
   }

   @Override
   public boolean isBreedingItem(ItemStack stack) {
      // No item counts as a breeding item for this mob.
      return false;
   }

   @Override
   public ConfigHolder getAmbientSound() {
      return SoundEventKeys.AMBIENT;
   }

   public ConfigHolder getAngrySound() {
      return this.isAngry() ? SoundEventKeys.ANGRY : SoundEventKeys.IDLE;
   }

   @Override
   public ConfigHolder getHurtSound(DamageSource source) {
      return SoundEventKeys.HURT;
   }

   @Override
   public boolean doHurtTarget(Entity target) {
      boolean hurt;
      // The attack damage attribute is cast to int, dropping any fraction. Enchantment effects are
      // applied only when the hit lands.
      if (hurt = target.hurt(DamageSource.mobAttackNoCooldown(this), (int)this.getAttributeValue(Mobs.ATTACK_DAMAGE))) {
         doEnchantDamageEffects(this, target);
      }

      return hurt;
   }

   @Override
   public void playStepSound(BlockPos pos, BlockState state) {
      this.playSound(SoundEventKeys.STEP, 0.15F, 1.0F);
   }

   @Override
   public float getActiveEyeHeight(EntityPose pose, EntityDimensions dimensions) {
      // The eye height is fixed, whatever the pose or dimensions.
      return 0.98F;
   }

   static {
      charging = EntityDataManager.defineId(ChargeableMob.class, EntityDataSerializers.booleanSerializer);
      ambientDelay = TimeUtil.scaledPos(20, 39);
   }
}
