/*
 * Models a minecart entity that follows rails, interpolates smoothly on clients, takes and shows
 * damage, pushes against other entities, finds a dismount spot for riders and carries an optional
 * display block. tick drives each step. On the client it eases the cart toward the target stored
 * by lerpTo. On the server it applies gravity, looks for a rail at the cart's block or just below
 * it, and calls moveAlongTrack or moveOffRail. It then sets yaw from travel (with the flipped
 * flag), pushes nearby entities and handles fluids. Track motion relies on the railEnds table and
 * getRailPosition to keep the cart on the rail segment. Display values live in synced entity data
 * and are written to the save tag only when the custom flag is set.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Pair;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public abstract class AbstractMinecart extends Entity implements MinecartJumpable {
   /**
    * Last velocity received through lerpMotion; lerpTo reapplies it when a new interpolation
    * target arrives.
    */
   private double syncX;
   private double lerpPitch;
   private static final EntityData displayOffset;
   private static final EntityData displayState;
   private double syncY;
   /**
    * Filled once in the static block: for each RailShape, the pair of block offsets at the rail's
    * two ends. A -1 y marks the lower end of a slope.
    */
   private static final Map railEnds;
   private double lerpYaw;
   /**
    * True while the yaw is turned 180 degrees from the travel heading. tick toggles it when yaw
    * jumps by 170 degrees or more, and getMotionDirection reads it.
    */
   private boolean flipped;
   private double lerpZ;
   private static final EntityData rollingDirection;
   private static final EntityData customDisplayTile;
   /**
    * Client ticks left before the cart reaches the lerp target. lerpTo sets it and tick counts it
    * down to zero.
    */
   private int lerpSteps;
   private static final EntityData hurtTime;
   private static final EntityData damage;
   /**
    * Vertical block offsets tried for each passenger pose when searching the sides of the cart for
    * a dismount spot.
    */
   private static final ImmutableMap poseOffsets;
   private double lerpY;
   private double syncZ;
   private double lerpX;
   public static final float RAIL_FRICTION = 0.95F;

   /**
    * Stores the state's numeric id rather than the state itself and raises the custom flag, so
    * getDisplayState reads this value instead of the default.
    */
   public void setDisplayState(BlockState state) {
      this.getEntityData().set(displayState, CustomBlock.getStateId(state));
      this.setCustomDisplayTile(true);
   }

   @Override
   public void lerpTo(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
      this.lerpX = x;
      this.lerpY = y;
      this.lerpZ = z;
      this.lerpYaw = (double)yaw;
      this.lerpPitch = (double)pitch;
      this.lerpSteps = steps + 2;
      this.setDeltaMovement(this.syncX, this.syncY, this.syncZ);
   }

   public void moveAlongTrack(BlockPos pos, BlockState state) {
      // A cart on a rail never builds up fall distance.
      this.fallDistance = 0.0F;
      double x = this.getX();
      double y = this.getY();
      double z = this.getZ();
      // Rail surface point before moving. It is compared with the point after moving to turn
      // height lost or gained into speed.
      Vector3 railPos = this.getRailPosition(x, y, z);
      // Base height the cart is placed at. It is raised by one block for every ascending shape
      // below.
      double trackY = (double)pos.getY();
      boolean powered = false;
      boolean braking = false;
      // On a powered rail, power adds a boost later on, while an unpowered powered rail brakes.
      if (state.isBehaviour(Blocks2.POWERED_RAIL)) {
         powered = (Boolean)state.getValue(PoweredRailBlock.POWERED2);
         braking = !powered;
      }

      // Downhill pull of 1/128 block per tick per tick. In water it is one fifth of that,
      // 0.0015625.
      double slopeAccel = 0.0078125D;
      if (this.isInWater()) {
         slopeAccel *= 0.2D;
      }

      Vector3 movement = this.getDeltaMovement();
      RailShape shape = (RailShape)state.getValue(((RailBlock)state.getBehaviour()).getConnectionProperty());
      // Each ascending shape pushes toward its lower end. ASCENDING_EAST has its low end to the
      // west (see railEnds), so it adds -x.
      switch(shape) {
      case EAST_WEST:
      default:
         break;
      case ASCENDING_EAST:
         this.setDeltaMovement(movement.add(-slopeAccel, 0.0D, 0.0D));
         ++trackY;
         break;
      case ASCENDING_WEST:
         this.setDeltaMovement(movement.add(slopeAccel, 0.0D, 0.0D));
         ++trackY;
         break;
      case ASCENDING_NORTH:
         this.setDeltaMovement(movement.add(0.0D, 0.0D, slopeAccel));
         ++trackY;
         break;
      case ASCENDING_SOUTH:
         this.setDeltaMovement(movement.add(0.0D, 0.0D, -slopeAccel));
         ++trackY;
      }

      Vector3 currentMovement = this.getDeltaMovement();
      // The direction runs from the first end to the second. NORTH_SOUTH gives (0, 2) with length
      // 2; SOUTH_EAST gives (1, -1) with length √2.
      Pair ends = getRailEnds(shape);
      BlockPos first = (BlockPos)ends.getFirst();
      BlockPos second = (BlockPos)ends.getSecond();
      double dirX = (double)(second.getX() - first.getX());
      double dirZ = (double)(second.getZ() - first.getZ());
      double dirLength = Math.sqrt(dirX * dirX + dirZ * dirZ);
      double dot = currentMovement.x * dirX + currentMovement.z * dirZ;
      // Turns the rail direction to point the same way the cart is already moving.
      if (dot < 0.0D) {
         dirX = -dirX;
         dirZ = -dirZ;
      }

      // Re-aims the horizontal speed, capped at 2, along the rail and keeps vertical speed.
      // Example: motion (0.3, y, 0.4) on NORTH_SOUTH has positive dot, speed 0.5, and becomes (0,
      // y, 0.5).
      double speed = Math.min(2.0D, currentMovement.lengthXZ());
      Vector3 alignedMovement = new Vector3(speed * dirX / dirLength, currentMovement.y, speed * dirZ / dirLength);
      this.setDeltaMovement(alignedMovement);
      Entity passenger = this.getFirstPassenger();
      // A riding player's own motion can start a nearly stopped cart. This needs rider speed²
      // above 1e-4 and cart speed below 0.1; then 10% of the rider motion is added and braking is
      // cancelled.
      if (passenger instanceof Player) {
         Vector3 passengerMovement = passenger.getDeltaMovement();
         double passengerSpeedSq = passengerMovement.lengthSquaredXZ();
         double cartSpeedSq = this.getDeltaMovement().lengthSquaredXZ();
         if (passengerSpeedSq > 1.0E-4D && cartSpeedSq < 0.01D) {
            this.setDeltaMovement(this.getDeltaMovement().add(passengerMovement.x * 0.1D, 0.0D, passengerMovement.z * 0.1D));
            braking = false;
         }
      }

      // Braking stops the cart outright below 0.03. Faster carts have horizontal speed halved and
      // vertical speed zeroed.
      if(braking) {
         double horizontalSpeed = this.getDeltaMovement().lengthXZ();
         if (horizontalSpeed < 0.03D) {
            this.setDeltaMovement(Vector3.ZERO);
         } else {
            this.setDeltaMovement(this.getDeltaMovement().multiply(0.5D, 0.0D, 0.5D));
         }
      }

      // project the cart position onto the segment between both rail ends
      double startX = (double)pos.getX() + 0.5D + (double)first.getX() * 0.5D;
      // Segment ends sit on the block's edges, at the center plus half of each end offset. At pos
      // (10, 64, 20), NORTH_SOUTH runs from z 19.5 to 20.5 at x 10.5.
      double startZ = (double)pos.getZ() + 0.5D + (double)first.getZ() * 0.5D;
      double endX = (double)pos.getX() + 0.5D + (double)second.getX() * 0.5D;
      double endZ = (double)pos.getZ() + 0.5D + (double)second.getZ() * 0.5D;
      double spanX = endX - startX;
      double spanZ = endZ - startZ;
      double progress;
      // Straight rails have a span of length 1 on one axis, so the fractional coordinate is the
      // progress. Diagonal spans such as (0.5, -0.5) have squared length 0.5, so doubling the dot
      // product divides by it.
      if (spanX == 0.0D) {
         progress = z - (double)pos.getZ();
      } else if (spanZ == 0.0D) {
         progress = x - (double)pos.getX();
      } else {
         progress = ((x - startX) * spanX + (z - startZ) * spanZ) * 2.0D;
      }

      // The cart is snapped onto the segment at the track height before the horizontal move.
      this.setPos(startX + spanX * progress, trackY, startZ + spanZ * progress);

      // Each horizontal axis is scaled by 0.75 when the cart is on the ground, then clamped to
      // ±getMaxSpeed. The move itself has no vertical part.
      double speedFactor = this.isOnGround() ? 0.75D : 1.0D;
      double maxSpeed = this.getMaxSpeed();
      Vector3 moveMovement = this.getDeltaMovement();
      this.move(MoverType.SELF, new Vector3(MathUtils.clampDouble(speedFactor * moveMovement.x, -maxSpeed, maxSpeed), 0.0D, MathUtils.clampDouble(speedFactor * moveMovement.z, -maxSpeed, maxSpeed)));
      // After moving into the neighbor block at a rail end with a nonzero y offset, the cart is
      // shifted by that offset. For ASCENDING_EAST, crossing west drops it one block.
      if (first.getY() != 0 && MathUtils.floorToInt(this.getX()) - pos.getX() == first.getX() && MathUtils.floorToInt(this.getZ()) - pos.getZ() == first.getZ()) {
         this.setPos(this.getX(), this.getY() + (double)first.getY(), this.getZ());
      } else if (second.getY() != 0 && MathUtils.floorToInt(this.getX()) - pos.getX() == second.getX() && MathUtils.floorToInt(this.getZ()) - pos.getZ() == second.getZ()) {
         this.setPos(this.getX(), this.getY() + (double)second.getY(), this.getZ());
      }

      // Runs after the move, so friction slows the velocity carried into the next tick.
      this.applyFriction();
      // Height lost since the start point, times 0.05, is added to horizontal speed by rescaling x
      // and z. A drop of 0.1 adds 0.005; a climb subtracts. The cart is then placed at the rail
      // surface height.
      Vector3 newRailPos = this.getRailPosition(this.getX(), this.getY(), this.getZ());
      if (newRailPos != null && railPos != null) {
         double heightDrop = (railPos.y - newRailPos.y) * 0.05D;
         double currentSpeed = this.getDeltaMovement().lengthXZ();
         if (currentSpeed > 0.0D) {
            this.setDeltaMovement(this.getDeltaMovement().multiply((currentSpeed + heightDrop) / currentSpeed, 1.0D, (currentSpeed + heightDrop) / currentSpeed));
         }

         this.setPos(this.getX(), newRailPos.y, this.getZ());
      }

      // When the cart has left the rail block, its horizontal velocity is rebuilt from its speed
      // times the block step on each axis. Leaving toward +x at speed 0.3 gives (0.3, y, 0).
      int blockX = MathUtils.floorToInt(this.getX());
      int blockZ = MathUtils.floorToInt(this.getZ());
      if (blockX != pos.getX() || blockZ != pos.getZ()) {
         double exitSpeed = this.getDeltaMovement().lengthXZ();
         this.setDeltaMovement(exitSpeed * (double)(blockX - pos.getX()), this.getDeltaMovement().y, exitSpeed * (double)(blockZ - pos.getZ()));
      }

      // A powered rail adds 0.06 along the current direction when the cart moves faster than 0.01.
      // Otherwise it starts the cart at 0.02 away from a neighbor for which isBlockedAt holds.
      if (powered) {
         Vector3 poweredMovement = this.getDeltaMovement();
         double poweredSpeed = poweredMovement.lengthXZ();
         if (poweredSpeed > 0.01D) {
            double boost = 0.06D;
            this.setDeltaMovement(poweredMovement.add(poweredMovement.x / poweredSpeed * 0.06D, 0.0D, poweredMovement.z / poweredSpeed * 0.06D));
         } else {
            Vector3 restMovement = this.getDeltaMovement();
            double pushX = restMovement.x;
            double pushZ = restMovement.z;
            if (shape == RailShape.EAST_WEST) {
               if (this.isBlockedAt(pos.west())) {
                  pushX = 0.02D;
               } else if (this.isBlockedAt(pos.east())) {
                  pushX = -0.02D;
               }
            } else {
               if (shape != RailShape.NORTH_SOUTH) {
                  // Powered rails that are neither flat straight shape return here, leaving a cart
                  // at rest with its motion unchanged.
                  return;
               }

               if (this.isBlockedAt(pos.adjacentNorth())) {
                  pushZ = 0.02D;
               } else if (this.isBlockedAt(pos.south())) {
                  pushZ = -0.02D;
               }
            }

            this.setDeltaMovement(pushX, restMovement.y, pushZ);
         }
      }

   }

   @Override
   public void addAdditionalSaveData(CompoundTag tag) {
      if (this.isCustomDisplayTile()) {
         tag.putBoolean("CustomDisplayTile", true);
         tag.put("DisplayState", NbtUtils.writeBlockState(this.getDisplayState()));
         tag.putInt("DisplayOffset", this.getDisplayOffset());
      }

   }

   /**
    * Old coordinates are set equal to the spawn point, so the first tick's travel delta used for
    * yaw starts at zero.
    */
   public AbstractMinecart(EntityType type, Level level, double x, double y, double z) {
      this(type, level);
      this.setPos(x, y, z);
      this.xOld = x;
      this.yOld = y;
      this.zOld = z;
   }

   /**
    * Called from tick on every server tick the cart sits on an activator rail, with the rail's
    * powered value. It does nothing at this level.
    */
   public void onActivatorRail(int x, int y, int z, boolean powered) {
   }

   @Override
   public void tick() {
      if (this.getHurtTime() > 0) {
         this.setHurtTime(this.getHurtTime() - 1);
      }

      if (this.getDamage() > 0.0F) {
         this.setDamage(this.getDamage() - 1.0F);
      }

      this.checkOutOfWorld();
      this.checkInsideBlocks();
      // Each client step covers 1/lerpSteps of the remaining distance. With 3 steps left it moves
      // 1/3, then 1/2, then the rest. Yaw uses the wrapped difference so it turns the short way.
      if (this.level.isClientSide) {
         if (this.lerpSteps > 0) {
            double nextX = this.getX() + (this.lerpX - this.getX()) / (double)this.lerpSteps;
            double nextY = this.getY() + (this.lerpY - this.getY()) / (double)this.lerpSteps;
            double nextZ = this.getZ() + (this.lerpZ - this.getZ()) / (double)this.lerpSteps;
            double yawDelta = MathUtils.wrapDegrees(this.lerpYaw - (double)this.getYRot());
            this.setYRot(this.getYRot() + (float)yawDelta / (float)this.lerpSteps);
            this.setXRot(this.getXRot() + (float)(this.lerpPitch - (double)this.getXRot()) / (float)this.lerpSteps);
            --this.lerpSteps;
            this.setPos(nextX, nextY, nextZ);
            this.setRot(this.getYRot(), this.getXRot());
         } else {
            // With no interpolation pending, the position and rotation are simply reapplied.
            this.reapplyPosition();
            this.setRot(this.getYRot(), this.getXRot());
         }
      } else {
         if (!this.isNoGravity()) {
            // Gravity is -0.04 per tick, or -0.005 in water.
            double gravity = this.isInWater() ? -0.005D : -0.04D;
            this.setDeltaMovement(this.getDeltaMovement().add(0.0D, gravity, 0.0D));
         }

         int blockX = MathUtils.floorToInt(this.getX());
         int blockY = MathUtils.floorToInt(this.getY());
         int blockZ = MathUtils.floorToInt(this.getZ());
         // A cart standing slightly above a rail top, as on a slope, still finds the rail in the
         // block beneath its feet.
         if (this.level.getState(new BlockPos(blockX, blockY - 1, blockZ)).isInTag(BlockTags.RAILS)) {
            --blockY;
         }

         BlockPos railPos = new BlockPos(blockX, blockY, blockZ);
         BlockState railState = this.level.getState(railPos);
         if (RailBlock.isRailState(railState)) {
            this.moveAlongTrack(railPos, railState);
            if (railState.isBehaviour(Blocks2.ACTIVATOR_RAIL)) {
               this.onActivatorRail(blockX, blockY, blockZ, (Boolean)railState.getValue(PoweredRailBlock.POWERED2));
            }
         } else {
            this.moveOffRail();
         }

         // Checked a second time because the cart has now moved into new blocks.
         this.checkInsideBlocks();
         this.setXRot(0.0F);
         // The delta is old position minus current position. Yaw is only updated after moving more
         // than about 0.032 blocks, which keeps yaw steady at rest.
         double deltaX = this.xOld - this.getX();
         double deltaZ = this.zOld - this.getZ();
         if (deltaX * deltaX + deltaZ * deltaZ > 0.001D) {
            this.setYRot((float)(MathUtils.fastAtan2(deltaZ, deltaX) * 180.0D / 3.141592653589793D));
            if (this.flipped) {
               this.setYRot(this.getYRot() + 180.0F);
            }
         }

         // A yaw jump of 170 degrees or more is treated as a reversal, for example a change of
         // 175. The cart turns a further 180 degrees and toggles flipped instead of spinning its
         // model around.
         double yawChange = (double)MathUtils.wrapDegreesFloat(this.getYRot() - this.yRotO);
         if (yawChange < -170.0D || yawChange >= 170.0D) {
            this.setYRot(this.getYRot() + 180.0F);
            this.flipped = !this.flipped;
         }

         this.setRot(this.getYRot(), this.getXRot());
         // Rideable carts moving faster than 0.1 push every entity the pushability predicate
         // accepts in their box grown by 0.2 horizontally. Other or slower carts push only other
         // pushable minecarts that are not their passengers.
         if (this.getMinecartType() == MinecartType.RIDEABLE && this.getDeltaMovement().lengthSquaredXZ() > 0.01D) {
            List nearby = this.level.getEntitiesInBox(this, this.getBoundingBox().inflate(0.20000000298023224D, 0.0D, 0.20000000298023224D), EntityPredicates.isPushableBy(this));
            if (!nearby.isEmpty()) {

               for(int index = 0; index < nearby.size(); ++index) {
                  Entity entity = (Entity)nearby.get(index);
                  if (!(entity instanceof Player) && !(entity instanceof PlayerCreatedGolem) && !(entity instanceof AbstractMinecart) && !this.isOnGround() && !entity.isVehicle()) {
                     entity.push(this);
                  } else {
                     entity.push(this);
                  }
               }
            }
         } else {
            Iterator iterator = this.level.getEntitiesAround(this, this.getBoundingBox().inflate(0.20000000298023224D, 0.0D, 0.20000000298023224D)).iterator();

            while(iterator.hasNext()) {
               Entity entity = (Entity)iterator.next();
               if (!this.hasPassenger(entity) && entity.isPushable() && entity instanceof AbstractMinecart) {
                  entity.push(this);
               }
            }
         }

         this.updateInWaterStateAndDoFluidPushing();
         // Lava hurts the cart and halves its fall distance each tick.
         if (this.isInLava()) {
            this.lavaHurt();
            this.fallDistance *= 0.5F;
         }

         // Cleared only on the server path; the client branch leaves it untouched.
         this.firstTick = false;
      }
   }

   @Override
   public MovementEmitter getMovementEmission() {
      return MovementEmitter.EVENTS;
   }

   @Override
   public boolean canCollideWith(Entity other) {
      // Uses the boat collision rule, so minecarts and boats collide by the same test.
      return Boat.canCollideWith(this, other);
   }

   @Override
   public void animateHurt() {
      this.setRollingDirection(-this.getRollingDirection());
      this.setHurtTime(10);
      this.setDamage(this.getDamage() + this.getDamage() * 10.0F);
   }

   @Override
   public boolean isPushable() {
      return true;
   }

   @Override
   public void lerpMotion(double x, double y, double z) {
      this.syncX = x;
      this.syncY = y;
      this.syncZ = z;
      this.setDeltaMovement(this.syncX, this.syncY, this.syncZ);
   }

   @Override
   public ItemStack getPickResult() {
      Item item;
      switch(this.getMinecartType()) {
      case FURNACE:
         item = ItemRegistry.FURNACE_MINECART;
         break;
      case CHEST:
         item = ItemRegistry.CHEST_MINECART;
         break;
      case TNT:
         item = ItemRegistry.TNT_MINECART;
         break;
      case HOPPER:
         item = ItemRegistry.HOPPER_MINECART;
         break;
      case COMMAND_BLOCK:
         item = ItemRegistry.COMMAND_BLOCK_MINECART;
         break;
      case RIDEABLE:
      case SPAWNER:
      default:
         item = ItemRegistry.MINECART;
      }

      return new ItemStack(item);
   }

   /**
    * Like setDisplayState, it raises the custom flag so getDisplayOffset stops using the default.
    */
   public void setDisplayOffset(int offset) {
      this.getEntityData().set(displayOffset, offset);
      this.setCustomDisplayTile(true);
   }

   public void setCustomDisplayTile(boolean custom) {
      this.getEntityData().set(customDisplayTile, custom);
   }

   @Override
   public boolean isPickable() {
      // The cart can be targeted until it is removed.
      return !this.isRemoved();
   }

   @Override
   public Vector3 getDismountLocationForPassenger(LivingEntity passenger) {
      Direction3 direction = this.getMotionDirection();
      if (direction.getAxis() == Axis.Y) {
         return super.getDismountLocationForPassenger(passenger);
      } else {
         int[][] offsets = MoveHelper.getNeighborOffsets(direction);
         BlockPos cartPos = this.getBlockPos();
         MutableVec3 checkPos = new MutableVec3();
         ImmutableList poses = passenger.getDismountPoses();
         Iterator poseIterator = poses.iterator();

         EntityPose pose;
         EntityDimensions dimensions;
         Iterator yOffsetIterator;
         while(poseIterator.hasNext()) {
            pose = (EntityPose)poseIterator.next();
            dimensions = passenger.getDimensionsForPose(pose);
            // Width is capped at one block, so the test box is never wider than 1.
            float halfWidth = Math.min(dimensions.width, 1.0F) / 2.0F;
            yOffsetIterator = ((ImmutableList)poseOffsets.get(pose)).iterator();

            while(yOffsetIterator.hasNext()) {
               int yOffset = (Integer)yOffsetIterator.next();
               int[][] offsetArray = offsets;
               int count = offsets.length;

               for(int index = 0; index < count; ++index) {
                  int[] offset = offsetArray[index];
                  checkPos.setComponents(cartPos.getX() + offset[0], cartPos.getY() + yOffset, cartPos.getZ() + offset[1]);
                  double floorHeight = this.level.floorHeight(MoveHelper.getNodeState(this.level, checkPos), () -> {
                     return MoveHelper.getNodeState(this.level, checkPos.down());
                  });
                  if (MoveHelper.isBelowOne(floorHeight)) {
                     // A box of the pose's size, centered horizontally on the floor point of the
                     // candidate block.
                     BoundingBox box = new BoundingBox((double)(-halfWidth), 0.0D, (double)(-halfWidth), (double)halfWidth, (double)dimensions.height, (double)halfWidth);
                     Vector3 target = Vector3.ofBlockCenterAt(checkPos, floorHeight);
                     if (MoveHelper.allNodesPass(this.level, passenger, box.moveBy(target))) {
                        passenger.setPose(pose);
                        return target;
                     }
                  }
               }
            }
         }

         // Fallback search from the cart's top edge in its own column.
         double maxY = this.getBoundingBox().maxY;
         checkPos.setFromDoubles(cartPos.getX(), maxY, cartPos.getZ());
         poseIterator = poses.iterator();

         double height;
         do {
            if (!poseIterator.hasNext()) {
               return super.getDismountLocationForPassenger(passenger);
            }

            pose = (EntityPose)poseIterator.next();
            dimensions = passenger.getDimensionsForPose(pose);
            height = dimensions.height;
         } while(!(maxY + height <= MoveHelper.computeDistance(checkPos, MathUtils.ceil(maxY - (double)checkPos.getY() + height), (blockPos) -> {
            return this.level.getState((BlockPos) blockPos).getCollisionShape(this.level, (BlockPos) blockPos);
         })));

         passenger.setPose(pose);
         // The chosen pose is applied before the parent computes the location, so it is computed
         // for that pose.
         return this.superFindTeleportPosition(passenger);
      }
   }

   @Override
   public BoundingBox getBoundingBoxForCulling() {
      BoundingBox box = this.getBoundingBox();
      if (this.isCustomDisplayTile()) {
         return box.grow((double)Math.abs(this.getDisplayOffset()) / 16.0D);
      } else {
         return box;
      }
   }

   public boolean isCustomDisplayTile() {
      return (Boolean)this.getEntityData().get(customDisplayTile);
   }

   public abstract MinecartType getMinecartType();

   @Override
   public float getBlockSpeedFactor() {
      return this.level.getState(this.getBlockPos()).isInTag(BlockTags.RAILS) ? 1.0F : super.getBlockSpeedFactor();
   }

   private static Pair getRailEnds(RailShape shape) {
      return (Pair)railEnds.get(shape);
   }

   public BlockState getDisplayState() {
      // Without the custom flag the stored id is ignored and the subclass default is used.
      return !this.isCustomDisplayTile() ? this.getDefaultDisplayState() : CustomBlock.stateById((Integer)this.getEntityData().get(displayState));
   }

   public void setDamage(float amount) {
      this.entityData.set(damage, amount);
   }

   /**
    * Default display is air; this is what getDisplayState returns when no custom tile is set.
    */
   public BlockState getDefaultDisplayState() {
      return Blocks2.AIR.defaultBlockState();
   }

   /**
    * The answer comes from the neighbor state's canSurvive check at that position.
    */
   private boolean isBlockedAt(BlockPos pos) {
      return this.level.getState(pos).canSurvive(this.level, pos);
   }

   public int getHurtTime() {
      return (Integer)this.entityData.get(hurtTime);
   }

   public void setHurtTime(int ticks) {
      this.entityData.set(hurtTime, ticks);
   }

   @Override
   public void readAdditionalSaveData(CompoundTag tag) {
      // Restores through the setters, which also raise the custom flag again.
      if (tag.getBoolean("CustomDisplayTile")) {
         this.setDisplayState(NbtUtils.readBlockState(tag.getCompound("DisplayState")));
         this.setDisplayOffset(tag.getInt("DisplayOffset"));
      }

   }

   public AbstractMinecart(EntityType type, Level level) {
      super(type, level);
      // The cart counts as an obstacle when blocks are placed.
      this.blocksBuilding = true;
   }

   public float getDamage() {
      return (Float)this.entityData.get(damage);
   }

   public int getDisplayOffset() {
      // The default here, 6, matches the synced default in defineSynchedData.
      return !this.isCustomDisplayTile() ? this.getDefaultDisplayOffset() : (Integer)this.getEntityData().get(displayOffset);
   }

   public int getDefaultDisplayOffset() {
      return 6;
   }

   public void setRollingDirection(int direction) {
      this.entityData.set(rollingDirection, direction);
   }

   public int getRollingDirection() {
      return (Integer)this.entityData.get(rollingDirection);
   }

   @Override
   public double getPassengersRidingOffset() {
      return 0.0D;
   }

   /**
    * Horizontal speed keeps 99.7% on ground and 96% otherwise, and vertical speed is zeroed. In
    * water a further 0.95 factor applies.
    */
   public void applyFriction() {
      double friction = this.isOnGround() ? 0.997D : 0.96D;
      Vector3 movement = this.getDeltaMovement().multiply(friction, 0.0D, friction);
      if (this.isInWater()) {
         movement = movement.scale(0.949999988079071D);
      }

      this.setDeltaMovement(movement);
   }

   @Nullable
   public Vector3 getRailPosition(double x, double y, double z) {
      int blockX = MathUtils.floorToInt(x);
      int blockY = MathUtils.floorToInt(y);
      int blockZ = MathUtils.floorToInt(z);
      if (this.level.getState(new BlockPos(blockX, blockY - 1, blockZ)).isInTag(BlockTags.RAILS)) {
         --blockY;
      }

      BlockState state = this.level.getState(new BlockPos(blockX, blockY, blockZ));
      if (RailBlock.isRailState(state)) {
         Pair ends = getRailEnds((RailShape)state.getValue(((RailBlock)state.getBehaviour()).getConnectionProperty()));
         BlockPos first = (BlockPos)ends.getFirst();
         BlockPos second = (BlockPos)ends.getSecond();
         double startX = (double)blockX + 0.5D + (double)first.getX() * 0.5D;
         double startY = (double)blockY + 0.0625D + (double)first.getY() * 0.5D;
         double startZ = (double)blockZ + 0.5D + (double)first.getZ() * 0.5D;
         double endX = (double)blockX + 0.5D + (double)second.getX() * 0.5D;
         double endY = (double)blockY + 0.0625D + (double)second.getY() * 0.5D;
         double endZ = (double)blockZ + 0.5D + (double)second.getZ() * 0.5D;
         double spanX = endX - startX;
         double spanY = (endY - startY) * 2.0D;
         double spanZ = endZ - startZ;
         // how far along the rail segment the given point lies
         double progress;
         // Same progress rule as in moveAlongTrack: the fractional coordinate on straight rails,
         // and the dot product over the squared span length on curves.
         if (spanX == 0.0D) {
            progress = z - (double)blockZ;
         } else if (spanZ == 0.0D) {
            progress = x - (double)blockX;
         } else {
            progress = ((x - startX) * spanX + (z - startZ) * spanZ) * 2.0D;
         }

         x = startX + spanX * progress;
         y = startY + spanY * progress;
         z = startZ + spanZ * progress;
         if (spanY < 0.0D) {
            y += 1.0D;
         } else if (spanY > 0.0D) {
            y += 0.5D;
         }

         return new Vector3(x, y, z);
      } else {
         return null;
      }
   }

   @Nullable
   public Vector3 getRailPositionAtOffset(double x, double y, double z, double offset) {
      int blockX = MathUtils.floorToInt(x);
      int blockY = MathUtils.floorToInt(y);
      int blockZ = MathUtils.floorToInt(z);
      if (this.level.getState(new BlockPos(blockX, blockY - 1, blockZ)).isInTag(BlockTags.RAILS)) {
         --blockY;
      }

      BlockState state = this.level.getState(new BlockPos(blockX, blockY, blockZ));
      if (RailBlock.isRailState(state)) {
         RailShape shape = (RailShape)state.getValue(((RailBlock)state.getBehaviour()).getConnectionProperty());
         y = (double)blockY;
         if (shape.isAscending()) {
            y = (double)(blockY + 1);
         }

         Pair ends = getRailEnds(shape);
         BlockPos first = (BlockPos)ends.getFirst();
         BlockPos second = (BlockPos)ends.getSecond();
         BlockPos end = second;
         double dirX = (double)(second.getX() - first.getX());
         double dirZ = (double)(second.getZ() - first.getZ());
         double length = Math.sqrt(dirX * dirX + dirZ * dirZ);
         dirX /= length;
         dirZ /= length;
         x += dirX * offset;
         z += dirZ * offset;
         if (first.getY() != 0 && MathUtils.floorToInt(x) - blockX == first.getX() && MathUtils.floorToInt(z) - blockZ == first.getZ()) {
            y += (double)first.getY();
         } else if (end.getY() != 0 && MathUtils.floorToInt(x) - blockX == end.getX() && MathUtils.floorToInt(z) - blockZ == end.getZ()) {
            y += (double)end.getY();
         }

         return this.getRailPosition(x, y, z);
      } else {
         return null;
      }
   }

   public void moveOffRail() {
      // Off rails each horizontal axis is clamped to getMaxSpeed. Speed is halved on ground before
      // moving, and 5% air drag is applied after moving when not on ground.
      double maxSpeed = this.getMaxSpeed();
      Vector3 movement = this.getDeltaMovement();
      this.setDeltaMovement(MathUtils.clampDouble(movement.x, -maxSpeed, maxSpeed), movement.y, MathUtils.clampDouble(movement.z, -maxSpeed, maxSpeed));
      if (this.onGround) {
         this.setDeltaMovement(this.getDeltaMovement().scale(0.5D));
      }

      this.move(MoverType.SELF, this.getDeltaMovement());
      if (!this.onGround) {
         this.setDeltaMovement(this.getDeltaMovement().scale(0.95D));
      }

   }

   @Override
   public Listenable createSpawnPacket() {
      return new EntitySpawnData(this);
   }

   @Override
   public Direction3 getMotionDirection() {
      return this.flipped ? this.getDirection().getOpposite().rotateY() : this.getDirection().rotateY();
   }

   public void onDestroyed(DamageSource source) {
      // Drops a plain minecart item, carrying the custom name if any, only when the entity-drops
      // rule is on.
      this.remove(RemovalReason.KILLED);
      if (this.level.getWorldData().getBoolean(GameRules.doEntityDrops)) {
         ItemStack stack = new ItemStack(ItemRegistry.MINECART);
         if (this.hasCustomName()) {
            stack.setHoverName(this.getCustomName());
         }

         this.spawnAtLocation(stack);
      }

   }

   /**
    * Drops the item of a block the cart carries (a chest cart's chest), beside the cart item.
    */
   public void dropItemFor(CustomBlock block) {
      this.spawnAtLocation(block);
   }

   @Override
   public void push(Entity other) {
      if (!this.level.isClientSide && !other.noPhysics && !this.noPhysics && !this.hasPassenger(other)) {
         double dx = other.getX() - this.getX();
         double dz = other.getZ() - this.getZ();
         double distance = dx * dx + dz * dz;
         if (distance >= 9.999999747378752E-5D) {
            distance = Math.sqrt(distance);
            dx /= distance;
            dz /= distance;
            double scale = 1.0D / distance;
            if (scale > 1.0D) {
               scale = 1.0D;
            }

            dx *= scale;
            dz *= scale;
            dx *= 0.10000000149011612D;
            dz *= 0.10000000149011612D;
            dx *= 0.5D;
            dz *= 0.5D;
            if (other instanceof AbstractMinecart) {
               double offsetX = other.getX() - this.getX();
               double offsetZ = other.getZ() - this.getZ();
               Vector3 toOther = (new Vector3(offsetX, 0.0D, offsetZ)).normalize();
               Vector3 facing = (new Vector3((double)MathUtils.fastCos(this.getYRot() * MathUtils.DEG_TO_RAD_F), 0.0D, (double)MathUtils.fastSinUnwrapped(this.getYRot() * MathUtils.DEG_TO_RAD_F))).normalize();
               // Carts react only when the other cart lies within about 37 degrees of this cart's
               // yaw axis, at either end (|cos| ≥ 0.8).
               if (Math.abs(toOther.dot(facing)) >= 0.800000011920929D) {
                  Vector3 ownMovement = this.getDeltaMovement();
                  Vector3 otherMovement = other.getDeltaMovement();
                  // A furnace cart hitting an ordinary cart hands over its velocity and keeps 95%
                  // of its own. Two carts of the same kind both take their average velocity,
                  // nudged apart by the push vector.
                  if (((AbstractMinecart)other).getMinecartType() == MinecartType.FURNACE && this.getMinecartType() != MinecartType.FURNACE) {
                     this.setDeltaMovement(ownMovement.multiply(0.2D, 1.0D, 0.2D));
                     this.push(otherMovement.x - dx, 0.0D, otherMovement.z - dz);
                     other.setDeltaMovement(otherMovement.multiply(0.95D, 1.0D, 0.95D));
                  } else if (((AbstractMinecart)other).getMinecartType() != MinecartType.FURNACE && this.getMinecartType() == MinecartType.FURNACE) {
                     other.setDeltaMovement(otherMovement.multiply(0.2D, 1.0D, 0.2D));
                     other.push(ownMovement.x + dx, 0.0D, ownMovement.z + dz);
                     this.setDeltaMovement(ownMovement.multiply(0.95D, 1.0D, 0.95D));
                  } else {
                     double averageX = (otherMovement.x + ownMovement.x) / 2.0D;
                     double averageZ = (otherMovement.z + ownMovement.z) / 2.0D;
                     this.setDeltaMovement(ownMovement.multiply(0.2D, 1.0D, 0.2D));
                     this.push(averageX - dx, 0.0D, averageZ - dz);
                     other.setDeltaMovement(otherMovement.multiply(0.2D, 1.0D, 0.2D));
                     other.push(averageX + dx, 0.0D, averageZ + dz);
                  }
               }
            } else {
               // A non-cart entity moves the cart away by the full push, while the entity gets
               // only a quarter of it.
               this.push(-dx, 0.0D, -dz);
               other.push(dx / 4.0D, 0.0D, dz / 4.0D);
            }

         }
      }
   }

   @Override
   public void defineSynchedData() {
      // Defaults match the getters: no hurt time, roll 1, no damage, air with offset 6, and no
      // custom tile.
      this.entityData.define(hurtTime, 0);
      this.entityData.define(rollingDirection, 1);
      this.entityData.define(damage, 0.0F);
      this.entityData.define(displayState, CustomBlock.getStateId(Blocks2.AIR.defaultBlockState()));
      this.entityData.define(displayOffset, 6);
      this.entityData.define(customDisplayTile, false);
   }

   @Override
   public boolean hurt(DamageSource source, float amount) {
      if (!this.level.isClientSide && !this.isRemoved()) {
         if (this.isInvulnerableTo(source)) {
            return false;
         } else {
            this.setRollingDirection(-this.getRollingDirection());
            this.setHurtTime(10);
            this.markHurt();
            this.setDamage(this.getDamage() + amount * 10.0F);
            this.gameEvent(Hand.MAIN_HAND, source.getDirectEntity());
            boolean instantBreak = source.getDirectEntity() instanceof Player && ((Player)source.getDirectEntity()).getAbilities().instabuild;
            if (instantBreak || this.getDamage() > 40.0F) {
               this.ejectPassengers();
               if (instantBreak && !this.hasCustomName()) {
                  this.discard();
               } else {
                  this.onDestroyed(source);
               }
            }

            return true;
         }
      } else {
         return true;
      }
   }

   /**
    * Maps each listed type to its subclass. Any other type, including RIDEABLE, gives a
    * RideableMinecart.
    */
   public static AbstractMinecart createMinecart(Level level, double x, double y, double z, MinecartType type) {
      if (type == MinecartType.CHEST) {
         return new ChestMinecart(level, x, y, z);
      } else if (type == MinecartType.FURNACE) {
         return new FurnaceMinecart(level, x, y, z);
      } else if (type == MinecartType.TNT) {
         return new PrimedTnt(level, x, y, z);
      } else if (type == MinecartType.SPAWNER) {
         return new SpawnerEntity(level, x, y, z);
      } else if (type == MinecartType.HOPPER) {
         return new HopperMinecart(level, x, y, z);
      } else {
         return (AbstractMinecart)(type == MinecartType.COMMAND_BLOCK ? new CommandBlockEntity(level, x, y, z) : new RideableMinecart(level, x, y, z));
      }
   }

   /**
    * 0.4 blocks per tick, or 0.2 in water.
    */
   public double getMaxSpeed() {
      return (this.isInWater() ? 4.0D : 8.0D) / 20.0D;
   }

   // What the cart's rolling sound reads: the cart as the source of its speed, its horizontal
   // speed, and whether it stands on a rail (the rail tag at its block, as getBlockSpeedFactor tests).
   public AbstractMinecart getSpeedData() {
      return this;
   }

   public double getSpeed() {
      // Horizontal speed only; vertical motion is not counted.
      return this.getDeltaMovement().lengthXZ();
   }

   public boolean isOnRail() {
      return this.level.getState(this.getBlockPos()).isInTag(BlockTags.RAILS);
   }

   static {
      hurtTime = EntityDataManager.defineId(AbstractMinecart.class, EntityDataSerializers.integerSerializer);
      rollingDirection = EntityDataManager.defineId(AbstractMinecart.class, EntityDataSerializers.integerSerializer);
      damage = EntityDataManager.defineId(AbstractMinecart.class, EntityDataSerializers.floatStreamCodec);
      displayState = EntityDataManager.defineId(AbstractMinecart.class, EntityDataSerializers.integerSerializer);
      displayOffset = EntityDataManager.defineId(AbstractMinecart.class, EntityDataSerializers.integerSerializer);
      customDisplayTile = EntityDataManager.defineId(AbstractMinecart.class, EntityDataSerializers.booleanSerializer);
      // Standing and crouching riders try the same level, one up and one down; swimming riders
      // never try one down.
      poseOffsets = ImmutableMap.of(EntityPose.STANDING, ImmutableList.of(0, 1, -1), EntityPose.CROUCHING, ImmutableList.of(0, 1, -1), EntityPose.SWIMMING, ImmutableList.of(0, 1));
      // both end offsets of every rail shape
      railEnds = (Map)Util.make(Maps.newEnumMap(RailShape.class), (railMap) -> {
         BlockPos west = Direction3.WEST.getNormal();
         BlockPos east = Direction3.EAST.getNormal();
         BlockPos north = Direction3.NORTH.getNormal();
         BlockPos south = Direction3.SOUTH.getNormal();
         // The lowered offsets mark slope low ends. ASCENDING_EAST pairs westDown with east, so
         // its east end is high.
         BlockPos westDown = west.down();
         BlockPos eastDown = east.down();
         BlockPos northDown = north.down();
         BlockPos southDown = south.down();
         railMap.put(RailShape.NORTH_SOUTH, Pair.of(north, south));
         railMap.put(RailShape.EAST_WEST, Pair.of(west, east));
         railMap.put(RailShape.ASCENDING_EAST, Pair.of(westDown, east));
         railMap.put(RailShape.ASCENDING_WEST, Pair.of(west, eastDown));
         railMap.put(RailShape.ASCENDING_NORTH, Pair.of(north, southDown));
         railMap.put(RailShape.ASCENDING_SOUTH, Pair.of(northDown, south));
         // Curves pair two horizontal neighbors, which gives their diagonal direction in
         // moveAlongTrack.
         railMap.put(RailShape.SOUTH_EAST, Pair.of(south, east));
         railMap.put(RailShape.SOUTH_WEST, Pair.of(south, west));
         railMap.put(RailShape.NORTH_WEST, Pair.of(north, west));
         railMap.put(RailShape.NORTH_EAST, Pair.of(north, east));
      });
   }

   @Override
   public Vector3 getRelativePortalPosition(Axis axis, BlockEntry entry) {
      // The parent's relative portal position passes through the living entity clamp.
      return LivingEntity.clampPosition(super.getRelativePortalPosition(axis, entry));
   }

   private Vector3 superFindTeleportPosition(LivingEntity passenger) {
      // Lets the dismount search reach the parent's version from its top-of-cart fallback.
      return super.getDismountLocationForPassenger(passenger);
   }

}
