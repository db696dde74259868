/*
 * Hostile mob whose synced size, clamped to 0–64, drives its hitbox, maximum health and
 * client-side wobble effects. Every change to the size entry reaches onSyncedDataUpdated, which
 * refreshes dimensions and sets base maximum health to 6 plus size. On each client tick a wobble
 * phase, taken from entity id and tick count, plays a squish sound once per cycle and spawns two
 * slime particles on opposite sides. An anchor position is placed five blocks above the spawn
 * block, and both anchor and size are saved to and read from the entity's tag.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class Slime extends BaseLivingEntity implements Limits {
   /**
    * Stays at ORIGIN until finalizeSpawn sets it, or a loaded tag containing AX restores it.
    */
   public BlockPos position;
   public Vector3 movementType = Vector3.ZERO;
   /**
    * Set each tick when the slime ran into something sideways; its move control (SmoothTurnGoal)
    * then turns it around.
    */
   public boolean needsFlip;
   /**
    * Given its starting value of 0 in resetMobFlags; read by getSize and written only through
    * setSize.
    */
   private static final EntityData sizeKey = EntityDataManager.defineId(Slime.class, EntityDataSerializers.integerSerializer);
   public PatternType shape;
   public static final float wobbleFrequency = 7.448451F;
   /**
    * Ticks between the moments isFlapping returns true; it is the ceiling of the given constant.
    */
   public static final int wobblePeriod = MathUtils.ceilToInt(24.166098F);

   @Override
   public Category getMobType() {
      return Category.NONE;
   }

   @Override
   public void updateFollowers() {
      super.updateFollowers();
   }

   private void refreshSize() {
      this.refreshDimensions();
      // Example: size 10 gives base maximum health 16. Only the base value changes here; current
      // health is left as it is.
      this.getAttribute(Mobs.MAX_HEALTH).setBaseValue(6 + this.getSize());
   }

   @Override
   public boolean shouldRenderAtSqrDistance(double distance) {
      return true;
   }

   public int getAnimationPhase() {
      // The offset is three times the entity id, so slimes with different ids wobble out of step
      // with each other.
      return this.getId() * 3;
   }

   @Override
   public EntityDimensions getDimensions(EntityPose pose) {
      int size = this.getSize();
      EntityDimensions dimensions = super.getDimensions(pose);
      // The factor makes the width grow by 0.2 per size point. Example: base width 0.9 at size 3
      // gives (0.9 + 0.6) / 0.9 ≈ 1.67, which is then passed to scale.
      float scale = (dimensions.width + 0.2F * (float)size) / dimensions.width;
      return dimensions.scale(scale);
   }

   public static Random getRandomSource(Slime slime) {
      return slime.random;
   }

   @Override
   public boolean canAttackType(EntityType type) {
      return true;
   }

   @Override
   public MobType getCategory() {
      return MobType.HOSTILE;
   }

   @Override
   public void registerGoals() {
      this.goalSelector.addGoal(1, new CircleSwoopGoal(this));
      this.goalSelector.addGoal(2, new PhantomSwoopGoal(this));
      this.goalSelector.addGoal(3, new SlimeRandomGoal(this));
      this.targetSelector.addGoal(1, new ItemPickupGoal(this));
   }

   @Override
   public ConfigHolder getDefaultDeathSound() {
      return SoundEventKeys.ENTITY_SLIME_DEATH;
   }

   @Override
   public ConfigHolder getHurtSound(DamageSource source) {
      return SoundEventKeys.ENTITY_SLIME_HURT;
   }

   @Override
   public float getStandingEyeHeight(EntityPose pose, EntityDimensions dimensions) {
      // Eye height is 35% of the current, size-scaled height.
      return dimensions.height * 0.35F;
   }

   public int getSize() {
      return (Integer)this.entityData.get(sizeKey);
   }

   @Override
   public void resetMobFlags() {
      super.resetMobFlags();
      // Size starts at 0 until finalizeSpawn or a loaded tag sets it.
      this.entityData.define(sizeKey, 0);
   }

   public static Random randomOf(Slime slime) {
      return slime.random;
   }

   public static Random randomFrom(Slime slime) {
      return slime.random;
   }

   public static Random rngOf(Slime slime) {
      return slime.random;
   }

   @Override
   public float getSoundVolume() {
      return 1.0F;
   }

   public Slime(EntityType type, Level level) {
      super(type, level);
      this.position = BlockPos.ORIGIN;
      this.shape = PatternType.CIRCLE;
      this.xpReward = 5;
      // Both controls receive this slime twice, once in each constructor argument.
      this.moveControl = new SmoothTurnGoal(this, this);
      this.lookControl = new ContainerWrapper(this, this);
   }

   @Override
   public boolean isFlapping() {
      // True only on ticks where phase plus tickCount is a multiple of wobblePeriod, so once per
      // period.
      if ((this.getAnimationPhase() + this.tickCount) % wobblePeriod == 0) {
         return true;
      } else {
         return false;
      }
   }

   public static Random getRng(Slime slime) {
      return slime.random;
   }

   public static Random randomSourceOf(Slime slime) {
      return slime.random;
   }

   @Override
   public void onSyncedDataUpdated(EntityData key) {
      // Only the size entry triggers a refresh; super still handles every key.
      if (sizeKey.equals(key)) {
         this.refreshSize();
      }

      super.onSyncedDataUpdated(key);
   }

   public static Random randomGeneratorOf(Slime slime) {
      return slime.random;
   }

   public static Random getRandomGenerator(Slime slime) {
      return slime.random;
   }

   public static Random randomInstanceOf(Slime slime) {
      return slime.random;
   }

   public static Random getRandomInstance(Slime slime) {
      return slime.random;
   }

   @Override
   public boolean isDespawnBlocked() {
      return true;
   }

   /**
    * Whether the swoop's hit stays without its level event: like every other sound of the game,
    * the event is left out for a silent entity, so this is isSilent under the name the swoop
    * goal asks by.
    */
   public boolean isMovementBlocked() {
      return this.isSilent();
   }

   public static Random rngFor(Slime slime) {
      return slime.random;
   }

   @Override
   public void tick() {
      super.tick();
      // Copied after super.tick so it holds the collision flag produced by this tick's movement.
      this.needsFlip = this.horizontalCollision;
      // Sound and particles are local effects, so they are produced only on the client.
      if (this.level.isClientSide) {
         // phaseA is the cosine for this tick and phaseB the cosine for the next tick, both
         // shifted by pi; wobbleFrequency is a per-tick step in degrees converted to radians.
         float phaseA = MathUtils.fastCos(
            (float)(this.getAnimationPhase() + this.tickCount) * wobbleFrequency * (float) (Math.PI / 180.0) + (float)Math.PI
         );
         float phaseB = MathUtils.fastCos(
            (float)(this.getAnimationPhase() + this.tickCount + 1) * wobbleFrequency * (float) (Math.PI / 180.0) + (float)Math.PI
         );
         // Fires only on a positive-to-non-positive crossing between this tick and the next, so
         // the squish plays once per cycle, with volume and pitch each randomly between 0.95 and
         // 1.0.
         if (phaseA > 0.0F && phaseB <= 0.0F) {
            this.level
               .playLocalSound(
                  this.getX(),
                  this.getY(),
                  this.getZ(),
                  SoundEventKeys.ENTITY_SLIME_SQUISH,
                  this.getCategory(),
                  0.95F + this.random.nextFloat() * 0.05F,
                  0.95F + this.random.nextFloat() * 0.05F,
                  false
               );
         }

         int size = this.getSize();
         // The horizontal distance is 1.3 + 0.21 × size along the yaw direction; at size 10 that
         // is 3.4. The height is (0.3 + 0.45 × phaseA) × (1 + 0.2 × size), which runs from -0.15
         // to 0.75 times that scale as phaseA moves through -1 to 1.
         float offsetX = MathUtils.fastCos(this.getYRot() * (float) (Math.PI / 180.0)) * (1.3F + 0.21F * (float)size);
         float offsetZ = MathUtils.fastSinUnwrapped(this.getYRot() * (float) (Math.PI / 180.0)) * (1.3F + 0.21F * (float)size);
         float offsetY = (0.3F + phaseA * 0.45F) * ((float)size * 0.2F + 1.0F);
         this.level
            .addParticle(
               ParticleTypes.ITEM_SLIME,
               this.getX() + offsetX,
               this.getY() + offsetY,
               this.getZ() + offsetZ,
               0.0,
               0.0,
               0.0
            );
         // Mirrors the first particle through the slime's centre, so both sides get one.
         this.level
            .addParticle(
               ParticleTypes.ITEM_SLIME,
               this.getX() - offsetX,
               this.getY() + offsetY,
               this.getZ() - offsetZ,
               0.0,
               0.0,
               0.0
            );
      }
   }

   @Override
   public BodyRotationControl createBodyControl() {
      return new SlimeBodyControl(this, this);
   }

   @Override
   public void pickUpNearbyItems() {
      // Sets the slime on fire for 8 seconds when it is alive and canSpawnHere holds; the base
      // pickup runs in either case.
      if (this.isAlive() && this.canSpawnHere()) {
         this.setSecondsOnFire(8);
      }

      super.pickUpNearbyItems();
   }

   @Override
   public void addAdditionalSaveData(CompoundTag tag) {
      super.addAdditionalSaveData(tag);
      // AX, AY and AZ hold the anchor position; readAdditionalSaveData uses AX to decide whether
      // an anchor was saved.
      tag.putInt("AX", this.position.getX());
      tag.putInt("AY", this.position.getY());
      tag.putInt("AZ", this.position.getZ());
      tag.putInt("Size", this.getSize());
   }

   @Override
   public TagInterface finalizeSpawn(
      Container pLevel, LocalDifficulty pDifficulty, MobSpawnReason pReason, @Nullable TagInterface pSpawnData, @Nullable CompoundTag tag
   ) {
      // The anchor goes five blocks above the current block, and size is reset to 0 before the
      // base spawn logic runs.
      this.position = this.getBlockPos().up(5);
      this.setSize(0);
      return super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData, tag);
   }

   public static Random randomFor(Slime slime) {
      return slime.random;
   }

   public void setSize(int size) {
      // Example: 100 becomes 64 and -3 becomes 0. Writing the synced entry leads through
      // onSyncedDataUpdated to refreshSize.
      this.entityData.set(sizeKey, MathUtils.clampInt(size, 0, 64));
   }

   @Override
   public void readAdditionalSaveData(CompoundTag tag) {
      super.readAdditionalSaveData(tag);
      // A tag without AX keeps the current anchor position.
      if (tag.contains("AX")) {
         this.position = new BlockPos(tag.getInt("AX"), tag.getInt("AY"), tag.getInt("AZ"));
      }

      this.setSize(tag.getInt("Size"));
   }

   @Override
   public ConfigHolder getAmbientSound() {
      return SoundEventKeys.ENTITY_SLIME_JUMP;
   }
}
