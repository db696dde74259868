/*
 * Models a firework rocket that flies freely or rides on a living entity. It explodes after
 * lifeTime ticks or on hitting an entity, and on hitting a block when it carries explosions. Three
 * synched data keys, registered in the static block and given defaults in defineSynchedData, carry
 * the item, the carrier's optional id and the shot-at-angle flag. On the server, explode
 * broadcasts event 17, damages nearby entities by the explosion count and removes the rocket;
 * handleEntityEvent turns event 17 into particles on the client.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class FireworkRocketEntity extends AbstractProjectile implements ItemHolder3 {

   /**
    * Tick count after which the server explodes the rocket; set by the item constructor and
    * restored from save data.
    */
   private int lifeTime;
   /**
    * Ticks lived so far, incremented once per tick; a value of 0 means the first tick has not yet
    * finished.
    */
   private int lifeTicks;

   private static final EntityData attachedEntityId;
   private static final EntityData FIREWORK_OPTIONAL;
   private static final EntityData shotAtAngle;
   /**
    * Cached carrier. The LivingEntity constructor sets it directly; otherwise tick looks it up
    * from attachedEntityId. It is not written to save data.
    */
   @Nullable private LivingEntity attachedRocket;

    @Override
    public void defineSynchedData() {
        // Defaults: no item, no carrier id, not shot at an angle.
        this.entityData.define(FIREWORK_OPTIONAL, ItemStack.EMPTY);
        this.entityData.define(attachedEntityId, OptionalInt.empty());
        this.entityData.define(shotAtAngle, false);
    }

   @Override
   public boolean shouldRender(double distance, double x, double y) {
      return super.shouldRender(distance, x, y) && !this.isAttachedToEntity();
   }

   @Override
   public boolean shouldRenderAtSqrDistance(double squareDistance) {
      // 4096 is 64 squared, so the rocket renders only within 64 blocks, and never while attached.
      return squareDistance < 4096.0 && !this.isAttachedToEntity();
   }

   @Override
   public boolean isPickable() {
      return false;
   }

   @Override
   public void onEntityHit(EntityTarget hit) {
      super.onEntityHit(hit);
      // Whether to explode is decided only on the server; the client sees the explosion through
      // entity event 17.
      if (!this.level.isClientSide) {
         this.explode();
      }

   }

   @Override
   public void onHitBlock(BlockHitResult hit) {
      BlockPos pos = new BlockPos(hit.getPos());
      // The block is notified first. A rocket without explosions does not explode here and just
      // runs the normal block-hit handling.
      this.level.getState(pos).onProjectileHit(this.level, pos, this);
      if (!this.level.isClientSide() && this.hasExplosions()) {
         this.explode();
      }

       super.onHitBlock(hit);
   }

   private boolean hasExplosions() {
      ItemStack stack = (ItemStack)this.entityData.get(this.FIREWORK_OPTIONAL);
      CompoundTag nbtItem = stack.isEmpty6() ? null : stack.getTagElement("Fireworks");
      // 10 is the NBT compound type id, so this reads the list of explosion compounds. A missing
      // item, tag or list all count as no explosions.
      ListTag listNbt = nbtItem != null ? nbtItem.getList("Explosions", 10) : null;
      return listNbt != null && !listNbt.isEmpty();
   }

   private void explode() {
      // The event goes out and damage is applied while the entity still exists; discard comes
      // last.
      this.level.onEntityEvent(this, (byte)17);
      this.gameEvent(Hand.MAIN_HAND, this.findOwner());
      this.damageNearbyEntities();
      this.discard();
   }

   private void damageNearbyEntities() {
      float f = 0.0F;
      ItemStack stack = (ItemStack)this.entityData.get(this.FIREWORK_OPTIONAL);
      CompoundTag nbtItem = stack.isEmpty6() ? null : stack.getTagElement("Fireworks");
      ListTag listNbt = nbtItem != null ? nbtItem.getList("Explosions", 10) : null;
      if (listNbt != null && !listNbt.isEmpty()) {
         // Base damage is 5 plus 2 per explosion, so 3 explosions give 11. With no explosions f
         // stays 0 and nothing is damaged.
         f = 5.0F + (float)(listNbt.size() * 2);
      }

      if (f > 0.0F) {
         if (this.attachedRocket != null) {
            // listNbt is non-null here because f is positive only when the list is non-empty. The
            // carrier takes the full base damage, with no distance falloff or sight check.
            this.attachedRocket.damage(DamageSource.fireworks(this, this.findOwner()), 5.0F + (float)(listNbt.size() * 2));
         }

         double d = 5.0;
         Vector3 center = this.position();
         // Candidates come from the bounding box grown by 5. The carrier and anything farther than
         // 5 (squared distance over 25) are skipped. The loop exits only through the return once
         // candidates run out.
         Iterator<LivingEntity> iterator = ((List<LivingEntity>)this.level.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(5.0))).iterator();

          LivingEntity target;
          boolean visible;
         while(true) {
            do {
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    target = iterator.next();
                } while(target == this.attachedRocket);
            } while(this.distanceToSqr(target) > 25.0);

             visible = false;

            // the target is hit if its feet or its middle can be seen from the rocket
            for(int i = 0; i < 2; ++i) {
               Vector3 targetPos = new Vector3(target.getX(), target.getY(0.5 * (double)i), target.getZ());
               PositionHolder hitResult = this.level.clip(new ScriptedEntryHolder(center, targetPos, HitboxType.COLLIDER, TargetSelectionMode.NONE, this));
               if (hitResult.createBehavior() == HitResultType.MISS) {
                  visible = true;
                  break;
               }
            }

            if (visible) {
               // Damage falls off with the square root of the remaining distance. With f at 11 and
               // distance 1.25: (5 - 1.25) / 5 = 0.75, sqrt is about 0.866, so damage is about
               // 9.5.
               float g = f * (float)Math.sqrt((5.0 - this.distanceTo(target)) / 5.0);
               target.damage(DamageSource.fireworks(this, this.findOwner()), g);
            }
         }
      }

   }

   private boolean isAttachedToEntity() {
      // Reads the synched id rather than attachedRocket, so it is true on the client as soon as
      // the id arrives, before the carrier is resolved.
      return ((OptionalInt)this.entityData.get(this.attachedEntityId)).isPresent();
   }

   public boolean isShotAtAngle() {
      return (Boolean)this.entityData.get(this.shotAtAngle);
   }

   public FireworkRocketEntity(EntityType<?> entityType, Level world) {
      super(entityType, world);
   }

   public FireworkRocketEntity(Level world, double x, double y, double z, ItemStack item) {
      super(EntityType.FIREWORK_ROCKET, world);
      this.lifeTicks = 0;
      this.setPos(x, y, z);
      // Flight multiplier: 1 plus the item's Flight byte. An item without tags keeps 1 and stores
      // no item, so getStack falls back to a plain rocket.
      int i = 1;
      if (!item.isEmpty6() && item.hasTag()) {
         this.entityData.set(this.FIREWORK_OPTIONAL, item.copy());
         i += item.getOrCreateTagElement("Fireworks").getByte("Flight");
      }

      // Launches straight up at 0.05 with a tiny random horizontal drift.
      this.setDeltaMovement(this.random.nextGaussian() * 0.001, 0.05, this.random.nextGaussian() * 0.001);
      // Lifetime is 10 per flight step plus 0..5 and 0..6 random ticks. With Flight 1, i is 2 and
      // lifeTime falls in 20..31; with no tag, in 10..21.
      this.lifeTime = 10 * i + this.random.nextInt(6) + this.random.nextInt(7);
   }

   public FireworkRocketEntity(Level world, ItemStack item, double x, double y, double z, boolean shotAtAngle) {
      this(world, x, y, z, item);
      this.entityData.set(this.shotAtAngle, shotAtAngle);
   }

   public FireworkRocketEntity(Level world, @Nullable Entity shooter, double x, double y, double z, ItemStack stack) {
      this(world, x, y, z, stack);
      this.setOwner(shooter);
   }

   public FireworkRocketEntity(Level world, ItemStack stack, Entity shooter, double x, double y, double z, boolean shotAtAngle) {
      this(world, stack, x, y, z, shotAtAngle);
      this.setOwner(shooter);
   }

   public FireworkRocketEntity(Level world, ItemStack stack, LivingEntity shooter) {
      this(world, shooter, shooter.getX(), shooter.getY(), shooter.getZ(), stack);
      // Storing the carrier's id in synched data is what marks the rocket as attached on both
      // sides.
      this.entityData.set(this.attachedEntityId, OptionalInt.of(shooter.getId()));
      this.attachedRocket = shooter;
   }

   @Override
   public void tick() {
      super.tick();
      PositionHolder hitResult;
      if (this.isAttachedToEntity()) {
         // Resolves the carrier from its id when only the id is known. If no living entity has
         // that id, the rocket is not moved this tick and the lookup is retried on the next one.
         if (this.attachedRocket == null) {
            ((OptionalInt)this.entityData.get(this.attachedEntityId)).ifPresent((id) -> {
               Entity entity = this.level.getEntity(id);
               if (entity instanceof LivingEntity) {
                  this.attachedRocket = (LivingEntity)entity;
               }

            });
         }

         if (this.attachedRocket != null) {
            if (this.attachedRocket.isFallFlying()) {
               Vector3 look = this.attachedRocket.getLookAngle();
               double d = 1.5;
               double e = 0.1;
               Vector3 motion = this.attachedRocket.getDeltaMovement();
               // Each axis becomes motion + look*0.1 + (look*1.5 - motion)*0.5. For example, with
               // look.x 1 and motion.x 0, the new x speed is 0.85.
               this.attachedRocket.setDeltaMovement(motion.add(look.x * 0.1 + (look.x * 1.5 - motion.x) * 0.5, look.y * 0.1 + (look.y * 1.5 - motion.y) * 0.5, look.z * 0.1 + (look.z * 1.5 - motion.z) * 0.5));
            }

            // The rocket rides on the carrier, taking its position and velocity.
            this.setPos(this.attachedRocket.getX(), this.attachedRocket.getY(), this.attachedRocket.getZ());
            this.setDeltaMovement(this.attachedRocket.getDeltaMovement());
         }
      } else {
         if (!this.isShotAtAngle()) {
            // Unless the rocket is shot at an angle, horizontal speed grows by 15% per tick (not
            // while against a wall) and 0.04 is added upward.
            double d = this.horizontalCollision ? 1.0 : 1.15;
            this.setDeltaMovement(this.getDeltaMovement().multiply(d, 1.0, d).add(0.0, 0.04, 0.0));
         }

         // The velocity is captured before move and written back after it, so the next tick starts
         // from this computed value.
         Vector3 motion = this.getDeltaMovement();
         this.move(MoverType.SELF, motion);
         this.setDeltaMovement(motion);
      }

      hitResult = TargetingHelper.rayTraceTarget(this, (Predicate<Entity>)this::canHitEntity);
      // Hit handling is skipped for rockets without physics.
      if (!this.noPhysics) {
         this.onImpact(hitResult);
         this.hasImpulse = true;
      }

      this.alignToMotion();
      // The twinkle sound plays once, on the first tick, unless the rocket is silent.
      if (this.lifeTicks == 0 && !this.isSilent()) {
         this.level.playSound(null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_FIREWORK_ROCKET_TWINKLE, MobType.AMBIENT, 3.0F, 1.0F);
      }

      ++this.lifeTicks;
      if (this.level.isClientSide && this.lifeTicks % 2 < 2) {
         this.level.addParticle(ParticleTypes.FIREWORK, this.getX(), this.getY() - 0.3, this.getZ(), this.random.nextGaussian() * 0.05, -this.getDeltaMovement().y * 0.5, this.random.nextGaussian() * 0.05);
      }

      // Server only. For example, with lifeTime 20 the rocket explodes on the tick where lifeTicks
      // reaches 21.
      if (!this.level.isClientSide && this.lifeTicks > this.lifeTime) {
         this.explode();
      }

   }

   @Override
   public void handleEntityEvent(byte status) {
      // 17 is the status that explode sends. The client shows puffs for a rocket without
      // explosions; otherwise it shows firework particles from the Fireworks tag and the current
      // velocity.
      if (status == 17 && this.level.isClientSide) {
         ItemStack stack;
         if (!this.hasExplosions()) {
            // The bound is redrawn on each check but always lies in 2..4, so 2 to 4 puffs appear.
            for(int i = 0; i < this.random.nextInt(3) + 2; ++i) {
               this.level.addParticle(ParticleTypes.POOF, this.getX(), this.getY(), this.getZ(), this.random.nextGaussian() * 0.05, 0.005, this.random.nextGaussian() * 0.05);
            }
         } else {
            stack = (ItemStack)this.entityData.get(this.FIREWORK_OPTIONAL);
            CompoundTag nbtCompound = stack.isEmpty6() ? null : stack.getTagElement("Fireworks");
            Vector3 motion = this.getDeltaMovement();
            this.level.addFireworkParticles(this.getX(), this.getY(), this.getZ(), motion.x, motion.y, motion.z, nbtCompound);
         }
      }

      super.handleEntityEvent(status);
   }

   @Override
   public void addAdditionalSaveData(CompoundTag nbt) {
      super.addAdditionalSaveData(nbt);
      // The carrier id is not saved; only the life counters, the item when non-empty, and the
      // flag.
      nbt.putInt("Life", this.lifeTicks);
      nbt.putInt("LifeTime", this.lifeTime);
      ItemStack stack = (ItemStack)this.entityData.get(this.FIREWORK_OPTIONAL);
      if (!stack.isEmpty6()) {
         nbt.put("FireworksItem", stack.save(new CompoundTag()));
      }

      nbt.putBoolean("ShotAtAngle", (Boolean)this.entityData.get(this.shotAtAngle));
   }

   @Override
   public void readAdditionalSaveData(CompoundTag nbt) {
      super.readAdditionalSaveData(nbt);
      this.lifeTicks = nbt.getInt("Life");
      this.lifeTime = nbt.getInt("LifeTime");
      ItemStack stack = ItemStack.fromTag(nbt.getCompound("FireworksItem"));
      // An empty parsed stack leaves the synched item at its current value.
      if (!stack.isEmpty6()) {
          this.entityData.set(this.FIREWORK_OPTIONAL, stack);
      }

      // The flag is read only when present, so the false default survives data without it.
      if (nbt.contains("ShotAtAngle")) {
          this.entityData.set(this.shotAtAngle, nbt.getBoolean("ShotAtAngle"));
      }

   }

   @Override
   public ItemStack getStack() {
      ItemStack stack = (ItemStack)this.entityData.get(this.FIREWORK_OPTIONAL);
      // With no stored item, a fresh firework rocket stack is returned instead of the empty one.
      return stack.isEmpty6() ? new ItemStack(ItemRegistry.FIREWORK_ROCKET) : stack;
   }

    static {
        // The keys are registered when the class initializes, before any instance exists to call
        // defineSynchedData with them.
        FIREWORK_OPTIONAL = EntityDataManager.defineId(FireworkRocketEntity.class, FireworkDataSerializers.itemStackSerializer);
        attachedEntityId = EntityDataManager.defineId(FireworkRocketEntity.class, FireworkDataSerializers.optionalIntSerializer);
        shotAtAngle = EntityDataManager.defineId(FireworkRocketEntity.class, FireworkDataSerializers.booleanSerializer);
    }
}
