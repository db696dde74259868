/*
 * A fishing bobber thrown by a player. The public constructor aims it from the player's look, and
 * tick() runs a three-state machine (FLYING, BOBBING, HOOKED_IN_ENTITY) that moves it and hooks
 * entities it hits. While it bobs in water, the server also runs a fish through approach, bite and
 * loot-window timers in updateFishing. The server shares the bite flag and the hooked entity's id
 * with clients through two synced data keys, which onSyncedDataUpdated turns back into splashing
 * and caughtEntity. setOwner registers the hook on the owner's fishHook and removal clears it.
 * retrieveFish, run on reel-in, pulls the hooked entity or rolls the fishing loot table, then
 * discards the hook and returns an int code.
 */
package com.prisavo.client;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public final class FishingHookEntity extends AbstractProjectile {

   /**
    * Per-hook generator that tick() reseeds every tick from the UUID and the level seed; the
    * splash jitter and the bite yank draw from it, while most other rolls use the inherited
    * super.random.
    */
   private final Random random = new Random();
   /**
    * Both levels are clamped to at least 0 in the private constructor. lureLevel shortens each
    * wait for a fish by 100 ticks per level.
    */
   private final int lureLevel;
   private final int luckLevel;
   /**
    * Stays true only while every bobbing tick with a fish in progress finds open water; it resets
    * to true once no bite or loot timer is running.
    */
   private boolean openWater = true;
   private FishingHookState hookState = FishingHookState.FLYING;
   /**
    * Ticks, counted down by the rate from updateFishing, while a fish swims in toward the hook;
    * reaching 0 starts the loot window.
    */
   private int biteTimer;

   /**
    * Ranges 0 to MAX_BOB_TICKS: it rises by one for each bobbing tick out of water and falls by
    * one for each tick in water.
    */
   private int bobCounter;
   @Nullable
   private Entity caughtEntity;

   private static final int MAX_BOB_TICKS = 10;

   /**
    * First phase of a catch: the wait before a fish starts its swim. Positive values mean waiting;
    * otherwise a new wait is rolled.
    */
   private int approachTimer;
   /**
    * Heading in degrees of the fish's approach path, random-walked while biteTimer runs.
    */
   private float bobAngle;
   /**
    * Client-side copy of the synced biting flag; while set, each bobbing tick in water adds random
    * downward motion.
    */
   private boolean splashing;
   /**
    * Ticks left in which reeling in yields loot; it counts down by exactly one, ignoring the
    * weather rate.
    */
   private int lootTimer;
   /**
    * Consecutive ticks spent on the ground; 1200 of them discard the hook.
    */
   private int idleTicks;
   private static final EntityData biting;
   private static final EntityData hookedEntityId;

   static {
      // Synced hooked entity id, stored as id + 1 so that 0 means nothing is hooked.
      hookedEntityId = EntityDataManager.defineId(FishingHookEntity.class, EntityDataSerializers.integerSerializer);
      biting = EntityDataManager.defineId(FishingHookEntity.class, EntityDataSerializers.booleanSerializer);
   }

   public boolean getOpenWater() {
      return this.openWater;
   }

   @Override
   public boolean canHitEntity(Entity target) {
      // Item entities that are pickable can also be hooked, even when the parent check rejects
      // them.
      return super.canHitEntity(target) || target.isPickable() && target instanceof ItemEntity;
   }

   /**
    * Adds a tenth of the hook-to-owner offset to the hooked entity's velocity. An owner 10 blocks
    * away along x adds 1.0 to its x speed. It does nothing when there is no owner.
    */
   public void pullHookedEntity(Entity hooked) {
      Entity entity = this.findOwner();
      if (entity != null) {
         Vector3 vector3d = new Vector3(entity.getX() - this.getX(), entity.getY() - this.getY(), entity.getZ() - this.getZ()).scale(0.1D);
         hooked.setDeltaMovement(hooked.getDeltaMovement().add(vector3d));
      }
   }

   public FishingHookEntity(EntityType type, Level level) {
      this(type, level, 0, 0);
   }

   @Override
   public void tick() {
      // Seeding from the UUID's low bits XOR the level seed makes this.random's draws depend only
      // on hook and world.
      this.random.setSeed(this.getUuid().getLeastSignificantBits() ^ this.level.getSeed());
      super.tick();
      Player player = this.getPlayerOwner();
      if (player == null) {
         this.discard();
      } else if (this.level.isClientSide || !this.shouldRetract(player)) {
         if (this.onGround) {
            ++this.idleTicks;
            if (this.idleTicks >= 1200) {
               this.discard();
               return;
            }
         } else {
            this.idleTicks = 0;
         }

         float fluidHeight = 0.0F;
         BlockPos blockpos = this.getBlockPos();
         // fluidHeight becomes nonzero only when the fluid at the hook's block is in the water
         // tag; elsewhere it stays 0 and inWater is false.
         FluidState fluidstate = this.level.getSnapshot(blockpos);
         if (fluidstate.isPathfindable(FluidTags.water)) {
            fluidHeight = fluidstate.getShadeBrightness(this.level, blockpos);
         }

         boolean inWater = fluidHeight > 0.0F;
         if (this.hookState == FishingHookState.FLYING) {
            // Once something is hooked, the hook stops and changes state. The early return skips
            // this tick's movement.
            if (this.caughtEntity != null) {
               this.setDeltaMovement(Vector3.ZERO);
               this.hookState = FishingHookState.HOOKED_IN_ENTITY;
               return;
            }

            if (inWater) {
               // Hitting water sharply damps the flight, more vertically (0.2) than horizontally
               // (0.3), before bobbing begins.
               this.setDeltaMovement(this.getDeltaMovement().multiply(0.3D, 0.2D, 0.3D));
               this.hookState = FishingHookState.BOBBING;
               return;
            }

            this.findTarget();
         } else {
            if (this.hookState == FishingHookState.HOOKED_IN_ENTITY) {
               if (this.caughtEntity != null) {
                  // A hooked entity that is removed or now in another dimension is released, and
                  // the hook falls back to flying.
                  if (this.caughtEntity.isRemoved() || this.caughtEntity.level.getDimensionKey() != this.level.getDimensionKey()) {
                     this.setCaughtEntity(null);
                     this.hookState = FishingHookState.FLYING;
                  } else {
                     // It rides the hooked entity at 80% of its height. The return below keeps the
                     // hook's own physics from acting on it.
                     this.setPos(this.caughtEntity.getX(), this.caughtEntity.getY(0.8D), this.caughtEntity.getZ());
                  }
               }

               return;
            }

            if (this.hookState == FishingHookState.BOBBING) {
               Vector3 vector3d = this.getDeltaMovement();
               double heightOffset = this.getY() + vector3d.y - (double)blockpos.getY() - (double)fluidHeight;
               // An offset close to zero is pushed out by 0.1 in its own sign so the bobbing does
               // not settle; an offset of exactly 0 has signum 0 and stays.
               if (Math.abs(heightOffset) < 0.01D) {
                  heightOffset += Math.signum(heightOffset) * 0.1D;
               }

               this.lerpMotion(vector3d.x * 0.9D, vector3d.y - heightOffset * (double)super.random.nextFloat() * 0.2D, vector3d.z * 0.9D);
               if (this.lootTimer > 0 || this.biteTimer > 0) {
                  // Once false, openWater stays false until the catch ends, and it fails after 10
                  // ticks out of water or when hasOpenWater rejects the area.
                  this.openWater = this.openWater && this.bobCounter < MAX_BOB_TICKS && this.hasOpenWater(blockpos);
               } else {
                  this.openWater = true;
               }

               if (inWater) {
                  this.bobCounter = Math.max(0, this.bobCounter - 1);
                  if (this.splashing) {
                     this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.1D * (double)this.random.nextFloat() * (double)this.random.nextFloat(), 0.0D));
                  }

                  if (!this.level.isClientSide) {
                     // Fish timers and particles run only on the server; clients see the result
                     // through the synced biting flag.
                     this.updateFishing(blockpos);
                  }
               } else {
                  this.bobCounter = Math.min(MAX_BOB_TICKS, this.bobCounter + 1);
               }
            }
         }

         // Gravity applies only outside water blocks.
         if (!fluidstate.isPathfindable(FluidTags.water)) {
            this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.03D, 0.0D));
         }

         this.move(MoverType.SELF, this.getDeltaMovement());
         this.alignToMotion();
         // A flying hook that lands or hits a wall stops dead instead of sliding.
         if (this.hookState == FishingHookState.FLYING && (this.onGround || this.horizontalCollision)) {
            this.setDeltaMovement(Vector3.ZERO);
         }

         double drag = 0.92D;
         // Drag is applied after the move, so a flying hook keeps 92% of its speed per tick.
         this.setDeltaMovement(this.getDeltaMovement().scale(drag));
         this.alignToMotion();
      }
   }

   /**
    * Places the hook 0.3 blocks along the throw direction at the owner's eye height and launches
    * it from the owner's yaw and pitch. At yaw 0 and pitch 0, zFactor is -1 and xFactor is about
    * 0. The direction is then (0, 0, 1) with length 1, so each axis is scaled by about 1.1, giving
    * motion near (0, 0, 1.1).
    */
   public FishingHookEntity(Player player, Level world, int luckBonus, int travelSpeedBonus) {
      this(EntityType.FISHING_BOBBER, world, luckBonus, travelSpeedBonus);
      this.setOwner(player);
      float pitch = player.getXRot();
      float yaw = player.getYRot();
      float zFactor = MathUtils.fastCos(-yaw * ((float)Math.PI / 180F) - (float)Math.PI);
      float xFactor = MathUtils.fastSinUnwrapped(-yaw * ((float)Math.PI / 180F) - (float)Math.PI);
      float horizontalFactor = -MathUtils.fastCos(-pitch * ((float)Math.PI / 180F));
      float verticalFactor = MathUtils.fastSinUnwrapped(-pitch * ((float)Math.PI / 180F));
      double x = player.getX() - (double)xFactor * 0.3D;
      double y = player.getEyeY();
      double z = player.getZ() - (double)zFactor * 0.3D;
      this.moveTo(x, y, z, yaw, pitch);
      // The vertical part works out to minus the tangent of the pitch, clamped to ±5 so that steep
      // throws stay finite.
      Vector3 direction = new Vector3(-xFactor, MathUtils.clampFloat(-(verticalFactor / horizontalFactor), -5.0F, 5.0F), -zFactor);
      double length = direction.length();
      // Each axis gets 0.6/length + 0.5 plus its own small Gaussian jitter, so longer direction
      // vectors are scaled less.
      Vector3 motion = direction.multiply(0.6D / length + 0.5D + super.random.nextGaussian() * 0.0045D, 0.6D / length + 0.5D + super.random.nextGaussian() * 0.0045D, 0.6D / length + 0.5D + super.random.nextGaussian() * 0.0045D);
      this.setDeltaMovement(motion);
      this.setYRot((float)(MathUtils.fastAtan2(motion.x, motion.z) * (double)(180F / (float)Math.PI)));
      this.setPitch((float)(MathUtils.fastAtan2(motion.y, motion.lengthXZ()) * (double)(180F / (float)Math.PI)));
      // The previous rotations are copied so the first frame has no turn from the old facing.
      this.yRotO = this.getYRot();
      this.xRotO = this.getXRot();
   }

   @Override
   public boolean canBeCollidedWith() {
      return false;
   }

   private void findTarget() {
      // Each flying tick ray-traces ahead and hands any hit to onImpact, using canHitEntity as the
      // entity filter.
      this.onImpact(TargetingHelper.rayTraceTarget(this, this::canHitEntity));
   }

   @Override
   public Listenable createSpawnPacket() {
      Entity entity = this.findOwner();
      // Spawn data carries the owner id, or the hook's own id when there is no owner.
      // recreateFromPacket removes the hook if that id does not resolve to a player.
      return new EntitySpawnData(this, entity == null ? this.getId() : entity.getId());
   }

   @Override
   public void onEntityHit(EntityTarget result) {
      super.onEntityHit(result);
      if (!this.level.isClientSide) {
         this.setCaughtEntity(result.getEntityType());
      }

   }

   /**
    * Returns false while the owner is present, pickable, holds a fishing rod in either hand and is
    * within 32 blocks (1024 is 32 squared). Otherwise it discards the hook as a side effect and
    * returns true; a squared distance of 1100, for example, discards it.
    */
   private boolean shouldRetract(Player player) {
      ItemStack itemstack = player.getMainHandStack();
      ItemStack offhandStack = player.getOffHandStack();
      boolean mainHandRod = itemstack.isItem(Items.FISHING_ROD);
      boolean offHandRod = offhandStack.isItem(Items.FISHING_ROD);
      if (!player.isRemoved() && player.isPickable() && (mainHandRod || offHandRod) && !(this.distanceToSqr(player) > 1024.0D)) {
         return false;
      } else {
         this.discard();
         return true;
      }
   }

   /**
    * Hook state is not saved; readAdditionalSaveData likewise reads nothing.
    */
   @Override
   public void addAdditionalSaveData(CompoundTag compound) {
   }

   /**
    * Runs the catch as phases checked in order: loot window, bite, approach, or else roll a new
    * wait. The rate i starts at 1, gains 1 with 25% chance under rain and loses 1 with 50% chance
    * out of sunlight, so in any tick it is 0, 1 or 2; at 0 the bite and approach timers do not
    * move that tick.
    */
   private void updateFishing(BlockPos pos) {
      ServerLevel serverworld = (ServerLevel)this.level;
      int i = 1;
      BlockPos blockpos = pos.up();
      if (super.random.nextFloat() < 0.25F && this.level.isRainingAt(blockpos)) {
         ++i;
      }

      if (super.random.nextFloat() < 0.5F && !this.level.isSunlit(blockpos)) {
         --i;
      }

      if (this.lootTimer > 0) {
         --this.lootTimer;
         // When the loot window runs out, every timer resets and the bite flag clears, so the next
         // call rolls a fresh wait.
         if (this.lootTimer <= 0) {
            this.approachTimer = 0;
            this.biteTimer = 0;
            this.getEntityData().set(biting, false);
         }
      } else if (this.biteTimer > 0) {
         this.biteTimer -= i;
         if (this.biteTimer <= 0) {
            // The bite moment: a splash sound and particles, a loot window whose length comes from
            // randomIntOrMin with bounds 20 and 40, and the synced bite flag set for clients.
            this.playSound(SoundEventKeys.ENTITY_FISHING_BOBBER_SPLASH, 0.25F, 1.0F + (super.random.nextFloat() - super.random.nextFloat()) * 0.4F);
            double splashY = this.getY() + 0.5D;
            serverworld.spawnParticles(ParticleTypes.SPLASH, this.getX(), splashY, this.getZ(), (int)(1.0F + this.getBbWidth() * 20.0F), (double)this.getBbWidth(), 0.0D, (double)this.getBbWidth(), (double)0.2F);
            serverworld.spawnParticles(ParticleTypes.FISHING, this.getX(), splashY, this.getZ(), (int)(1.0F + this.getBbWidth() * 20.0F), (double)this.getBbWidth(), 0.0D, (double)this.getBbWidth(), (double)0.2F);
            this.lootTimer = MathUtils.randomIntOrMin(super.random, 20, 40);
            this.getEntityData().set(biting, true);
         } else {
            // The fish's heading random-walks by a Gaussian step of scale 4 degrees. Its position
            // sits biteTimer × 0.1 blocks away along that heading, so it closes in: at biteTimer
            // 30 it is 3 blocks out.
            this.bobAngle = (float)((double)this.bobAngle + super.random.nextGaussian() * (double)4.0F);
            float angle = this.bobAngle * ((float)Math.PI / 180F);
            float xOffset = MathUtils.fastSinUnwrapped(angle);
            float zOffset = MathUtils.fastCos(angle);
            double x = this.getX() + (double)(xOffset * this.biteTimer * 0.1F);
            double y = (float)MathUtils.floorToInt(this.getY()) + 1.0F;
            double z = this.getZ() + (double)(zOffset * this.biteTimer * 0.1F);
            // Wake particles appear only if the block just below that point is water.
            BlockState blockstate = serverworld.getState(new BlockPos(x, y - 1.0D, z));
            if (blockstate.isBehaviour(Blocks.WATER)) {
               if (super.random.nextFloat() < 0.15F) {
                  serverworld.spawnParticles(ParticleTypes.SPLASH, x, y - (double)0.1F, z, 1, (double)xOffset, 0.1D, (double)zOffset, 0.0D);
               }

               float xSpeed = xOffset * 0.04F;
               float zSpeed = zOffset * 0.04F;
               // Two particles are sent with opposite sideways vectors, perpendicular to the
               // heading, so the wake spreads on both sides of the path.
               serverworld.spawnParticles(ParticleTypes.FISHING, x, y, z, 0, (double)zSpeed, 0.01D, (double)(-xSpeed), 1.0D);
               serverworld.spawnParticles(ParticleTypes.FISHING, x, y, z, 0, (double)(-zSpeed), 0.01D, (double)xSpeed, 1.0D);
            }
         }
      } else if (this.approachTimer > 0) {
         this.approachTimer -= i;
         // Bubble chance rises as the wait nears its end: at 50 ticks left it is 0.15 + 10 × 0.01
         // = 0.25, at 30 it is 0.35, and at 10 it is 0.65.
         float chance = 0.15F;
         if (this.approachTimer < 20) {
            chance = (float)((double)chance + (double)(20 - this.approachTimer) * 0.05D);
         } else if (this.approachTimer < 40) {
            chance = (float)((double)chance + (double)(40 - this.approachTimer) * 0.02D);
         } else if (this.approachTimer < 60) {
            chance = (float)((double)chance + (double)(60 - this.approachTimer) * 0.01D);
         }

         if (super.random.nextFloat() < chance) {
            float angle = MathUtils.randomFloatInRange(super.random, 0.0F, 360.0F) * ((float)Math.PI / 180F);
            // Bubbles appear 2.5 to 6 blocks from the hook in a random direction.
            float distance = MathUtils.randomFloatInRange(super.random, 25.0F, 60.0F);
            double x = this.getX() + (double)(MathUtils.fastSinUnwrapped(angle) * distance * 0.1F);
            double y = (float)MathUtils.floorToInt(this.getY()) + 1.0F;
            double z = this.getZ() + (double)(MathUtils.fastCos(angle) * distance * 0.1F);
            BlockState blockstate = serverworld.getState(new BlockPos(x, y - 1.0D, z));
            if (blockstate.isBehaviour(Blocks.WATER)) {
               serverworld.spawnParticles(ParticleTypes.BUBBLE, x, y, z, 2 + super.random.nextInt(2), (double)0.1F, 0.0D, (double)0.1F, 0.0D);
            }
         }

         if (this.approachTimer <= 0) {
            this.bobAngle = MathUtils.randomFloatInRange(super.random, 0.0F, 360.0F);
            // The swim-in length comes from randomIntOrMin with bounds 20 and 80, and the fish
            // starts from a random heading.
            this.biteTimer = MathUtils.randomIntOrMin(super.random, 20, 80);
         }
      } else {
         this.approachTimer = MathUtils.randomIntOrMin(super.random, 100, 600);
         // Each lure level cuts 100 ticks: with lureLevel 2, a roll of 350 becomes 150.
         this.approachTimer -= this.lureLevel * 20 * 5;
      }

   }

   private FishingHookEntity(EntityType type, Level world, int luckBonus, int travelSpeedBonus) {
      super(type, world);
      // Negative bonuses become 0.
      this.hasImpulse = true;
      this.luckLevel = Math.max(0, luckBonus);
      this.lureLevel = Math.max(0, travelSpeedBonus);
   }

   @Override
   public MovementEmitter getMovementEmission() {
      return MovementEmitter.NONE;
   }

   @Override
   public void handleEntityEvent(byte id) {
      // Event 31 comes from retrieveFish. On the client, it pulls only a hooked player for whom
      // isLocalPlayer is true.
      if (id == 31 && this.level.isClientSide && this.caughtEntity instanceof Player && ((Player)this.caughtEntity).isLocalPlayer()) {
         this.pullHookedEntity(this.caughtEntity);
      }

      super.handleEntityEvent(id);
   }

   @Override
   public boolean shouldRenderAtSqrDistance(double distance) {
      // Renders only within 64 blocks, which is 4096 when squared.
      double maxDistance = 64.0D;
      return distance < maxDistance * maxDistance;
   }

   @Override
   public void recreateFromPacket(EntitySpawnData packet) {
      super.recreateFromPacket(packet);
      // getExtraData holds the id written by createSpawnPacket; the hook is dropped when that id
      // does not resolve to a player owner.
      if (this.getPlayerOwner() == null) {
         int i = packet.getExtraData();
         LOGGER.error("Failed to recreate fishing hook on client. {} (id: {}) is not a valid owner.", this.level.getEntity(i), i);
         this.discard();
      }

   }

   /**
    * Checks four 5×5 layers, from one below the hook to two above. Each layer must be uniform, and
    * they must run from water upward into open layers. Water, water, open, open passes; an open
    * bottom layer, water above an open layer, or any mixed layer fails. Four water layers also
    * pass.
    */
   private boolean hasOpenWater(BlockPos pos) {
      WaterPosition previous = WaterPosition.INVALID;

      for(int i = -1; i <= 2; ++i) {
         WaterPosition current = this.getLiquidStatus(pos.offsetBy(-2, i, -2), pos.offsetBy(2, i, 2));
         switch(current) {
         case INVALID:
            return false;
         case ABOVE_WATER:
            if (previous == WaterPosition.INVALID) {
               return false;
            }
            break;
         case INSIDE_WATER:
            if (previous == WaterPosition.ABOVE_WATER) {
               return false;
            }
         }

         previous = current;
      }

      return true;
   }

   @Override
   public void onClientRemoval() {
      // Clearing the owner's fishHook on client removal keeps the player from pointing at a gone
      // hook.
      this.setOwnerHook(null);
   }

   @Nullable
   public Entity getCaughtEntity() {
      return this.caughtEntity;
   }

   /**
    * Does nothing when the owner is missing or is not a player.
    */
   private void setOwnerHook(@Nullable FishingHookEntity hook) {
      Player playerentity = this.getPlayerOwner();
      if (playerentity != null) {
         playerentity.fishHook = hook;
      }

   }

   private WaterPosition getLiquidStatus(BlockPos startPos, BlockPos endPos) {
      // Any two differing classifications reduce to INVALID, and INVALID then stays. A uniform box
      // keeps its shared value, and an empty stream also gives INVALID.
      return BlockPos.betweenClosedStream(startPos, endPos).map(this::classifyWater).reduce((position1, position2) -> {
         return position1 == position2 ? position1 : WaterPosition.INVALID;
      }).orElse(WaterPosition.INVALID);
   }

   private WaterPosition classifyWater(BlockPos pos) {
      BlockState blockstate = this.level.getState(pos);
      // Blocks where isNoOcclusion is true, and lava, fall through to ABOVE_WATER. Others count as
      // inside water only when the fluid is water, isSelfContained holds and the block has no
      // collision shape; otherwise they are INVALID.
      if (!blockstate.isNoOcclusion() && !blockstate.isBehaviour(Blocks.LAVA)) {
         FluidState fluidstate = blockstate.getFluidState();
         if (fluidstate.isPathfindable(FluidTags.water) && fluidstate.isSelfContained() && blockstate.getCollisionShape(this.level, pos).isEmpty()) {
            return WaterPosition.INSIDE_WATER;
         }

         return WaterPosition.INVALID;
      }

      return WaterPosition.ABOVE_WATER;
   }

   private void setCaughtEntity(@Nullable Entity entity) {
      this.caughtEntity = entity;
      // Entity id 0 is stored as 1, keeping 0 free for "nothing hooked"; onSyncedDataUpdated
      // subtracts 1 again.
      this.getEntityData().set(hookedEntityId, entity == null ? 0 : entity.getId() + 1);
   }

   @Override
   public void remove(RemovalReason reason) {
      this.setOwnerHook(null);
      super.remove(reason);
   }

   @Override
   public void setOwner(@Nullable Entity entity) {
      super.setOwner(entity);
      // Registering on the owner lets the player's fishHook find this hook; remove and
      // onClientRemoval undo it.
      this.setOwnerHook(this);
   }

   @Override
   public void onSyncedDataUpdated(EntityData key) {
      if (hookedEntityId.equals(key)) {
         int i = (Integer) this.getEntityData().get(hookedEntityId);
         this.caughtEntity = i > 0 ? this.level.getEntity(i - 1) : null;
      }

      if (biting.equals(key)) {
         this.splashing = (Boolean) this.getEntityData().get(biting);
         if (this.splashing) {
            // When a bite arrives, the bobber is yanked down at 0.24 to 0.4 blocks per tick,
            // keeping its horizontal speed.
            this.lerpMotion(this.getDeltaMovement().x, -0.4F * MathUtils.randomFloatInRange(this.random, 0.6F, 1.0F), this.getDeltaMovement().z);
         }
      }

      super.onSyncedDataUpdated(key);
   }

   @Override
   public void defineSynchedData() {
      // The defaults, no hooked entity and no bite, match a freshly thrown hook.
      this.getEntityData().define(hookedEntityId, 0);
      this.getEntityData().define(biting, false);
   }

   /**
    * Returns 0 without acting on a client, with no player owner, or when shouldRetract discards
    * the hook. Otherwise the result is 5 for a hooked non-item entity, 3 for a hooked item, 1 for
    * a loot catch and 0 for nothing, and a hook on the ground gives 2 in every case; the hook is
    * then discarded.
    */
   public int retrieveFish(ItemStack stack) {
      Player playerentity = this.getPlayerOwner();
      if (!this.level.isClientSide && playerentity != null && !this.shouldRetract(playerentity)) {
         int i = 0;
         if (this.caughtEntity != null) {
            this.pullHookedEntity(this.caughtEntity);
            CriteriaTriggers.fishingRodHooked.trigger((ServerSidePlayer)playerentity, stack, this, Collections.emptyList());
            // Event 31 lets the hooked player's own client apply the same pull in
            // handleEntityEvent.
            this.level.onEntityEvent(this, (byte)31);
            i = this.caughtEntity instanceof ItemEntity ? 3 : 5;
         } else if (this.lootTimer > 0) {
            LootContextBuilder builder = (new LootContextBuilder((ServerLevel)this.level)).withParameter(ComponentKeys.ORIGIN, this.position()).withParameter(ComponentKeys.TOOL, stack).withParameter(ComponentKeys.THIS_ENTITY, this).withRandom(super.random).withLuck(this.luckLevel + playerentity.getAttackSpeedAttribute());
            LootTable loottable = this.level.getMapData().getLootManager().getLootTable(LootTableIds.FISHING_TABLE);
            List<ItemStack> list = loottable.generateStacks(builder.create(LootContextParamSets.FISHING));
            CriteriaTriggers.fishingRodHooked.trigger((ServerSidePlayer)playerentity, stack, this, list);

            for(ItemStack itemstack : list) {
               ItemEntity itementity = new ItemEntity(this.level, this.getX(), this.getY(), this.getZ(), itemstack);
               double dx = playerentity.getX() - this.getX();
               double dy = playerentity.getY() - this.getY();
               double dz = playerentity.getZ() - this.getZ();
               double speedFactor = 0.1D;
               // Each catch flies toward the player at 0.1 of the offset, plus 0.08 ×
               // sqrt(distance) upward; at a distance of 16 that adds 0.32.
               itementity.setDeltaMovement(dx * 0.1D, dy * 0.1D + Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08D, dz * 0.1D);
               this.level.addFreshEntity(itementity);
               // One experience orb of 1 to 6 points is spawned per loot stack, not once per
               // catch.
               playerentity.level.addFreshEntity(new ExperienceOrb(playerentity.level, playerentity.getX(), playerentity.getY() + 0.5D, playerentity.getZ() + 0.5D, super.random.nextInt(6) + 1));
               if (itemstack.isInTag(ItemTags.FISHES)) {
                  playerentity.addStatValue(Stat.FISH_CAUGHT, 1);
               }
            }

            i = 1;
         }

         if (this.onGround) {
            i = 2;
         }

         this.discard();
         return i;
      } else {
         return 0;
      }
   }

   @Override
   public void readAdditionalSaveData(CompoundTag compound) {
   }

   @Override
   public void onHitBlock(BlockHitResult result) {
      super.onHitBlock(result);
      this.setDeltaMovement(this.getDeltaMovement().normalize().scale(result.distanceSqTo(this)));
   }

   @Nullable
   public Player getPlayerOwner() {
      Entity entity = this.findOwner();
      return entity instanceof Player ? (Player)entity : null;
   }

   @Override
   public void lerpTo(double x, double y, double z, float pitch, float yaw, int posRotationIncrements, boolean teleport) {}

}
