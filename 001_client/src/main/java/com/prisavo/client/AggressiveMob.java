/*
 * Defines a zombie-based hostile mob that attacks only players it is angry at and passes its
 * target on to nearby mobs of the same class. Anger time and the anger target's UUID live in the
 * variant and ownerUUID fields, which the save and load overrides write and read through the anger
 * NBT helpers. Each updateFollowers call switches a speed modifier on or off with anger and counts
 * down a speed-boost timer that ends in a sound. While a target is held, it also counts down
 * alertCooldown before alerting allies. setAngerTargetInternal seeds both timers when a target
 * first appears.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class AggressiveMob extends Zombie implements AngerableMob {
   /**
    * Starts from the Zombie attribute set and overrides three base values: reinforcement chance 0,
    * movement speed about 0.23 and attack damage 5.
    */
   public static AttributeBuilder createAttributes5() {
      return Zombie.createAttributes5().setBaseValue(Mobs.SPAWN_REINFORCEMENTS_CHANCE, 0.0).setBaseValue(Mobs.MOVEMENT_SPEED, 0.23000000417232513).setBaseValue(Mobs.ATTACK_DAMAGE, 5.0);
   }

   @Override
   public void addBehaviorGoals() {
      this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
      this.goalSelector.addGoal(7, new RandomStrollGoal4(this, 1.0));
      this.targetSelector.addGoal(1, new AlertNearbyGoal(this).exclude());
      // The isAngryAt predicate limits this goal to players this mob is already angry at, so an
      // unprovoked player is never picked.
      this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, 10, true, false, (Predicate<LivingEntity>)this::isAngryAt));
      this.targetSelector.addGoal(3, new NearbyAlertGoal(this, true));
   }

   @Override
   public boolean isValidTarget(Player player) {
      return this.isAngryAt(player);
   }

   public static boolean canSpawnHere(final EntityType entityType, final WorldAccessor2 level, final MobSpawnReason spawnType, final BlockPos blockPos, final Random rand) {
      // Needs a non-peaceful difficulty and a block below that is not a nether wart block; on
      // peaceful the block is not looked at.
      return level.getDifficulty() != Difficulty.PEACEFUL
         && !level.getBlockState(blockPos.down()).isBehaviour(Blocks.NETHER_WART_BLOCK);
   }

   @Override
   public boolean shouldBurnInDaylight() {
      return false;
   }

   @Override
   public void addAdditionalSaveData(final CompoundTag compound) {
      super.addAdditionalSaveData(compound);
      this.writeAngerNbt(compound);
   }

   @Override
   public void readAdditionalSaveData(final CompoundTag compound) {
      super.readAdditionalSaveData(compound);
      // Reads anger data after the superclass fields, the same order addAdditionalSaveData writes
      // them in.
      this.readAngerNbt(this.level, compound);
   }

   @Override
   public void setAngerTime(int angerTime) {
      this.variant = angerTime;
   }

   @Override
   public int getAngerTime() {
      return this.variant;
   }

   @Override
   public UUID getAngerTargetUuid() {
      return this.ownerUUID;
   }

   @Override
   public void setAngerTargetUuid(@Nullable final UUID uuid) {
      this.ownerUUID = uuid;
   }

   @Override
   public void onAngerTargetChanged() {
      // Every change of anger target restarts the anger timer with a fresh sample from
      // longDelayRange.
      this.setAngerTime(longDelayRange.sample(this.random));
   }

   @Override
   public void setAngerTargetInternal(@Nullable final LivingEntity itemstack) {
      // This check reads the target as it stands before super is called, so the timers are seeded
      // only on a change from no target to a non-null one, not on a switch between targets.
      if (this.getAttackingTarget() == null && itemstack != null) {
         this.speedBoostTicks = shortDelayRange.sample(this.random);
         this.alertCooldown = midDelayRange.sample(this.random);
      }

      // Only player targets are also passed to setAttackTarget; null or non-player targets skip
      // it.
      if (itemstack instanceof Player) {
         this.setAttackTarget((Player)itemstack);
      }

      super.setAngerTargetInternal(itemstack);
   }

   @Override
   public boolean canLeashTo(final BlockAccess level) {
      // True only when the level reports no obstruction by this mob and finds nothing non-empty in
      // its bounding box.
      return !level.isUnobstructedBy(this) || level.hasNonEmptyIn(this.getBoundingBox()) ? false : true;
   }

   @Override
   public boolean wantsToPickUp(final ItemStack itemstack) {
      return this.canHoldItem(itemstack);
   }

   @Override
   public void randomizeSpeed() {
      this.getAttribute(Mobs.SPAWN_REINFORCEMENTS_CHANCE).setBaseValue(0.0);
   }

   @Override
   public void randomizeArmor(final LocalDifficulty difficulty) {
      // Always a golden sword in the main hand; the difficulty argument is not read.
      this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.GOLDEN_SWORD));
   }

   @Override
   public void updateFollowers() {
      AttributeInstance movementspeed = this.getAttribute(Mobs.MOVEMENT_SPEED);
      if (this.isAngry()) {
         // Babies never get the boost, and the hasModifier check keeps the modifier from being
         // added twice.
         if (!this.isBaby() && !movementspeed.hasModifier(speedBoostModifier)) {
            movementspeed.restoreModifier(speedBoostModifier);
         }

         this.tickSpeedBoost();
      } else if (movementspeed.hasModifier(speedBoostModifier)) {
         movementspeed.removeModifierInstance(speedBoostModifier);
      }

      // The cast requires this mob to be in a ServerLevel; any other level type throws
      // ClassCastException here.
      this.updateAnger((ServerLevel)this.level, true);
      if (this.getAttackingTarget() != null) {
         this.tickTargetSharing();
      }

      if (this.isAngry()) {
         this.lastUpdateTick = this.tickCount;
      }

      super.updateFollowers();
   }

   private void tickSpeedBoost() {
      // Counts down and plays the anger sound only on the call that reaches 0. Example: from 2,
      // the first call leaves 1, the second leaves 0 and plays the sound, and later calls do
      // nothing.
      if (this.speedBoostTicks > 0) {
         this.speedBoostTicks--;
         if (this.speedBoostTicks == 0) {
            this.playAngerSound();
         }
      }
   }

   private void tickTargetSharing() {
      // Allies are alerted only once the cooldown is spent and the target is in sight. The
      // cooldown is resampled either way, so a hidden target also waits a full cooldown before the
      // next try.
      if (this.alertCooldown > 0) {
         this.alertCooldown--;
      } else {
         if (this.getSensing().hasLineOfSight(this.getAttackingTarget())) {
            this.alertNearbyAllies();
         }

         this.alertCooldown = midDelayRange.sample(this.random);
      }
   }

   private void alertNearbyAllies() {
      double howFar = this.getAttributeValue(Mobs.FOLLOW_RANGE);
      // Search box: the unit cube at this mob's block, inflated by FOLLOW_RANGE on x and z and by
      // 10 on y.
      BoundingBox aabb = BoundingBox.unitCube(this.blockPosition()).inflate(howFar, 10.0, howFar);
      List<AggressiveMob> potentialAllies = this.level.getEntitiesOfClass(AggressiveMob.class, aabb, EntityPredicates.NOT_INVISIBLE);
      // Skips itself, mobs that already have a target and mobs allied with the target. Each
      // remaining mob gets the target through setAngerTargetInternal, which also seeds that mob's
      // timers because its own target was null.
      potentialAllies.stream()
         .filter(other -> other != this)
         .filter(other -> other.getAttackingTarget() == null)
         .filter(other -> !other.isAlliedTo(this.getAttackingTarget()))
         .forEach(other -> other.setAngerTargetInternal(this.getAttackingTarget()));
   }

   @Override
   public double getPassengersRidingOffset() {
      return this.isBaby() ? -0.05 : -0.45;
   }

   @Override
   public ConfigHolder getAmbientSound() {
      return this.isAngry() ? SoundEventKeys.ENTITY_ZOMBIFIED_PIGLIN_ANGRY : SoundEventKeys.ENTITY_ZOMBIFIED_PIGLIN_AMBIENT;
   }

   @Override
   public ConfigHolder getHurtSound(final DamageSource damageSource) {
      return SoundEventKeys.ENTITY_ZOMBIFIED_PIGLIN_HURT;
   }

   @Override
   public ConfigHolder getDefaultDeathSound() {
      return SoundEventKeys.ENTITY_ZOMBIFIED_PIGLIN_DEATH;
   }

   @Override
   public ItemStack createDefaultHeadItem() {
      return ItemStack.EMPTY;
   }

   private void playAngerSound() {
      // Louder and higher than the normal sounds: volume doubled, pitch times 1.8.
      this.playSound(SoundEventKeys.ENTITY_ZOMBIFIED_PIGLIN_ANGRY, this.getSoundVolume() * 2.0F, this.getVoicePitch() * 1.8F);
   }

   public AggressiveMob(final EntityType entityType, final Level level) {
      super(entityType, level);
      this.setPathfindingMalus(PathType.LAVA, 8.0F);
   }

   private static final UUID attackSpeedBoostId = UUID.fromString("49455A49-7EC5-45BA-B886-3B90B23A1718");
   /**
    * One static modifier with a fixed UUID, adding 0.05 to movement speed; updateFollowers checks,
    * restores and removes this same instance.
    */
   private static final AttributeModifier speedBoostModifier = new AttributeModifier(attackSpeedBoostId, "Attacking speed boost", 0.05, ModifierOperation.ADDITION);
   /**
    * Delay ranges sampled with this.random: the short one seeds speedBoostTicks, the long one the
    * anger time, the mid one alertCooldown.
    */
   private static final ParticleCounter shortDelayRange = TimeUtil.scaledPos(0, 1);
   private static final ParticleCounter longDelayRange = TimeUtil.scaledPos(20, 39);
   private static final ParticleCounter midDelayRange = TimeUtil.scaledPos(4, 6);
   private static final int alertRadius = 10;
   /**
    * Calls left before the next ally alert; seeded when a target is first taken and resampled
    * after each attempt.
    */
   private int alertCooldown;
   private int speedBoostTicks;
   // The latest tick this mob spent angry (set while updating its followers).
   private int lastUpdateTick;
   /**
    * UUID of the current anger target, read and written through the anger target accessors.
    */
   private UUID ownerUUID;
   /**
    * Holds the anger time for setAngerTime and getAngerTime.
    */
   private int variant;
}
