/*
 * Simulates an arrow's flight, its hits on blocks and entities, and its pickup once it is stuck in
 * the ground. tick drives everything: it detects when the arrow is embedded, then either counts
 * down its lifetime or ray-traces the current step. The trace hands hits to onImpact, which leads
 * to onEntityHit or onHitBlock. Critical, no-physics and crossbow bits share one synced byte; the
 * pierce level is a second synced byte, so both client and server can read them. Damage, knockback
 * and pickup permission are plain fields set by the spawner (setFromEnchantments, setOwner) and
 * persisted through the save-data methods.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public abstract class AbstractArrow extends AbstractProjectile {

   /**
    * Synced byte holding how many extra entities the arrow may pass through; 0 means it stops at
    * its first entity hit.
    */
   private static final EntityData pierceLevelData;
   private static final int FLAG_CRITICAL = 1;
   /**
    * Multiplied by the arrow's current speed in onEntityHit, so faster arrows deal more damage for
    * the same base value.
    */
   private double baseDamage;
   private int knockback;
   /**
    * Block the arrow last struck; tick compares it by reference with the block at the current
    * position to detect that the block changed.
    */
   @Nullable
   private BlockState inBlockState;
   private static final double DEFAULT_DAMAGE = 2.0;
   /**
    * Set to 7 when the arrow sticks and lowered once per tick; playerTouch refuses pickup while it
    * is above zero.
    */
   public int shakeTime;
   /**
    * Bit 1 is critical, bit 2 is no-physics, bit 4 is shot-from-crossbow; all are read and written
    * through setFlag.
    */
   private static final EntityData flagsData = EntityDataManager.defineId(AbstractArrow.class, EntityDataSerializers.byteSerializer);
   /**
    * Ids of entities already pierced, created lazily on the first hit with a pierce level above
    * zero; canHitEntity uses it so no entity is hit twice.
    */
   @Nullable
   private IntOpenHashSet piercedEntities;
   private static final int FLAG_SHOT_FROM_CROSSBOW = 4;
   /**
    * Counts consecutive ticks spent stuck in the ground and is reset to 0 on every tick the arrow
    * flies.
    */
   public int groundTime;
   private static final int FLAG_NO_PHYSICS = 2;
   public boolean inGround;
   /**
    * Decides in canPickUp whether touching players may collect the arrow.
    */
   public BuildPermission pickup = BuildPermission.DISALLOWED;
   private ConfigHolder hitSound;
   /**
    * Ticks counted while stuck; tickLifetime removes the arrow at 1200, and throwing, motion sync
    * and bouncing reset it to 0.
    */
   private int life;
   /**
    * Living entities killed by a piercing arrow, passed to the crossbow-kill criterion in
    * onEntityHit.
    */
   @Nullable
   private List hitEntities;

   // Registered after the flags so the synced data ids keep their order.
   static {
      pierceLevelData = EntityDataManager.defineId(AbstractArrow.class, EntityDataSerializers.byteSerializer);
   }

   /**
    * In water, tick scales motion by this factor each tick instead of 0.99; subclasses may
    * override it.
    */
   public float getWaterDrag() {
      return 0.6F;
   }

   public boolean isShotFromCrossbow() {
      return ((Byte) this.entityData.get(flagsData) & 4) != 0;
   }

   @Override
   public boolean canHitEntity(Entity entity) {
      // Entities whose id is already in the pierced set are skipped, which keeps the piercing loop
      // in tick from hitting the same target again.
      return super.canHitEntity(entity) && (this.piercedEntities == null || !this.piercedEntities.contains(entity.getId()));
   }

   @Override
   public void readAdditionalSaveData(CompoundTag tag) {
      super.readAdditionalSaveData(tag);
      this.life = tag.getShort("life");
      // NBT type 10 is a compound, 99 matches any numeric tag and 8 is a string, so missing or
      // mistyped keys keep the current values.
      if (tag.hasTagType("inBlockState", 10)) {
         this.inBlockState = NbtUtils.readBlockState(tag.getCompound("inBlockState"));
      }

      // Masking with 255 reads the saved byte as unsigned, which undoes the byte cast used when
      // saving.
      this.shakeTime = tag.getByte("shake") & 255;
      this.inGround = tag.getBoolean("inGround");
      if (tag.hasTagType("damage", 99)) {
         this.baseDamage = tag.getDouble("damage");
      }

      this.pickup = BuildPermission.fromId(tag.getByte("pickup"));
      this.setCritical(tag.getBoolean("crit"));
      this.setPierceLevel(tag.getByte("PierceLevel"));
      if (tag.hasTagType("SoundEvent", 8)) {
         // An unknown sound key falls back to the default hit sound rather than leaving the field
         // null.
         this.hitSound = (ConfigHolder) Registries.SOUND_EVENT.getOptional(new ResourceLocation(tag.getString("SoundEvent"))).orElse(this.getDefaultHitSound());
      }

      this.setShotFromCrossbow(tag.getBoolean("ShotFromCrossbow"));
   }

   public byte getPierceLevel() {
      return (Byte) this.entityData.get(pierceLevelData);
   }

   /**
    * Snaps straight to the target position and rotation; the step count and teleport flag are
    * ignored.
    */
   @Override
   public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
      this.setPos(x, y, z);
      this.setRot(yRot, xRot);
   }

   @Override
   public boolean shouldRenderAtSqrDistance(double distanceSq) {
      // Render range grows with hitbox size: an average size of 0.5 gives 5, times 64 and a view
      // scale of 1 gives 320, so the arrow renders while the squared distance is under 102400. A
      // NaN size falls back to 1.
      double size = this.getBoundingBox().getAverageSize() * 10.0;
      if (Double.isNaN(size)) {
         size = 1.0;
      }

      size *= 64.0 * this.getViewScale();
      return distanceSq < size * size;
   }

   @Override
   public void playerTouch(Player player) {
      // Pickup is handled only on the server, only once the arrow is stuck (by the field or the
      // synced flag) and only after the shake countdown ends.
      if (!this.level.isClientSide && (this.inGround || this.isInGroundState()) && this.shakeTime <= 0) {
         // For ALLOWED pickup, canPickUp itself inserts the item into the inventory, so the arrow
         // is discarded only when that insert succeeds.
         if (this.canPickUp(player)) {
            player.take(this, 1);
            this.discard();
         }
      }
   }

   @Override
   public void move(MoverType type, Vector3 movement) {
      super.move(type, movement);
      // Movement from any source other than the arrow itself can knock a stuck arrow loose when
      // nothing solid remains around it.
      if (type != MoverType.SELF && this.hasBlockCollisionNearby()) {
         this.bounceOffBlock();
      }
   }

   public void setNoPhysics(boolean noPhysics) {
      this.noPhysics = noPhysics;
      this.setFlag(2, noPhysics);
   }

   /**
    * True only when the arrow is marked in ground and a box grown by 0.06 around its position has
    * no collisions, meaning the block holding it is gone.
    */
   private boolean hasBlockCollisionNearby() {
      if (this.inGround) {
         if (this.level.noCollision(new BoundingBox(this.position(), this.position()).grow(0.06))) {
            return true;
         }
      }

      return false;
   }

   @Nullable
   public EntityTarget findHitEntity(Vector3 start, Vector3 end) {
      // Searches a box that is the hitbox stretched along this tick's motion and grown by 1, so
      // fast arrows still find entities along their whole step.
      return TargetingHelper.rayTraceEntity(
         this.level, this, start, end, this.getBoundingBox().expandTowardsVec(this.getDeltaMovement()).grow(1.0), (Predicate<Entity>) this::canHitEntity
      );
   }

   /**
    * Sets how many ticks the arrow counts as already stuck.
    */
   public void setLifetime(int life) {
      this.life = life;
   }

   /**
    * Called from tick only on the server while the arrow is stuck, so 1200 stuck ticks remove it.
    */
   public void tickLifetime() {
      this.life++;
      if (this.life >= 1200) {
         this.discard();
      }
   }

   @Override
   public void onEntityHit(EntityTarget hit) {
      super.onEntityHit(hit);
      Entity target = hit.getEntityType();
      // Damage is speed times base damage, clamped to the int range and rounded up: speed 3.0 with
      // base 2.0 gives 6.
      int damage = MathUtils.ceilDoubleToInt(
         MathUtils.clampDouble((float)this.getDeltaMovement().length() * this.baseDamage, 0.0, 2.147483647E9)
      );
      if (this.getPierceLevel() > 0) {
         if (this.piercedEntities == null) {
            this.piercedEntities = new IntOpenHashSet(5);
         }

         if (this.hitEntities == null) {
            this.hitEntities = Lists.newArrayListWithCapacity(5);
         }

         // The set holds pierced ids, so a pierce level of 1 allows two entities; on the third hit
         // the size is 2, which equals 1 + 1, and the arrow is removed.
         if (this.piercedEntities.size() >= this.getPierceLevel() + 1) {
            this.discard();
            return;
         }

         this.piercedEntities.add(target.getId());
      }

      if (this.isCritical()) {
         // The critical bonus is random in [0, damage / 2 + 2): damage 6 gives a bonus of 0 to 3,
         // so 6 to 9 in total, with the sum capped at Integer.MAX_VALUE through long arithmetic.
         long bonus = (long)this.random.nextInt(damage / 2 + 2);
         damage = (int)Math.min(bonus + (long)damage, 2147483647L);
      }

      Entity owner = this.findOwner();
      DamageSource damageSource;
      if (owner == null) {
         damageSource = DamageSource.arrow(this, this);
      } else {
         damageSource = DamageSource.arrow(this, owner);
         if (owner instanceof LivingEntity) {
            ((LivingEntity)owner).setLastHurtMob(target);
         }
      }

      // Endermen are never set on fire, and when they accept the damage the method returns before
      // any sound or discard, so the arrow keeps flying.
      boolean isEnderman = target.getType() == EntityType.ENDERMAN;
      // Fire ticks are saved so they can be restored if the damage is refused.
      int fallDistance = target.getRemainingFireTicks();
      if (this.isOnFire() && !isEnderman) {
         target.setSecondsOnFire(5);
      }

      // Everything inside this branch runs only when the target accepted the damage.
      if (target.damage(damageSource, (float)damage)) {
         if (isEnderman) {
            return;
         }

         if (target instanceof LivingEntity) {
            LivingEntity living = (LivingEntity)target;
            // Only non-piercing arrows add to the visible stuck-arrow count, and only on the
            // server.
            if (!this.level.isClientSide && this.getPierceLevel() <= 0) {
               living.setArrowCount(living.getArrowCount() + 1);
            }

            if (this.knockback > 0) {
               // Knockback uses only the horizontal direction, scaled by knockback times 0.6
               // (punch 2 pushes with length 1.2); a purely vertical flight normalizes to a zero
               // vector, which the length check below skips.
               Vector3 push = this.getDeltaMovement().multiply(1.0, 0.0, 1.0).normalize().scale((double)this.knockback * 0.6);
               if (push.lengthSquared() > 0.0) {
                  living.knockback(push.x, 0.1, push.z);
               }
            }

            if (!this.level.isClientSide && owner instanceof LivingEntity) {
               EnchantmentHelper.runOnTargetHit(living, owner);
               EnchantmentHelper.runOnPlayerHit((LivingEntity)owner, living);
            }

            this.onHitLiving(living);
            // A server-side player owner gets this packet when their non-silent arrow hits a
            // different player.
            if (owner != null && living != owner && living instanceof Player && owner instanceof ServerSidePlayer && !this.isSilent()) {
               ((ServerSidePlayer)owner).connection.send(new StatusEffectInstance(StatusEffectInstance.TYPE_6, 0.0F));
            }

            // The list exists only for piercing arrows, so only they collect kills here.
            if (!target.isAlive() && this.hitEntities != null) {
               this.hitEntities.add(living);
            }

            if (!this.level.isClientSide && owner instanceof ServerSidePlayer) {
               ServerSidePlayer serverPlayer = (ServerSidePlayer)owner;
               // Piercing crossbow arrows report the whole list of kills so far; otherwise a
               // single killed target is reported.
               if (this.hitEntities != null && this.isShotFromCrossbow()) {
                  CriteriaTriggers.crossbowKills.trigger(serverPlayer, this.hitEntities);
               } else if (!target.isAlive() && this.isShotFromCrossbow()) {
                  CriteriaTriggers.crossbowKills.trigger(serverPlayer, Arrays.asList(target));
               }
            }
         }

         this.playSound(this.hitSound, 1.0F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
         // Non-piercing arrows end at their first accepted hit, while piercing ones continue
         // through the loop in tick.
         if (this.getPierceLevel() <= 0) {
            this.discard();
         }
      } else {
         // On refused damage the saved fire ticks are restored, and the arrow bounces back at a
         // tenth of its speed with its yaw turned 180 degrees, including the previous yaw so no
         // interpolation spin is drawn.
         target.setRemainingFireTicks(fallDistance);
         this.setDeltaMovement(this.getDeltaMovement().scale(-0.1));
         this.setYRot(this.getYRot() + 180.0F);
         this.yRotO += 180.0F;
         // A nearly stopped deflected arrow is removed on the server, dropping its item only when
         // pickup is ALLOWED.
         if (!this.level.isClientSide && this.getDeltaMovement().lengthSquared() < 1.0E-7) {
            if (this.pickup == BuildPermission.ALLOWED) {
               this.spawnAtLocation(this.getPickupItemStack(), 0.1F);
            }

            this.discard();
         }
      }
   }

   public void setCritical(boolean critical) {
      this.setFlag(1, critical);
   }

   @Override
   public void setThrowableHeading(double x, double y, double z, float velocity, float inaccuracy) {
      super.setThrowableHeading(x, y, z, velocity, inaccuracy);
      // A freshly aimed arrow starts its stuck-lifetime count over.
      this.life = 0;
   }

   public AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
      super(type, level);
      this.baseDamage = 2.0;
      this.hitSound = this.getDefaultHitSound();
   }

   public ConfigHolder getDefaultHitSound() {
      return SoundEventKeys.ENTITY_ARROW_HIT;
   }

   public int getKnockback() {
      return this.knockback;
   }

   public boolean isCritical() {
      return ((Byte) this.entityData.get(flagsData) & 1) != 0;
   }

   @Override
   public void addAdditionalSaveData(CompoundTag tag) {
      super.addAdditionalSaveData(tag);
      // life is saved as a short and shakeTime as a byte; both stay within range because life
      // never passes 1200 and shakeTime never passes 7.
      tag.putShort("life", (short)this.life);
      if (this.inBlockState != null) {
         tag.put("inBlockState", NbtUtils.writeBlockState(this.inBlockState));
      }

      tag.putByte("shake", (byte)this.shakeTime);
      tag.putBoolean("inGround", this.inGround);
      tag.putByte("pickup", (byte)this.pickup.ordinal());
      tag.putDouble("damage", this.baseDamage);
      tag.putBoolean("crit", this.isCritical());
      tag.putByte("PierceLevel", this.getPierceLevel());
      // The sound is stored by registry key, which readAdditionalSaveData resolves again.
      tag.putString("SoundEvent", Registries.SOUND_EVENT.getKey(this.hitSound).toString());
      tag.putBoolean("ShotFromCrossbow", this.isShotFromCrossbow());
   }

   public final ConfigHolder getHitSound() {
      return this.hitSound;
   }

   @Override
   public void onHitBlock(BlockHitResult hit) {
      // The struck block is recorded before the superclass handles the hit, so tick can later
      // compare it with the block at the arrow's position.
      this.inBlockState = this.level.getState(hit.getPos());
      super.onHitBlock(hit);
      // Motion becomes the offset to the exact hit point, and the position is moved back 0.05
      // along that direction.
      Vector3 offset = hit.getPosition().subtract(this.getX(), this.getY(), this.getZ());
      this.setDeltaMovement(offset);
      Vector3 step = offset.normalize().scale(0.05000000074505806);
      this.setPosRaw(this.getX() - step.x, this.getY() - step.y, this.getZ() - step.z);
      this.playSound(this.getHitSound(), 1.0F, 1.2F / (this.random.nextFloat() * 0.2F + 0.9F));
      this.inGround = true;
      // Once stuck, the arrow loses its critical, piercing, custom-sound and crossbow state and
      // forgets pierced entities, so a bounced arrow starts clean.
      this.shakeTime = 7;
      this.setCritical(false);
      this.setPierceLevel((byte)0);
      this.setHitSound(SoundEventKeys.ENTITY_ARROW_HIT);
      this.setShotFromCrossbow(false);
      this.clearHitEntities();
   }

   public abstract ItemStack getPickupItemStack();

   public AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
      // Spawns 0.1 below the shooter's eye height.
      this(type, shooter.getX(), shooter.getEyeY() - 0.10000000149011612, shooter.getZ(), level);
      this.setOwner(shooter);
      if (shooter instanceof Player) {
         this.pickup = BuildPermission.ALLOWED;
      }
   }

   public void setPierceLevel(byte level) {
      this.entityData.set(pierceLevelData, level);
   }

   @Override
   public boolean isPickable() {
      return false;
   }

   public void setBaseDamage(double damage) {
      this.baseDamage = damage;
   }

   /**
    * Both collections are only cleared, not dropped, so they are reused if the arrow pierces
    * again.
    */
   private void clearHitEntities() {
      if (this.hitEntities != null) {
         this.hitEntities.clear();
      }

      if (this.piercedEntities != null) {
         this.piercedEntities.clear();
      }
   }

   @Override
   public void defineSynchedData() {
      // Both synced bytes must be defined here before the flag getters and setters read them.
      this.entityData.define(flagsData, (byte)0);
      this.entityData.define(pierceLevelData, (byte)0);
   }

   public void setHitSound(ConfigHolder sound) {
      this.hitSound = sound;
   }

   /**
    * The server answers from the noPhysics field, the client from synced bit 2, which setNoPhysics
    * keeps in step.
    */
   public boolean isInGroundState() {
      if (!this.level.isClientSide) {
         return this.noPhysics;
      } else {
         return ((Byte) this.entityData.get(flagsData) & 2) != 0;
      }
   }

   @Override
   public float getEyeHeight(EntityPose pose, EntityDimensions dimensions) {
      return 0.13F;
   }

   @Override
   public void tick() {
      super.tick();
      boolean inGroundState = this.isInGroundState();
      Vector3 motion = this.getDeltaMovement();
      // When both previous angles are zero, the rotation is initialised from the motion so the
      // first frame points along the flight path.
      if (this.xRotO == 0.0F && this.yRotO == 0.0F) {
         double horizontal = motion.lengthXZ();
         this.setYRot((float)(MathUtils.fastAtan2(motion.x, motion.z) * 57.2957763671875));
         this.setXRot((float)(MathUtils.fastAtan2(motion.y, horizontal) * 57.2957763671875));
         this.yRotO = this.getYRot();
         this.xRotO = this.getXRot();
      }

      BlockPos blockPos = this.getBlockPos();
      BlockState blockState = this.level.getState(blockPos);
      // Marks the arrow as in ground when its position lies inside any collision box of the block
      // it occupies; no-physics arrows skip this.
      if (!blockState.isNoOcclusion() && !inGroundState) {
         VoxelShape shape = blockState.getCollisionShape(this.level, blockPos);
         if (!shape.isEmpty()) {
            Vector3 position = this.position();

            for (BoundingBox box : shape.toBoundingBoxList()) {
               if (box.offsetBy(blockPos).contains(position)) {
                  this.inGround = true;
                  break;
               }
            }
         }
      }

      if (this.shakeTime > 0) {
         this.shakeTime--;
      }

      // Water, rain or a cobweb put out a burning arrow.
      if (this.isInWaterOrRain() || blockState.isBehaviour(Blocks2.COBWEB)) {
         this.clearFire();
      }

      // A stuck arrow bounces loose when its block changed and nothing solid remains nearby;
      // otherwise the server counts its lifetime.
      if (this.inGround && !inGroundState) {
         if (this.inBlockState != blockState && this.hasBlockCollisionNearby()) {
            this.bounceOffBlock();
         } else if (!this.level.isClientSide) {
            this.tickLifetime();
         }

         this.groundTime++;
      } else {
         this.groundTime = 0;
         Vector3 start = this.position();
         Vector3 end = start.add(motion);
         // The block ray trace shortens the step to the block hit point, so only entities before
         // that block are checked.
         PositionHolder hitResult = this.level
            .clip(new ScriptedEntryHolder(start, end, HitboxType.COLLIDER, TargetSelectionMode.NONE, this));
         if (hitResult.createBehavior() != HitResultType.MISS) {
            end = hitResult.getPosition();
         }

         // Each pass looks for an entity on the same segment; pierced entities are excluded by
         // canHitEntity, so every pass finds a new target.
         while (!this.isRemoved()) {
            PositionHolder entityHit = this.findHitEntity(start, end);
            if (entityHit != null) {
               hitResult = entityHit;
            }

            // A player's arrow that the owner may not use against the target player cancels both
            // the entity hit and the block hit for this pass.
            if (hitResult != null && hitResult.createBehavior() == HitResultType.ENTITY) {
               Entity target = ((EntityTarget)hitResult).getEntityType();
               Entity owner = this.findOwner();
               if (target instanceof Player
                  && owner instanceof Player
                  && !((Player)owner).canAttackPlayer((Player)target)) {
                  hitResult = null;
                  entityHit = null;
               }
            }

            // No-physics arrows pass through without triggering impacts.
            if (hitResult != null && !inGroundState) {
               this.onImpact(hitResult);
               this.hasImpulse = true;
            }

            // Keep tracing only while a piercing arrow still hits entities.
            if (entityHit == null || this.getPierceLevel() <= 0) {
               break;
            }

            hitResult = null;
         }

         motion = this.getDeltaMovement();
         double dx = motion.x;
         double dy = motion.y;
         double dz = motion.z;
         // Four critical particles are spaced along this tick's motion, each moving opposite to
         // the flight.
         if (this.isCritical()) {
            for (int i = 0; i < 4; i++) {
               this.level
                  .addParticle(
                     ParticleTypes.CRIT,
                     this.getX() + dx * (double)i / 4.0,
                     this.getY() + dy * (double)i / 4.0,
                     this.getZ() + dz * (double)i / 4.0,
                     -dx,
                     -dy + 0.2,
                     -dz
                  );
            }
         }

         // The next position uses the motion from before drag and gravity, so those only affect
         // the following tick.
         double nextX = this.getX() + dx;
         double nextY = this.getY() + dy;
         double nextZ = this.getZ() + dz;
         double horizontal = motion.lengthXZ();
         // No-physics arrows compute yaw from the negated motion.
         if (inGroundState) {
            this.setYRot((float)(MathUtils.fastAtan2(-dx, -dz) * 57.2957763671875));
         } else {
            this.setYRot((float)(MathUtils.fastAtan2(dx, dz) * 57.2957763671875));
         }

         this.setXRot((float)(MathUtils.fastAtan2(dy, horizontal) * 57.2957763671875));
         // Each angle is smoothed from its previous-tick value.
         this.setXRot(lerpAngle(this.xRotO, this.getXRot()));
         this.setYRot(lerpAngle(this.yRotO, this.getYRot()));
         float drag = 0.99F;
         float gravity = 0.05F;
         if (this.isInWater()) {
            for (int i = 0; i < 4; i++) {
               float bubbleOffset = 0.25F;
               this.level
                  .addParticle(
                     ParticleTypes.BUBBLE,
                     nextX - dx * 0.25,
                     nextY - dy * 0.25,
                     nextZ - dz * 0.25,
                     dx,
                     dy,
                     dz
                  );
            }

            drag = this.getWaterDrag();
         }

         // Drag is 0.99 per tick in air and getWaterDrag() in water; gravity then takes 0.05 from
         // vertical speed unless the arrow has no gravity or no physics.
         this.setDeltaMovement(motion.scale((double)drag));
         if (!this.isNoGravity() && !inGroundState) {
            Vector3 current = this.getDeltaMovement();
            this.setDeltaMovement(current.x, current.y - 0.05000000074505806, current.z);
         }

         this.setPos(nextX, nextY, nextZ);
         this.alignToMotion();
      }
   }

   public void onHitLiving(LivingEntity entity) {}

   /**
    * Sets or clears the given bit while keeping the others, then writes the whole byte back so it
    * syncs.
    */
   private void setFlag(int flag, boolean value) {
      byte flags = (Byte) this.entityData.get(flagsData);
      if (value) {
         this.entityData.set(flagsData, (byte)(flags | flag));
      } else {
         this.entityData.set(flagsData, (byte)(flags & ~flag));
      }
   }

   /**
    * Base damage is velocity times 2 plus Gaussian noise times 0.25 plus difficulty id times 0.11:
    * velocity 3.0 on difficulty 2 with zero noise gives 6.22, and Power 2 adds 2 * 0.5 + 0.5 for
    * 7.72.
    */
   public void setFromEnchantments(LivingEntity shooter, float velocity) {
      int powerLevel = EnchantmentHelper.getLevel(EnchantmentType.POWER, shooter);
      int punchLevel = EnchantmentHelper.getLevel(EnchantmentType.PUNCH, shooter);
      this.setBaseDamage((double)(velocity * 2.0F) + this.random.nextGaussian() * 0.25 + (double)((float)this.level.getDifficulty().getId() * 0.11F));
      if (powerLevel > 0) {
         this.setBaseDamage(this.getBaseDamage() + (double)powerLevel * 0.5 + 0.5);
      }

      if (punchLevel > 0) {
         this.setKnockback(punchLevel);
      }

      // Flame sets the arrow burning for 100 seconds; onEntityHit then passes 5 seconds of fire to
      // the targets it hits.
      if (EnchantmentHelper.getLevel(EnchantmentType.FLAME, shooter) > 0) {
         this.setSecondsOnFire(100);
      }
   }

   public void setKnockback(int knockback) {
      this.knockback = knockback;
   }

   public void setShotFromCrossbow(boolean shotFromCrossbow) {
      this.setFlag(4, shotFromCrossbow);
   }

   @Override
   public void lerpMotion(double x, double y, double z) {
      super.lerpMotion(x, y, z);
      this.life = 0;
   }

   /**
    * Each motion component is scaled by its own random factor in [0, 0.2), so the freed arrow
    * drops out slowly and its lifetime count restarts.
    */
   private void bounceOffBlock() {
      this.inGround = false;
      Vector3 motion = this.getDeltaMovement();
      this.setDeltaMovement(
         motion.multiply((double)(this.random.nextFloat() * 0.2F), (double)(this.random.nextFloat() * 0.2F), (double)(this.random.nextFloat() * 0.2F))
      );
      this.life = 0;
   }

   /**
    * Any pickup setting other than ALLOWED or CREATIVE_ONLY refuses pickup.
    */
   public boolean canPickUp(Player player) {
      switch (this.pickup) {
         case ALLOWED:
            return player.getInventory().add(this.getPickupItemStack());
         case CREATIVE_ONLY:
            return player.getAbilities().instabuild;
         default:
            return false;
      }
   }

   @Override
   public MovementEmitter getMovementEmission() {
      return MovementEmitter.NONE;
   }

   public AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
      this(type, level);
      this.setPos(x, y, z);
   }

   public double getBaseDamage() {
      return this.baseDamage;
   }

   /**
    * A player owner in instant-build mode gets CREATIVE_ONLY pickup, any other player gets
    * ALLOWED, and non-player owners leave the setting unchanged.
    */
   @Override
   public void setOwner(@Nullable Entity owner) {
      super.setOwner(owner);
      if (owner instanceof Player) {
         this.pickup = ((Player)owner).getAbilities().instabuild ? BuildPermission.CREATIVE_ONLY : BuildPermission.ALLOWED;
      }
   }
}
