/*
 * Base class for a projectile pushed each tick by a fixed acceleration (velocityX/Y/Z) of length
 * 0.1 in the direction it was fired. Each tick it ray-traces for a hit, then adds the acceleration
 * to its motion, damps the sum by getBoundsScale (0.8 in water), and leaves a trail particle. The
 * acceleration is sent in the spawn packet and saved under "power", so clients and reloaded worlds
 * rebuild the same flight. When a direct entity hurts it, it takes that entity's look direction as
 * its motion and acceleration, and that entity as its new owner.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public abstract class PowerProjectile extends AbstractProjectile {
   public double velocityX;
   public double velocityZ;
   public double velocityY;

   /**
    * Per-tick damping factor applied to motion plus acceleration in tick; water overrides it with
    * 0.8.
    */
   public float getBoundsScale() {
      return 0.95F;
   }

   @Override
   public boolean canHitEntity(Entity entity) {
      // Invulnerable entities are excluded from the ray trace, so the projectile passes through
      // them.
      if (super.canHitEntity(entity) && !entity.isInvulnerable()) {
         return true;
      } else {
         return false;
      }
   }

   public Source getRenderBlock() {
      return ParticleTypes.SMOKE;
   }

   @Override
   public boolean isPickable() {
      return true;
   }

   @Override
   public void recreateFromPacket(EntitySpawnData packet) {
      super.recreateFromPacket(packet);
      double velX = packet.getVelX();
      double velY = packet.getVelY();
      double velZ = packet.getVelZ();
      // The packet velocity is normalized and scaled to 0.1; for example, (3, 0, 4) has length 5
      // and becomes (0.06, 0, 0.08).
      double length = Math.sqrt(velX * velX + velY * velY + velZ * velZ);
      // A zero vector leaves the acceleration unchanged, which avoids dividing by zero.
      if (length != 0.0) {
         this.velocityX = velX / length * 0.1;
         this.velocityY = velY / length * 0.1;
         this.velocityZ = velZ / length * 0.1;
      }

   }

   @Override
   public Listenable createSpawnPacket() {
      Entity owner = this.findOwner();
      // With no owner, the packet carries id 0.
      int ownerId = owner == null ? 0 : owner.getId();
      return new EntitySpawnData(this.getId(), this.getUuid(), this.getX(), this.getY(), this.getZ(), this.getXRot(), this.getYRot(), this.getType(), ownerId, new Vector3(this.velocityX, this.velocityY, this.velocityZ));
   }

   @Override
   public void defineSynchedData() {
   }

   @Override
   public void tick() {
      Entity owner = this.findOwner();
      // Only the server discards the projectile, when its owner has been removed or its block
      // position is not loaded.
      if (!this.level.isClientSide && (owner != null && owner.isRemoved() || !this.level.isPosLoaded(this.blockPosition()))) {
         this.discard();
      } else {
         super.tick();
         if (this.isPowered()) {
            // Subclasses that return false from isPowered skip being set on fire each tick.
            this.setSecondsOnFire(1);
         }

         // The hit test uses the motion from before this tick's update and runs before the
         // position moves.
         PositionHolder hitPos = TargetingHelper.rayTraceTarget(this, this::canHitEntity);
         if (hitPos.createBehavior() != HitResultType.MISS) {
            this.onImpact(hitPos);
         }

         this.checkInsideBlocks();
         Vector3 motion = this.getDeltaMovement();
         // The next position is the current position plus the current motion; the trail particles
         // and setPos below both use it.
         double d = this.getX() + motion.x;
         double d1 = this.getY() + motion.y;
         double d2 = this.getZ() + motion.z;
         TargetingHelper.alignRotationToVelocity(this, 0.2F);
         float boundsScale = this.getBoundsScale();
         if (this.isInWater()) {
            for(int i = 0; i < 4; ++ i) {
               float scale = 0.25F;
               // Four flame particles are placed a quarter of a motion step behind the next
               // position.
               this.level.addParticle(ParticleTypes.FLAME, d - motion.x * 0.25, d1 - motion.y * 0.25, d2 - motion.z * 0.25, motion.x, motion.y, motion.z);
            }

            boundsScale = 0.8F;
         }

         // For example, motion (0, 0, 0.5) plus acceleration (0, 0, 0.1) gives 0.6, which is
         // scaled by 0.95 to 0.57.
         this.setDeltaMovement(motion.add(this.velocityX, this.velocityY, this.velocityZ).scale(boundsScale));
         // The trail particle sits half a block above the next position.
         this.level.addParticle(this.getRenderBlock(), d, d1 + 0.5, d2, 0.0, 0.0, 0.0);
         this.setPos(d, d1, d2);
      }
   }

   @Override
   public void addAdditionalSaveData(CompoundTag tag) {
      super.addAdditionalSaveData(tag);
      tag.put("power", this.newDoubleList(this.velocityX, this.velocityY, this.velocityZ));
   }

   public PowerProjectile(EntityType type, Level level) {
      super(type, level);
   }

   @Override
   public void readAdditionalSaveData(CompoundTag tag) {
      super.readAdditionalSaveData(tag);
      ListTag list;
      // 9 = list tag, 6 = double elements
      if (tag.hasTagType("power", 9) && (list = tag.getList("power", 6)).size() == 3) {
         // The saved acceleration is applied only when "power" holds exactly three doubles;
         // otherwise the current values stay.
         this.velocityX = list.getDouble(0);
         this.velocityY = list.getDouble(1);
         this.velocityZ = list.getDouble(2);
      }

   }

   @Override
   public float getBrightness() {
      return 1.0F;
   }

   @Override
   public boolean hurt(DamageSource source, float amount) {
      if (this.isInvulnerableTo(source)) {
         return false;
      } else {
         this.markHurt();
         Entity entity = source.getDirectEntity();
         if (entity != null) {
            Vector3 dir = entity.getLookAngle();
            // The attacker's look vector becomes the full motion, while the acceleration is one
            // tenth of it.
            this.setDeltaMovement(dir);
            this.velocityX = dir.x * 0.1;
            this.velocityY = dir.y * 0.1;
            this.velocityZ = dir.z * 0.1;
            // Taking the attacker as owner means later hits are attributed to that attacker.
            this.setOwner(entity);
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public float getPickRadius() {
      return 1.0F;
   }

   public PowerProjectile(EntityType type, double x, double y, double z, double dx, double dy, double dz, Level level) {
      this(type, level);
      // Keeps the current rotation; the shooter constructor sets the rotation afterwards.
      this.moveTo(x, y, z, this.getYRot(), this.getXRot());
      this.reapplyPosition();
      double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
      if (length != 0.0) {
         this.velocityX = dx / length * 0.1;
         this.velocityY = dy / length * 0.1;
         this.velocityZ = dz / length * 0.1;
      }

   }

   public boolean isPowered() {
      // Makes tick set the projectile on fire for one second on every tick.
      return true;
   }

   public PowerProjectile(EntityType type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
      // The projectile starts at the shooter's coordinates and is normalized from (dx, dy, dz)
      // like any other.
      this(type, shooter.getX(), shooter.getY(), shooter.getZ(), dx, dy, dz, level);
      this.setOwner(shooter);
      this.setRot(shooter.getYRot(), shooter.getXRot());
   }

   @Override
   public boolean shouldRenderAtSqrDistance(double distanceSqr) {
      // The render range is four times the average box size times 64; a NaN size falls back to 4.
      // For example, size 1 gives 256, so the projectile renders below 65536 squared distance.
      double size = this.getBoundingBox().getAverageSize() * 4.0;
      if (Double.isNaN(size)) {
         size = 4.0;
      }

      double range = size * 64.0;
      if (distanceSqr < range * range) {
         return true;
      } else {
         return false;
      }
   }
}
