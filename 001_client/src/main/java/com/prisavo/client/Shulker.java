/*
 * Models a block-bound shell mob that sits on one face of a supporting block, opens and closes by
 * a synced peek value, and teleports when its spot stops being valid or when it is hurt. Three
 * synced entries (attach face, peek, colour) carry the state; aiStep eases the local peekAmount
 * toward the synced peek by 0.05 per call and, while the eased opening grows, pushes entities out
 * of the swept space. makeBoundingBox builds the collision box from the attach face and eased
 * opening through getFaceBox and getPeekBox. Block changes snap the position to block centres and,
 * on the client, start a six-tick offset read by getInterpolatedOffset.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

public final class Shulker extends BaseNavigatorAdapter implements Limits {
   public static final EntityData attachFaceData;
   @Nullable
   private BlockPos lastPos;
   private double spawnHeight;
   private static final int TELEPORT_TICKS = 6;
   private float prevPeek;
   public static final EntityData peekData;
   private static final float PEEK_STEP = 0.05F;
   /**
    * Client-side countdown set to 6 by setPos on a block change; aiStep lowers it by one per call
    * and getInterpolatedOffset scales the offset by it.
    */
   private int teleportTicks;
   private static final int MAX_PEEK_TICKS = 8;
   private static final byte CLOSED_VALUE = 16;
   private static final float MAX_PEEK_AMOUNT = 1.0F;
   private static final UUID COVERED_ARMOR_ID;
   public static final Vector3f ORIGIN;
   private static final int TELEPORT_RANGE = 8;
   private static final int MAX_TELEPORT_ATTEMPTS = 5;
   private static final byte DEFAULT_COLOR_ID = 16;
   private static final AttributeModifier COVERED_ARMOR_BONUS;
   /**
    * Local opening in 0..1 that eases toward the synced peek; prevPeek holds its value from the
    * previous updatePeekAmount call, and both go through smoothPeek for the box and the push.
    */
   private float peekAmount;
   public static final EntityData colorData;

   public Shulker(EntityType type, Level level) {
      super(type, level);
      this.xpReward = 5;
      this.lookControl = new TargetAngle(this, this);
   }

   public static Random getRandom(Shulker instance) {
      return instance.random;
   }

   private void setColor(DyeColor color) {
      this.entityData.set(colorData, (byte)color.getSortIndex());
   }

   /**
    * Returns whether the opening changed, which is what triggers bumpNearbyEntities. The target is
    * the synced peek times 0.01, so peek 30 gives 0.3; from 0 it takes six calls of +0.05 to reach
    * it, and the clamp stops the last step from overshooting in either direction.
    */
   private boolean updatePeekAmount() {
      this.prevPeek = this.peekAmount;
      float targetPeek = (float)this.getPeek() * 0.01F;
      if (this.peekAmount == targetPeek) {
         return false;
      } else {
         if (this.peekAmount > targetPeek) {
            this.peekAmount = MathUtils.clampFloat(this.peekAmount - 0.05F, targetPeek, 1.0F);
         } else {
            this.peekAmount = MathUtils.clampFloat(this.peekAmount + 0.05F, 0.0F, targetPeek);
         }

         return true;
      }
   }

   @Override
   public void aiStep() {
      super.aiStep();
      // Only the server repositions: a free shell whose current block and face no longer pass
      // canAttachTo first looks for another face here, then teleports.
      if (!this.level.isClientSide && !this.isFixedPos() && !this.canAttachTo(this.getBlockPos(), this.getAttachFace())) {
         this.tryAttachOrTeleport();
      }

      if (this.updatePeekAmount()) {
         this.bumpNearbyEntities();
      }

      // Once the countdown ends, lastPos is dropped so getInterpolatedOffset returns empty.
      if (this.level.isClientSide) {
         if (this.teleportTicks > 0) {
            --this.teleportTicks;
         } else {
            this.lastPos = null;
         }
      }

   }

   @Override
   public void readAdditionalSaveData(CompoundTag root) {
      super.readAdditionalSaveData(root);
      this.setAttachFace(Direction3.from3DDataValue(root.getByte("AttachFace")));
      this.entityData.set(peekData, root.getByte("Peek"));
      // Colour is read only when the tag has type 99; otherwise the defined default 16, meaning no
      // colour, stays.
      if (root.hasTagType("Color", 99)) {
         this.entityData.set(colorData, root.getByte("Color"));
      }

   }

   @Override
   public void dropDefaultLoot() {
      // A closed shell (peek 0) drops no default loot.
      if (!this.isClosed()) {
         super.dropDefaultLoot();
      }
   }

   // Maps a linear peek amount onto a sine-shaped opening curve.
   private static float smoothPeek(float progress) {
      // Worked values: progress 0 gives 0.5 - sin(0.5π)·0.5 = 0, progress 0.5 gives 0.5, progress
      // 1 gives 0.5 - sin(1.5π)·0.5 = 1, so the ends stay fixed and the middle is eased.
      return 0.5F - MathUtils.fastSinUnwrapped((0.5F + progress) * MathUtils.PI_F) * 0.5F;
   }

   public static AttributeBuilder createShulkerAttributes() {
      return EquippedMob.createAttributes().setBaseValue(Mobs.MAX_HEALTH, 30.0D);
   }

   @Override
   public float getBlockSpeedFactor() {
      return 0.0F;
   }

   @Override
   public double getMountedHeightOffset() {
      EntityType vehicleType = this.getVehicle().getType();
      // On a boat or minecart the offset is 0.1875 minus the vehicle's own passenger offset; any
      // other vehicle uses the inherited value.
      return vehicleType != EntityType.BOAT && vehicleType != EntityType.MINECART ? super.getMountedHeightOffset() : 0.1875D - this.getVehicle().getPassengersRidingOffset();
   }

   @Override
   public float getActiveEyeHeight(EntityPose pose, EntityDimensions size) {
      return 0.5F;
   }

   private void setAttachFace(Direction3 face) {
      this.entityData.set(attachFaceData, face);
   }

   public static Random getRandom2(Shulker instance) {
      return instance.random;
   }

   @Override
   public ConfigHolder getDefaultPath() {
      return SoundEventKeys.ENTITY_SHULKER_AMBIENT;
   }

   @Override
   public void addAdditionalSaveData(CompoundTag root) {
      super.addAdditionalSaveData(root);
      root.putByte("AttachFace", (byte)this.getAttachFace().get3DDataValue());
      root.putByte("Peek", (Byte)this.entityData.get(peekData));
      root.putByte("Color", (Byte)this.entityData.get(colorData));
   }

   @Override
   public void onMove(MoverType type, Vector3 pos) {
      if (type == MoverType.SHULKER_BOX) {
         this.tryRandomTeleport();
      } else {
         super.onMove(type, pos);
      }

   }

   @Override
   public ConfigHolder getDefaultDeathSound() {
      return SoundEventKeys.ENTITY_SHULKER_DEATH;
   }

   @Override
   public void lerpTo(double x, double y, double z, float xRot, float yRot, int i, boolean b) {
      // Server positions are applied at once with no interpolation steps, so setPos can snap them
      // and start its own smoothing.
      this.lerpSteps = 0;
      this.setPos(x, y, z);
      this.setRot(xRot, yRot);
   }

   private void tryAttachOrTeleport() {
      Direction3 foundFace;
      if ((foundFace = this.findAttachFace(this.getBlockPos())) != null) {
         this.setAttachFace(foundFace);
      } else {
         this.tryRandomTeleport();
      }

   }

   @Override
   public int getCombatTimeout() {
      return 180;
   }

   @Override
   public BoundingBox makeBoundingBox() {
      // The face passed on is the opposite of the attach face, so the box grows away from the
      // supporting block as the eased opening rises from 0 to 1.
      float smoothPeek = smoothPeek(this.peekAmount);
      Direction3 opposite = this.getAttachFace().getOpposite();
      float halfWidth = this.getType().getWidth() / 2.0F;
      // The box is built in block-local space from 0, so it is shifted by half the type width to
      // centre it on the entity.
      return getFaceBox(opposite, smoothPeek).move(this.getX() - (double)halfWidth, this.getY(), this.getZ() - (double)halfWidth);
   }

   public static Random getRandom3(Shulker instance) {
      return instance.random;
   }

   @Override
   public BodyRotationControl createBodyControl() {
      return new NoOpMobTask(this);
   }

   /**
    * The position and box are captured before teleporting, so the child appears where the
    * parent was.
    */
   private void spawnShulkerChild() {
      Vector3 eye = new Vector3(this.getX(), this.getY(), this.getZ());
      BoundingBox collisionBox = this.getBoundingBox();
      if (!this.isClosed() && this.tryRandomTeleport()) {
         // Counts living shulkers in the pre-teleport box grown by 8, minus one.
         int nearbyShulkers = this.level.getEntities(EntityType.SHULKER, collisionBox.grow(8.0D), Entity::isAlive).size() - 1;
         float chance = (float)nearbyShulkers / 5.0F;
         // Chance is that count over 5, and a child spawns only when nextFloat is not below it: 0
         // nearby always spawns, 2 nearby spawns about 60% of the time, 5 or more never.
         if (!(this.level.random.nextFloat() < chance)) {
            Shulker child = (Shulker)EntityType.SHULKER.create(this.level);
            DyeColor color = this.getColor();
            if (color != null) {
               child.setColor(color);
            }

            child.setPos(eye);
            this.level.addFreshEntity(child);
         }
      }
   }

   @Nullable
   public DyeColor getColor() {
      byte colorId = (Byte)this.entityData.get(colorData);
      // 16 is the defined "no colour" default; 16 and anything above 15 map to null.
      return colorId != 16 && colorId <= 15 ? DyeColor.byIndex(colorId) : null;
   }

   // Snaps to block centres unless fixed in place; on the client, remembers the old block for teleport smoothing.
   @Override
   public void setPos(double x, double y, double z) {
      BlockPos before = this.getBlockPos();
      if (this.isFixedPos()) {
         super.setPos(x, y, z);
      } else {
         // x and z go to the block centre and y rounds to the nearest whole block: x 3.7 becomes
         // 3.5, y 64.6 becomes 65.
         super.setPos((double)MathUtils.floorToInt(x) + 0.5D, (double)MathUtils.floorToInt(y + 0.5D), (double)MathUtils.floorToInt(z) + 0.5D);
      }

      // The first tick is skipped, so the initial placement neither closes the shell nor starts
      // smoothing.
      if (this.tickCount != 0) {
         BlockPos current;
         if (!(current = this.getBlockPos()).equals(before)) {
            // Any change of block closes the shell and marks the entity for a movement update.
            this.entityData.set(peekData, (byte)0);
            this.hurtMarked = true;
            // Riding shells and moves back into lastPos start no smoothing; otherwise the old
            // position is set to the new one so the six-tick offset alone covers the jump.
            if (this.level.isClientSide && !this.isFixedPos() && !current.equals(this.lastPos)) {
               this.lastPos = before;
               this.teleportTicks = 6;
               this.xOld = this.getX();
               this.yOld = this.getY();
               this.zOld = this.getZ();
            }
         }
      }

   }

   private boolean isPosBlocked(BlockPos pos) {
      BlockState state;
      // Blocks that do not occlude never count as blocking; an occluding one blocks unless it is a
      // moving piston in the shell's own block.
      if ((state = this.level.getState(pos)).isNoOcclusion()) {
         return false;
      } else {
         boolean blocked;
         if (!(blocked = state.isBehaviour(Blocks2.MOVING_PISTON)) || !pos.equals(this.getBlockPos())) {
            return true;
         }

         return false;
      }
   }

   @Override
   public void onSyncedDataUpdated(EntityData key) {
      // The box depends on the attach face, so a synced face change rebuilds it on whichever side
      // receives it.
      if (attachFaceData.equals(key)) {
         this.setBoundingBox(this.makeBoundingBox());
      }

      super.onSyncedDataUpdated(key);
   }

   public static Random getRandom4(Shulker instance) {
      return instance.random;
   }

   @Override
   public int getDefaultXpValue() {
      return 180;
   }

   @Override
   public void stopRiding() {
      super.stopRiding();
      // Recording the current block as lastPos keeps setPos from starting smoothing when the shell
      // snaps back into that same block after dismounting.
      if (this.level.isClientSide) {
         this.lastPos = this.getBlockPos();
      }

      this.yBodyRot = 0.0F;
      this.yHeadRot = 0.0F;
   }

   public boolean tryRandomTeleport() {
      // No AI or a dead shell never teleports; otherwise up to 5 random offsets of -8..8 on each
      // axis are tried and the first valid one wins.
      if (this.isNoAi() || !this.canMove()) {
         return false;
      } else {
         BlockPos start = this.getBlockPos();

         for(int i = 0; i < 5; ++i) {
            BlockPos target;
            // A target must be above the minimum build height, air, inside the world border and
            // free of collisions in a block box shrunk by 1.0E-6, so touching neighbours do not
            // count.
            if ((target = start.offsetBy(MathUtils.randomIntInclusive(random, -8, 8), MathUtils.randomIntInclusive(random, -8, 8), MathUtils.randomIntInclusive(random, -8, 8))).getY() > this.level.getMinBuildHeight() && this.level.isAirAt(target) && this.level.getWorldBorder().isWithinBorder(target) && this.level.noCollisionExcluding(this, new BoundingBox(target).deflate(1.0E-6D))) {
               Direction3 attachFace;
               if ((attachFace = this.findAttachFace(target)) != null) {
                  // Leaving the vehicle first makes isFixedPos false, so the setPos below snaps to
                  // the block centre and starts client smoothing.
                  this.prepareTeleport();
                  this.setAttachFace(attachFace);
                  this.playSound(SoundEventKeys.ENTITY_SHULKER_TELEPORT, 1.0F, 1.0F);
                  this.setPos((double)target.getX() + 0.5D, (double)target.getY(), (double)target.getZ() + 0.5D);
                  this.entityData.set(peekData, (byte)0);
                  // Teleporting closes the shell and clears the anger target; false after all 5
                  // tries fail leaves the shell where it was.
                  this.setAngerTargetInternal((LivingEntity)null);
                  return true;
               }
            }
         }

         return false;
      }
   }

   public static Random getRandom5(Shulker instance) {
      return instance.random;
   }

   @Override
   public void push(Entity entity) {
   }

   @Override
   public MobType getCategory() {
      return MobType.HOSTILE;
   }

   public boolean canAttachTo(BlockPos pos, Direction3 face) {
      // A face is usable only if the shell's block is not blocked, the neighbour in that direction
      // has a sturdy face toward the shell, and a fully open box (progress 1) on the opposite side
      // is free of collisions.
      if (this.isPosBlocked(pos)) {
         return false;
      } else {
         Direction3 opposite = face.getOpposite();
         if (!this.level.isFaceSturdy(pos.offset(face), this, opposite)) {
            return false;
         } else {
            BoundingBox offset = getFaceBox(opposite, 1.0F).offsetBy(pos).deflate(1.0E-6D);
            return this.level.noCollisionExcluding(this, offset);
         }
      }
   }

   @Override
   @Nullable
   public TagInterface finalizeSpawn(Container level, LocalDifficulty difficulty, MobSpawnReason mobtype, @Nullable TagInterface groupData, @Nullable CompoundTag spawnTag) {
      // Spawning starts fully closed with no opening animation, and the old position and rotation
      // equal the spawn ones.
      this.resetPeek(0.0F);
      this.spawnHeight = this.computeSpawnHeight();
      this.initSpawnState();
      return super.finalizeSpawn(level, difficulty, mobtype, groupData, spawnTag);
   }

   // Pushes entities out of the way while the shell opens further.
   private void bumpNearbyEntities() {
      this.prepareBump();
      float targetPeek = smoothPeek(this.peekAmount);
      float prevPeekEased = smoothPeek(this.prevPeek);
      Direction3 face = this.getAttachFace().getOpposite();
      float bumpDistance;
      // Only a growing eased opening pushes; closing or no change leaves entities alone.
      if (!((bumpDistance = targetPeek - prevPeekEased) <= 0.0F)) {
         // The search box is the band between the previous and current eased openings, shifted by
         // 0.5 to centre it; invisible entities and passengers of the same vehicle are excluded.
         Iterator<Entity> iterator = this.level.getEntitiesInBox(this, getPeekBox(face, prevPeekEased, targetPeek).move(this.getX() - 0.5D, this.getY(), this.getZ() - 0.5D), EntityPredicates.NOT_INVISIBLE.and((candidate) -> {
            return !candidate.isPassengerOfSameVehicle(this);
         })).iterator();

         while(true) {
            Entity other;
            do {
               if (!iterator.hasNext()) {
                  return;
               }
            } while((other = iterator.next()) instanceof Shulker);

            if (!other.noPhysics) {
               // Each entity moves by the growth along the open face: eased opening from 0.2 to
               // 0.5 pushes 0.3.
               other.onMove(MoverType.SHULKER, new Vector3((double)(bumpDistance * (float)face.getStepX()), (double)(bumpDistance * (float)face.getStepY()), (double)(bumpDistance * (float)face.getStepZ())));
            }
         }
      }
   }

   @Override
   public boolean damage(DamageSource pSource, float pAmount) {
      Entity trueSource;
      // A closed shell ignores damage whose true source is an arrow.
      if (this.isClosed() && (trueSource = pSource.getTrueEntity()) instanceof AbstractArrow) {
         return false;
      } else if (!super.damage(pSource, pAmount)) {
         return false;
      } else {
         Entity source;
         // Below half health there is a 1 in 4 chance to teleport; only when that branch is not
         // taken can a shulker-bullet hit try to spawn a child.
         if (this.getHealth() < this.getMaxHealthValue() * 0.5D && this.random.nextInt(4) == 0) {
            this.tryRandomTeleport();
         } else if (pSource.isProjectile() && (source = pSource.getTrueEntity()) != null && source.getType() == EntityType.SHULKER_BULLET) {
            this.spawnShulkerChild();
         }

         return true;
      }
   }

   private int getPeek() {
      return (Byte)this.entityData.get(peekData);
   }

   public static BoundingBox getFaceBox(Direction3 face, float progress) {
      // Start -1 makes the contraction term 1 + min zero, so only the expansion by progress
      // applies and the box covers the whole block plus the opening.
      return getPeekBox(face, -1.0F, progress);
   }

   public Direction3 getAttachFace() {
      return (Direction3)this.entityData.get(attachFaceData);
   }

   @Override
   public MovementEmitter getMovementEmission() {
      return MovementEmitter.NONE;
   }

   public Optional getInterpolatedOffset(float partialTicks) {
      // Progress is (ticks − partialTicks)/6, squared: ticks 6, partial 0 gives the full offset
      // back to lastPos; ticks 3, partial 0.5 gives (2.5/6)² ≈ 0.17 of it, so the shell settles
      // quickly at the end.
      if (this.lastPos != null && this.teleportTicks > 0) {
         double progress = (this.teleportTicks - partialTicks) / 6.0D;
         progress = progress * progress;
         BlockPos pos = this.getBlockPos();
         double offsetX = (double)(pos.getX() - this.lastPos.getX()) * progress;
         double offsetY = (double)(pos.getY() - this.lastPos.getY()) * progress;
         double offsetZ = (double)(pos.getZ() - this.lastPos.getZ()) * progress;
         // Negated because the offset points from the current block back toward lastPos.
         return Optional.of(new Vector3(-offsetX, -offsetY, -offsetZ));
      } else {
         return Optional.empty();
      }
   }

   @Override
   public Vector3 getLeashOffset() {
      return Vector3.ZERO;
   }

   @Override
   public void defineSynchedData() {
      super.defineSynchedData();
      // Defaults: attached downward, closed (peek 0), no colour (16).
      this.entityData.define(attachFaceData, Direction3.DOWN);
      this.entityData.define(peekData, (byte)0);
      this.entityData.define(colorData, (byte)16);
   }

   @Override
   public void registerGoals() {
      this.goalSelector.addGoal(1, new LookAtNearestEntityGoal(this, Player.class, 8.0F, 0.02F, true));
      this.goalSelector.addGoal(4, new RangedShootGoal(this));
      this.goalSelector.addGoal(7, new RestGoal(this));
      this.goalSelector.addGoal(8, new WanderGoal2(this));
      this.targetSelector.addGoal(1, (new AlertNearbyGoal(this, this.getClass())).exclude());
      this.targetSelector.addGoal(2, new RandomFlyGoal(this, this));
      this.targetSelector.addGoal(3, new AxisStrafeGoal(this));
   }

   @Nullable
   public Direction3 findAttachFace(BlockPos pos) {
      // Faces are tried in Direction3.values() order and the first that passes canAttachTo is
      // used; null means none fits.
      Direction3[] faces = Direction3.values();
      int count = faces.length;

      for(int i = 0; i < count; ++i) {
         Direction3 face = faces[i];
         if (this.canAttachTo(pos, face)) {
            return face;
         }
      }

      return null;
   }

   @Override
   public void travel(Vector3 pos) {
   }

   @Override
   public ConfigHolder getPath(DamageSource pSource) {
      if (this.isClosed()) {
         return SoundEventKeys.ENTITY_SHULKER_HURT_CLOSED;
      } else {
         return SoundEventKeys.ENTITY_SHULKER_HURT;
      }
   }

   public void setPeek(int startPeek) {
      if (!this.level.isClientSide) {
         // Removing first means the restore below never stacks a second copy of the bonus.
         this.getAttribute(Mobs.ARMOR).removeModifierInstance(COVERED_ARMOR_BONUS);
         // At 0 the bonus modifier is applied again; any other value leaves it removed.
         if (startPeek == 0) {
            this.getAttribute(Mobs.ARMOR).restoreModifier(COVERED_ARMOR_BONUS);
            this.playSound(SoundEventKeys.ENTITY_SHULKER_CLOSE, 1.0F, 1.0F);
            this.gameEvent(Hand.CONTAINER_CLOSE);
         } else {
            this.playSound(SoundEventKeys.ENTITY_SHULKER_OPEN, 1.0F, 1.0F);
            this.gameEvent(Hand.CONTAINER_OPEN);
         }
      }

      // The synced value is set on both sides; only the server changes armour and plays sounds.
      this.entityData.set(peekData, (byte)startPeek);
   }

   @Override
   public void recreateFromPacket(EntitySpawnData packet) {
      super.recreateFromPacket(packet);
      this.yHeadRot = 0.0F;
   }

   @Override
   public boolean setLeashedTo(Entity leashHolder, boolean broadcastPacket) {
      // Leashing drops any client smoothing and resets the attach face to downward.
      if (this.level.isClientSide()) {
         this.lastPos = null;
         this.teleportTicks = 0;
      }

      this.setAttachFace(Direction3.DOWN);
      return super.setLeashedTo(leashHolder, broadcastPacket);
   }

   /**
    * A shell riding a vehicle goes where the vehicle takes it: it keeps its exact position and is
    * not moved to another block.
    */
   private boolean isFixedPos() {
      return this.isPassenger();
   }

   /**
    * Only a living shell blocks movement and can teleport.
    */
   public boolean canMove() {
      return this.isAlive();
   }

   /**
    * A teleporting shell leaves its vehicle and drops its passengers first.
    */
   private void prepareTeleport() {
      this.unRide();
   }

   /**
    * Sets the shell's opening, now and on the previous tick, so it does not animate toward it.
    */
   private void resetPeek(float peek) {
      this.peekAmount = peek;
      this.prevPeek = peek;
   }

   /**
    * The height the shell was spawned at.
    */
   private double computeSpawnHeight() {
      return this.getY();
   }

   /**
    * The previous position and rotation start equal to the spawn ones, so nothing is interpolated
    * from elsewhere on the first frame.
    */
   private void initSpawnState() {
      this.setOldPosAndRot();
   }

   /**
    * Sets the position again, which rebuilds the box for the current opening before others are
    * pushed out of it.
    */
   private void prepareBump() {
      this.reapplyPosition();
   }

   private boolean isClosed() {
      return this.getPeek() == 0;
   }

   public static BoundingBox getPeekBox(Direction3 face, float start, float end) {
      double max = Math.max(start, end);
      double min = Math.min(start, end);
      // For face UP with start 0.2 and end 0.5, y is expanded by 0.5 and contracted by 1.2, the
      // values of max and 1 + min.
      return (new BoundingBox(BlockPos.ORIGIN)).expandTowards((double)face.getStepX() * max, (double)face.getStepY() * max, (double)face.getStepZ() * max).contract((double)(-face.getStepX()) * (1.0D + min), (double)(-face.getStepY()) * (1.0D + min), (double)(-face.getStepZ()) * (1.0D + min));
   }

   public float getInterpolatedPeek(float partialTicks) {
      // Blends the previous and current opening by partialTicks: 0.2 and 0.25 at 0.5 give 0.225.
      return MathUtils.lerpFloat(partialTicks, this.prevPeek, this.peekAmount);
   }

   @Override
   public boolean canBeCollidedWith() {
      return this.canMove();
   }

   static {
      // These keys are defined in this order on the class; defineSynchedData gives them their
      // starting values.
      attachFaceData = EntityDataManager.defineId(Shulker.class, EntityDataSerializers.directionCodec);
      peekData = EntityDataManager.defineId(Shulker.class, EntityDataSerializers.byteSerializer);
      colorData = EntityDataManager.defineId(Shulker.class, EntityDataSerializers.byteSerializer);
      COVERED_ARMOR_ID = UUID.fromString("7E0292F2-9434-48D5-A29F-9583AF7DF27F");
      ORIGIN = (Vector3f)Util.make(() -> {
         // ORIGIN is the south direction's unit normal converted to floats.
         BlockPos normal = Direction3.SOUTH.getNormal();
         return new Vector3f((float)normal.getX(), (float)normal.getY(), (float)normal.getZ());
      });
      // While closed, the shell gets this modifier, adding 20 to its armour; setPeek adds and
      // removes it.
      COVERED_ARMOR_BONUS = new AttributeModifier(COVERED_ARMOR_ID, "Covered armor bonus", 20.0D, ModifierOperation.ADDITION);
   }
}
