/*
 * A lit explosive entity with a fuse count synced between server and client, starting at 80 ticks
 * and saved under "Fuse" as a short. Each tick it falls, moves, slows and bounces on the ground,
 * then lowers the fuse by one. At zero it removes itself and, on the server only, makes a power-4
 * explosion. Until then it keeps its fluid state current and, on the client, gives off smoke.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class FusedBomb extends Entity {
   private static final EntityData FUSE_DATA = EntityDataManager.defineId(FusedBomb.class, EntityDataSerializers.integerSerializer);
   @Nullable
   private LivingEntity owner;
   private static final int DEFAULT_FUSE = 80;

   @Override
   public void defineSynchedData() {
      this.entityData.define(FUSE_DATA, 80);
   }

   @Override
   public void tick() {
      if (!this.isNoGravity()) {
         // Gravity adds -0.04 to vertical speed each tick unless no-gravity is set.
         this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.04D, 0.0D));
      }

      this.move(MoverType.SELF, this.getDeltaMovement());
      // The 0.98 drag is applied before the ground bounce.
      this.setDeltaMovement(this.getDeltaMovement().scale(0.98D));
      if (this.onGround) {
         // On landing, vertical speed flips and halves, and horizontal speed keeps 70%. A downward
         // speed of -0.4 becomes 0.2.
         this.setDeltaMovement(this.getDeltaMovement().multiply(0.7D, -0.5D, 0.7D));
      }

      // Counting down from 80, the bomb goes off on the 80th tick.
      int fuse = this.getFuse() - 1;
      this.setFuse(fuse);
      if (fuse <= 0) {
         this.discard();
         // Only the server side explodes. Clients just drop the entity.
         if (!this.level.isClientSide) {
            this.explode();
         }
      } else {
         this.tickFuse();
         if (this.level.isClientSide) {
            this.level.addParticle(ParticleTypes.SMOKE, this.getX(), this.getY() + 0.5D, this.getZ(), 0.0D, 0.0D, 0.0D);
         }
      }

   }

   @Override
   public MovementEmitter getMovementEmission() {
      return MovementEmitter.NONE;
   }

   @Override
   public void readAdditionalSaveData(CompoundTag tag) {
      // Because the fuse is read as a short, the saved fuse must fit in -32768 to 32767 to survive
      // a save and load.
      this.setFuse(tag.getShort("Fuse"));
   }

   @Override
   public float getEyeHeight(EntityPose pose, EntityDimensions dimensions) {
      return 0.15F;
   }

   public FusedBomb(EntityType type, Level level) {
      super(type, level);
      this.blocksBuilding = true;
   }

   @Override
   public void addAdditionalSaveData(CompoundTag tag) {
      tag.putShort("Fuse", (short)this.getFuse());
   }

   /**
    * The lit block keeps its fluid state up to date while the fuse burns, as the base tick it skips
    * would: it learns whether it stands in water and is pushed by flowing fluid.
    */
   private void tickFuse() {
      this.updateInWaterStateAndDoFluidPushing();
   }

   private void explode() {
      float f = 4.0F;
      this.level.explode(this, this.getX(), this.getY(0.0625D), this.getZ(), 4.0F, DestroyResult.BREAK);
   }

   @Override
   public boolean isAttackable() {
      // The bomb can be hit until it has been removed.
      return !this.isRemoved();
   }

   @Override
   public Listenable createSpawnPacket() {
      return new EntitySpawnData(this);
   }

   public void setFuse(int pLife) {
      this.entityData.set(FUSE_DATA, pLife);
   }

   @Nullable
   public LivingEntity getOwner() {
      return this.owner;
   }

   public int getFuse() {
      return (Integer)this.entityData.get(FUSE_DATA);
   }

   public FusedBomb(Level pLevel, double pX, double pY, double pZ, @Nullable LivingEntity pOwner) {
      this(EntityType.TNT, pLevel);
      this.setPosition(pX, pY, pZ);
      // A random angle from 0 to 2π sets the horizontal direction. The push is 0.02 sideways and
      // 0.2 upward.
      double d0 = pLevel.random.nextDouble() * (double)((float)Math.PI * 2F);
      this.setDeltaMovement(-Math.sin(d0) * 0.02D, (double)0.2F, -Math.cos(d0) * 0.02D);
      this.setFuse(80);
      // The previous position is set to the spawn point, so the first frame starts where the bomb
      // appears.
      this.xOld = pX;
      this.yOld = pY;
      this.zOld = pZ;
      this.owner = pOwner;
   }
}
