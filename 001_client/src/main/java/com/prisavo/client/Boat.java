/*
 * Simulates a rideable boat. Each tick it works out its water state from the blocks around its
 * bounding box. It then applies gravity, buoyancy and friction for that state, steers from the
 * rider's key flags on the side that controls it, and advances the paddle animation and sounds.
 * Last, it takes on or pushes nearby entities. The `waterStatus` and `previousStatus` fields are
 * set at the start of `tick` and read later by `applyGravity` and `checkFallDamage`, and
 * `getStatus` also caches `maxWaterLevel` and `groundFriction` for that later physics. Synced
 * values live in `entityData` under the static ids, with defaults set in `defineSynchedData`. A
 * bubble column starts a paddle-time countdown in `onAboveBubbleColumn` that `updatePaddles`
 * consumes on the server.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

public final class Boat extends Entity
{
    /**
     * Keys into `entityData` for the synced values. Java runs the static initializers in textual
     * order, so these two field initializers register before the ids assigned in the static block
     * below.
     */
    private static final EntityData HIT_TIMER = EntityDataManager.defineId(Boat.class, EntityDataSerializers.integerSerializer);
    private static final EntityData ROCKING_TIME = EntityDataManager.defineId(Boat.class, EntityDataSerializers.integerSerializer);
    private static final EntityData DAMAGE_TAKEN;
    private static final EntityData BOAT_TYPE;
    private static final EntityData LEFT_PADDLE;
    private static final EntityData RIGHT_PADDLE;
    private static final EntityData PADDLE_TIME;
    public static final double PADDLE_MAX_ANGLE = 0.7853981852531433;
    public static final int NO_ROTATION = 0;
    public static final int ROWING_STATE = 1;
    public static final int MAX_WAIT_TICKS = 60;
    private static final int PADDLE_WAIT_TICKS = 60;
    /**
     * Half of `PADDLE_MAX_ANGLE`. The same literal is added to a paddle's angle on every tick that
     * side is paddling.
     */
    private static final double PADDLE_ANGLE_STEP = 0.39269909262657166;
    /**
     * Current paddle angle per side, with index 0 for the left paddle and 1 for the right. It
     * grows by one step on each paddling tick without wrapping, and `tick` resets it to 0 when
     * that side stops.
     */
    private final float[] paddlePositions = new float[2];
    /**
     * Key flags stored by `setInput` and read only by `applyPaddleForce` on the client.
     */
    private boolean leftKeyDown;
    private boolean rightKeyDown;
    private boolean forwardKeyDown;
    private boolean backKeyDown;
    /**
     * Degrees added to the boat's yaw each tick. `applyGravity` scales it by `slipperiness`, and
     * `positionRider` adds it to each rider's yaw so riders turn with the boat.
     */
    private float turnSpeed;
    /**
     * Client-only wobble computed in `updatePaddles`. `prevWobble` keeps the previous value so
     * `getInterpolatedWobble` can blend between ticks.
     */
    private float wobble;
    private float prevWobble;
    /**
     * Highest water surface Y found under the boat. When submerged it is set to the top of the box
     * instead, and `applyGravity` uses it for buoyancy.
     */
    private double maxWaterLevel;
    /**
     * Set on the server by `onAboveBubbleColumn` and consumed by `updatePaddles`, which clears
     * `wasHit` after each countdown step.
     */
    private boolean wasHit;
    private boolean brokenBoat;
    /**
     * State for this tick and the previous tick. `applyGravity` compares them to detect the move
     * from air into water.
     */
    private WaterState waterStatus;
    private WaterState previousStatus;
    /**
     * Vertical motion recorded in `checkFallDamage`. `getSurfaceGroundY` subtracts it from the box
     * top, so a falling boat, with a negative value, scans further upward.
     */
    private double lastYd;
    /**
     * Interpolation target set by `lerpTo`. `lerpSteps` counts down the ticks left to reach it.
     */
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpPitch;
    private double lerpZ;
    private double lerpYaw;
    /**
     * Multiplier on horizontal motion and turn speed, chosen per water state in each
     * `applyGravity` call.
     */
    private float slipperiness;
    /**
     * Average block friction under the boat, as cached by `getStatus` when the boat is on land.
     */
    private float groundFriction;
    private float ticksOutOfWater;
    /**
     * Client-side paddle animation intensity, clamped to the range 0 to 1.
     */
    private float paddleSpeed;
    
    static {
        DAMAGE_TAKEN = EntityDataManager.defineId(Boat.class, EntityDataSerializers.floatStreamCodec);
        BOAT_TYPE = EntityDataManager.defineId(Boat.class, EntityDataSerializers.integerSerializer);
        LEFT_PADDLE = EntityDataManager.defineId(Boat.class, EntityDataSerializers.booleanSerializer);
        RIGHT_PADDLE = EntityDataManager.defineId(Boat.class, EntityDataSerializers.booleanSerializer);
        PADDLE_TIME = EntityDataManager.defineId(Boat.class, EntityDataSerializers.integerSerializer);
    }
    
    public Boat(final EntityType type, final Level level) {
        super(type, level);
        // The `blocksBuilding` flag is set to true for every boat.
        this.blocksBuilding = true;
    }
    
    /**
     * Old position values are set to the spawn point, so any code comparing old and current
     * position starts with no movement.
     */
    public Boat(final Level world, final double x, final double y, final double z) {
        this(EntityType.BOAT, world);
        this.setPos(x, y, z);
        this.xOld = x;
        this.yOld = y;
        this.zOld = z;
    }
    
    @Override
    public void addAdditionalSaveData(final CompoundTag compound) {
        // Only the boat type is persisted, and it is stored by name.
        compound.putString("Type", this.getBoatType().getName());
    }
    
    @Override
    public void readAdditionalSaveData(final CompoundTag compound) {
        // If the tag is missing or of another kind, the boat keeps its current type.
        if (compound.hasTagType("Type", 8)) {
            this.setBoatType(BoatType.fromName(compound.getString("Type")));
        }
    }
    
    @Override
    public Direction3 getMotionDirection() {
        return this.getDirection().rotateY();
    }
    
    @Override
    public double getPassengersRidingOffset() {
        // A negative offset seats riders slightly below the boat's own Y.
        return -0.1;
    }
    
    @Override
    public Vector3 getDismountLocationForPassenger(final LivingEntity passenger) {
        // Finds a horizontal escape spot beside the boat, using the boat width times the square
        // root of two as the reach. It then looks for a standable spot in the block at the top of
        // the box or the block below it.
        final Vector3 thisPosition = this.getCollisionHorizontalEscapeVector(this.getBbWidth() * MathUtils.SQRT_OF_TWO, passenger.getBbWidth(), passenger.getYRot());
        final double thisX = this.getX() + thisPosition.x;
        final double thisY = this.getZ() + thisPosition.z;
        final BlockPos topEdge = new BlockPos(thisX, this.getBoundingBox().maxY, thisY);
        final BlockPos bottomEdge = topEdge.down();
        // Candidate spots are built only when the block under the escape column is not solid.
        // Otherwise the default dismount logic is used.
        if (!this.level.isSolidAt(bottomEdge)) {
            final List<Vector3> list = Lists.newArrayList();
            double floorHeight = this.level.getFloorHeight(topEdge);
            // A floor height is kept only if `MoveHelper.isBelowOne` accepts it. The spot sits at
            // the block's Y plus that floor height.
            if (MoveHelper.isBelowOne(floorHeight)) {
                list.add(new Vector3(thisX, topEdge.getY() + floorHeight, thisY));
            }
            floorHeight = this.level.getFloorHeight(bottomEdge);
            if (MoveHelper.isBelowOne(floorHeight)) {
                list.add(new Vector3(thisX, bottomEdge.getY() + floorHeight, thisY));
            }
            // Poses form the outer loop, so an earlier pose at any spot wins over a later pose.
            // Within one pose, the upper spot is tried before the lower one. The first fit also
            // sets the passenger's pose.
            for (final EntityPose pose : passenger.getDismountPoses()) {
                for (final Vector3 spotPosition : list) {
                    if (MoveHelper.canPassThrough(this.level, spotPosition, passenger, pose)) {
                        passenger.setPose(pose);
                        return spotPosition;
                    }
                }
            }
        }
        // Reached when the column below is solid or no pose fits at any candidate spot.
        return super.getDismountLocationForPassenger(passenger);
    }
    
    /**
     * Two entities collide only if the second is pickable or pushable and the two are not
     * passengers of the same vehicle.
     */
    public static boolean canCollideWith(final Entity firstEntity, final Entity secondEntity) {
        return (secondEntity.isPickable() || secondEntity.isPushable()) && !firstEntity.isPassengerOfSameVehicle(secondEntity);
    }
    
    @Override
    public boolean isUnderWater() {
        return this.waterStatus == WaterState.UNDER_WATER || this.waterStatus == WaterState.UNDER_FLOWING_WATER;
    }
    
    @Override
    public boolean canAddPassenger(final Entity passenger) {
        // Holds at most two passengers, and accepts none while its eyes are in water.
        return this.getPassengers().size() < 2 && !this.isEyeInFluid(FluidTags.water);
    }
    
    @Nullable
    @Override
    public Entity getControllingPassenger() {
        // The first passenger steers. A second passenger only rides.
        return this.getFirstPassenger();
    }
    
    /**
     * Only stores the keys. They take effect on the next client tick through `applyPaddleForce`.
     */
    public void setInput(final boolean left, final boolean right, final boolean forward, final boolean back) {
        this.leftKeyDown = left;
        this.rightKeyDown = right;
        this.forwardKeyDown = forward;
        this.backKeyDown = back;
    }
    
    @Override
    public MovementEmitter getMovementEmission() {
        return MovementEmitter.NONE;
    }
    
    @Override
    public Listenable createSpawnPacket() {
        return new EntitySpawnData(this);
    }
    
    @Override
    public float getEyeHeight(final EntityPose pose, final EntityDimensions size) {
        // The eye height is the full height of the given dimensions.
        return size.height;
    }
    
    private void setPaddleTime(final int time) {
        this.entityData.set(Boat.PADDLE_TIME, time);
    }
    
    private int getPaddleTime() {
        return (Integer) this.entityData.get(Boat.PADDLE_TIME);
    }
    
    public void setPaddleState(final boolean left, final boolean right) {
        this.entityData.set(Boat.LEFT_PADDLE, left);
        this.entityData.set(Boat.RIGHT_PADDLE, right);
    }
    
    /**
     * Blends from one angle step behind the current paddle angle up to the current angle by
     * `ageInTicks`, so the render moves smoothly between ticks. A side that is not paddling is
     * drawn at angle 0.
     */
    public float getPaddleAngle(final int index, final float ageInTicks) {
        if (this.isPaddling(index)) {
            return (float)MathUtils.clampedLerp(this.paddlePositions[index] - 0.39269909262657166, this.paddlePositions[index], ageInTicks);
        }
        return 0.0f;
    }
    
    /**
     * Scans the single block layer at the bottom of the box. The 0.001 nudge makes the Y range
     * non-empty even when `minY` is a whole number: for `minY` 62.5 it covers y 62, and for `minY`
     * 63.0 it covers y 63. For each water block the surface is taken as Y plus its fluid height.
     * The method returns true when any surface lies above `minY`.
     */
    private boolean updateMaxWaterLevel() {
        final BoundingBox axisalignedbb1 = this.getBoundingBox();
        final int x0 = MathUtils.floorToInt(axisalignedbb1.minX);
        final int x2 = MathUtils.ceilDoubleToInt(axisalignedbb1.maxX);
        final int y0 = MathUtils.floorToInt(axisalignedbb1.minY);
        final int y2 = MathUtils.ceilDoubleToInt(axisalignedbb1.minY + 0.001);
        final int z0 = MathUtils.floorToInt(axisalignedbb1.minZ);
        final int z2 = MathUtils.ceilDoubleToInt(axisalignedbb1.maxZ);
        boolean flag = false;
        // The most negative double, so that any water found replaces it through `Math.max`.
        this.maxWaterLevel = -1.7976931348623157E308;
        final MutableVec3 blockpos = new MutableVec3();
        for (int y3 = y0; y3 < y2; ++y3) {
            for (int z3 = z0; z3 < z2; ++z3) {
                for (int x3 = x0; x3 < x2; ++x3) {
                    blockpos.setComponents(x3, y3, z3);
                    final FluidState FluidState = this.level.getSnapshot(blockpos);
                    if (FluidState.isPathfindable(FluidTags.water)) {
                        final float f1 = y3 + FluidState.getShadeBrightness(this.level, blockpos);
                        this.maxWaterLevel = Math.max(f1, this.maxWaterLevel);
                        flag |= (axisalignedbb1.minY < f1);
                    }
                }
            }
        }
        return flag;
    }
    
    @Nullable
    private WaterState checkUnderwaterStatus() {
        final BoundingBox AxisAlignedBB = this.getBoundingBox();
        final double mY = AxisAlignedBB.maxY + 0.001;
        final int x0 = MathUtils.floorToInt(AxisAlignedBB.minX);
        final int x2 = MathUtils.ceilDoubleToInt(AxisAlignedBB.maxX);
        final int y0 = MathUtils.floorToInt(AxisAlignedBB.maxY);
        final int y2 = MathUtils.ceilDoubleToInt(mY);
        final int z0 = MathUtils.floorToInt(AxisAlignedBB.minZ);
        final int z2 = MathUtils.ceilDoubleToInt(AxisAlignedBB.maxZ);
        boolean flag = false;
        final MutableVec3 blockpos = new MutableVec3();
        for (int y3 = y0; y3 < y2; ++y3) {
            for (int z3 = z0; z3 < z2; ++z3) {
                for (int x3 = x0; x3 < x2; ++x3) {
                    blockpos.setComponents(x3, y3, z3);
                    final FluidState FluidState = this.level.getSnapshot(blockpos);
                    if (FluidState.isPathfindable(FluidTags.water)) {
                        if (mY < blockpos.getY() + FluidState.getShadeBrightness(this.level, blockpos)) {
                            if (!FluidState.isSelfContained()) {
                                return WaterState.UNDER_FLOWING_WATER;
                            }
                            flag = true;
                        }
                    }
                }
            }
        }
        if (flag) {
            return WaterState.UNDER_WATER;
        }
        return null;
    }
    
    // Also caches the water level or the ground friction found while checking.
    private WaterState getStatus() {
        final WaterState underwaterStatus = this.checkUnderwaterStatus();
        if (underwaterStatus != null) {
            // A covered boat treats its own top as the water level.
            this.maxWaterLevel = this.getBoundingBox().maxY;
            return underwaterStatus;
        }
        if (this.updateMaxWaterLevel()) {
            return WaterState.IN_WATER;
        }
        final float friction = this.getBuoyancy();
        // When no block overlaps the slab, `getBuoyancy` returns 0/0, which is NaN. NaN fails this
        // comparison, so the result is `IN_AIR`.
        if (friction > 0.0f) {
            this.groundFriction = friction;
            return WaterState.ON_LAND;
        }
        return WaterState.IN_AIR;
    }
    
    @Override
    public Vector3 getRelativePortalPosition(final Axis axis, final BlockEntry rectangle) {
        return LivingEntity.resetPortalPosition(super.getRelativePortalPosition(axis, rectangle));
    }
    
    /**
     * On the client, `paddleSpeed` rises by 0.05 per tick while paddle time is positive and falls
     * by 0.1 otherwise. From 0 it reaches 1 after 20 ticks, and from 1 it returns to 0 in 10
     * ticks. The wobble is 10 times the sine of half the level value, scaled by `paddleSpeed`.
     */
    private void updatePaddles() {
        if (this.level.isClientSide) {
            final int i = this.getPaddleTime();
            if (i > 0) {
                this.paddleSpeed += 0.05f;
            }
            else {
                this.paddleSpeed -= 0.1f;
            }
            this.paddleSpeed = MathUtils.clampFloat(this.paddleSpeed, 0.0f, 1.0f);
            this.prevWobble = this.wobble;
            this.wobble = 10.0f * (float)Math.sin(0.5f * this.level.getSeed()) * this.paddleSpeed;
        }
        else {
            // The countdown survives a tick only if onAboveBubbleColumn set wasHit since the last
            // tick. Otherwise the paddle time drops to 0, so the effect below needs 60 consecutive
            // calls.
            if (!this.wasHit) {
                this.setPaddleTime(0);
            }
            // Paddle time starts at 60 from `onAboveBubbleColumn` and drops by one per tick. The
            // launch below runs on the tick it reaches 0.
            int i = this.getPaddleTime();
            if (i > 0) {
                --i;
                this.setPaddleTime(i);
                if (60 - i - 1 > 0 && i == 0)
                {
                	setPaddleTime(0);
                    final Vector3 vec3 = this.getDeltaMovement();
                    // A broken boat is pushed down by 0.7 and removed. Any other boat keeps its
                    // horizontal motion and gets upward velocity: 2.7 when a player rides,
                    // otherwise 0.6.
                    if (this.brokenBoat) {
                        this.setDeltaMovement(vec3.add(0.0, -0.7, 0.0));
                        this.discard();
                    }
                    else {
                        final double d0 = vec3.x;
                        final double d2 = this.hasPassenger(passenger -> passenger instanceof Player) ? 2.7 : 0.6;
                        this.setDeltaMovement(d0, d2, vec3.z);
                    }
                }
                // Clears the flag, so the next tick needs a fresh bubble-column call to keep
                // counting.
                this.wasHit = false;
            }
        }
    }
    
    @Nullable
    public ConfigHolder getPaddleSound() {
        // Calls `getStatus` again, which also refreshes the cached water level or ground friction.
        // Any water state maps to the water sound, land maps to the land sound, and air gives no
        // sound.
        switch (this.getStatus()) {
            case UNDER_FLOWING_WATER:
            case UNDER_WATER:
            case IN_WATER: {
                return SoundEventKeys.ENTITY_BOAT_PADDLE_WATER;
            }
            case ON_LAND: {
                return SoundEventKeys.ENTITY_BOAT_PADDLE_LAND;
            }
            default: {
                return null;
            }
        }
    }
    
    /**
     * Builds a slab 0.001 tall directly below the box and scans a block range one block wider on
     * every side. Blocks are counted when their collision shape overlaps the slab, and their
     * friction values are averaged, with carpet blocks ignored. For example, a box with x from 0.2
     * to 1.5 scans columns -1 through 2, where -1 and 2 are edge columns.
     */
    public float getBuoyancy() {
        final BoundingBox AxisAlignedBB = this.getBoundingBox();
        final BoundingBox AxisAlignedBB2 = new BoundingBox(AxisAlignedBB.minX, AxisAlignedBB.minY - 0.001, AxisAlignedBB.minZ, AxisAlignedBB.maxX, AxisAlignedBB.minY, AxisAlignedBB.maxZ);
        final int x0 = MathUtils.floorToInt(AxisAlignedBB2.minX) - 1;
        final int x2 = MathUtils.ceilDoubleToInt(AxisAlignedBB2.maxX) + 1;
        final int y0 = MathUtils.floorToInt(AxisAlignedBB2.minY) - 1;
        final int y2 = MathUtils.ceilDoubleToInt(AxisAlignedBB2.maxY) + 1;
        final int z0 = MathUtils.floorToInt(AxisAlignedBB2.minZ) - 1;
        final int z2 = MathUtils.ceilDoubleToInt(AxisAlignedBB2.maxZ) + 1;
        final VoxelShape VoxelShape2 = RegionOps.fromBounds(AxisAlignedBB2);
        float f = 0.0f;
        int i = 0;
        final MutableVec3 blockpos$Mutable = new MutableVec3();
        for (int x3 = x0; x3 < x2; ++x3) {
            final boolean flag = x3 == x0 || x3 == x2 - 1;
            for (int z3 = z0; z3 < z2; ++z3) {
                final boolean flag2 = z3 == z0 || z3 == z2 - 1;
                int j = (flag?1:0) + (flag2?1:0);
                // Skip the corner columns of the enlarged area.
                if (j != 2) {
                    for (int y3 = y0; y3 < y2; ++y3) {
                        // Interior columns are checked on every layer. Edge columns skip the
                        // lowest and highest layer of the range.
                        if (j <= 0 || (y3 != y0 && y3 != y2 - 1)) {
                            blockpos$Mutable.setComponents(x3, y3, z3);
                            final BlockState BlockState = this.level.getState(blockpos$Mutable);
                            if (!(BlockState.getBlock() instanceof CarpetBlock)) {
                                final VoxelShape VoxelShape3 = BlockState.getCollisionShape(this.level, blockpos$Mutable).offset(x3, y3, z3);
                                if (RegionOps.overlaps(VoxelShape3, VoxelShape2, BoolOp.AND)) {
                                    ++i;
                                    f += BlockState.getBlock().getFriction();
                                }
                            }
                        }
                    }
                }
            }
        }
        return f / i;
    }
    
    /**
     * A locally controlled boat drops any pending interpolation and records its current position
     * as the packet position.
     */
    private void lerpPosition() {
        if (this.isControlledByLocalInstance()) {
            this.lerpSteps = 0;
            this.setPacketCoordinates(this.getX(), this.getY(), this.getZ());
        }
        if (this.lerpSteps > 0) {
            // Each tick moves 1/`lerpSteps` of the remaining distance. Starting with 10 steps this
            // moves in equal parts, so going from x 0 to 10 reaches 1, then 2, and lands exactly
            // on 10 at the last step.
            final double d0 = this.getX() + (this.lerpX - this.getX()) / this.lerpSteps;
            final double d2 = this.getY() + (this.lerpY - this.getY()) / this.lerpSteps;
            final double d3 = this.getZ() + (this.lerpZ - this.getZ()) / this.lerpSteps;
            // Wrapping makes the boat turn the short way. Going from 170 to -170 gives a
            // difference of 20 degrees, not -340.
            final double d4 = MathUtils.wrapDegrees(this.lerpYaw - this.getYRot());
            this.setYRot(this.getYRot() + (float)d4 / this.lerpSteps);
            this.setXRot(this.getXRot() + (float)(this.lerpPitch - this.getXRot()) / this.lerpSteps);
            --this.lerpSteps;
            this.setPos(d0, d2, d3);
            this.setRot(this.getYRot(), this.getXRot());
        }
    }
    
    public void setDamageTaken(final float index) {
        this.entityData.set(Boat.DAMAGE_TAKEN, index);
    }
    
    public float getDamageTaken() {
        return (Float) this.entityData.get(Boat.DAMAGE_TAKEN);
    }
    
    public void setRockingTime(final int time) {
        this.entityData.set(Boat.ROCKING_TIME, time);
    }
    
    public int getRockingTime() {
        return (Integer) this.entityData.get(Boat.ROCKING_TIME);
    }
    
    public void setHitTimer(final int timeSinceHit) {
        this.entityData.set(Boat.HIT_TIMER, timeSinceHit);
    }
    
    public int getHitTimer() {
        return (Integer) this.entityData.get(Boat.HIT_TIMER);
    }
    
    public void setBoatType(final BoatType boatType) {
        // The type is synced as its ordinal, and `getBoatType` maps it back with `fromIndex`.
        this.entityData.set(Boat.BOAT_TYPE, boatType.ordinal());
    }
    
    public BoatType getBoatType() {
        return BoatType.fromIndex((Integer) this.entityData.get(Boat.BOAT_TYPE));
    }
    
    @Override
    public boolean canBeCollidedWith() {
        return !this.noPhysics;
    }
    
    public boolean isPaddling(final int side) {
        // Side 0 reads the left flag and any other value reads the right flag. A paddle counts as
        // active only while there is also a controlling passenger.
        return (Boolean) this.entityData.get((side == 0) ? Boat.LEFT_PADDLE : Boat.RIGHT_PADDLE) && this.getControllingPassenger() != null;
    }
    
    public float getInterpolatedWobble(final float partialTicks) {
        return MathUtils.lerpFloat(partialTicks, this.prevWobble, this.wobble);
    }
    
    @Override
    public boolean canCollideWith(final Entity entity) {
        return canCollideWith(this, entity);
    }
    
    @Override
    public void positionRider(final Entity entityIn) {
        if (this.hasPassenger(entityIn)) {
            float f = 0.0f;
            double d0 = 0.0;
            if (this.noPhysics) {
                // Without physics a tiny fixed offset is used instead of the riding offsets.
                d0 = 0.009999999776482582;
            }
            else {
                d0 = this.getPassengersRidingOffset();
            }
            final float f1 = (float)(d0 + entityIn.getMyRidingOffset());
            if (this.getPassengers().size() > 1) {
                final int i = this.getPassengers().indexOf(entityIn);
                if (i == 0) {
                    f = 0.2f;
                }
                else {
                    f = -0.6f;
                }
                if (entityIn instanceof BreedableMob) {
                    f += 0.2;
                }
            }
            final Vector3 vec3d = new Vector3(f, 0.0, 0.0).rotateY(-this.getYRot() * MathUtils.DEG_TO_RAD_F - 1.5707964f);
            entityIn.setPos(this.getX() + vec3d.x, this.getY() + f1, this.getZ() + vec3d.z);
            // Riders turn by the same amount the boat turned this tick, then are clamped to the
            // boat's facing.
            entityIn.setYRot(entityIn.getYRot() + this.turnSpeed);
            entityIn.setYBodyRot(entityIn.getYBodyRot() + this.turnSpeed);
            this.updatePassengerRotation(entityIn);
            if (entityIn instanceof BreedableMob && this.getPassengers().size() > 1) {
                // In a full boat, a `BreedableMob` is turned 90 or 270 degrees depending on
                // whether its id is even, so it faces sideways.
                final int k = (entityIn.getId() % 2 == 0) ? 90 : 270;
                entityIn.setYHeadRot(((BreedableMob)entityIn).yHeadRot + k);
                entityIn.setYBodyRot(entityIn.getYBodyRot() + k);
            }
        }
    }
    
    @Override
    public ActionResult interact(final Player player, final HandSlot hand) {
        // Crouching players do not board, and a boat whose `ticksOutOfWater` has reached 60
        // refuses riders.
        if (player.isCrouching()) {
            return ActionResult.PASS;
        }
        if (this.ticksOutOfWater >= 60.0f) {
            return ActionResult.PASS;
        }
        if (!this.level.isClientSide) {
            // Only the server actually seats the player. The client returns `SUCCESS` without
            // changing anything.
            return (player.startRiding(this) ? ActionResult.CONSUME : ActionResult.PASS);
        }
        return ActionResult.SUCCESS;
    }
    
    @Override
    public void animateHurt() {
        // Flips the rocking direction and restarts the 10-tick hit timer.
        this.setRockingTime(-this.getRockingTime());
        this.setHitTimer(10);
        this.setDamageTaken(this.getDamageTaken() * 11.0f);
    }
    
    @Override
    public boolean isPickable() {
        return true;
    }
    
    @Override
    public boolean isPushable() {
        return true;
    }
    
    @Override
    public void lerpTo(final double x, final double y, final double z, final float yaw, final float pitch, final int posRotationIncrements, final boolean teleport) {
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYaw = yaw;
        this.lerpPitch = pitch;
        this.lerpSteps = 10;
    }
    
    @Override
    public void tick() {
        // The status is computed first so every later step in this tick sees the current state.
        // The old value is kept for the air-to-water check in `applyGravity`.
        this.previousStatus = this.waterStatus;
        this.waterStatus = this.getStatus();
        // Counts consecutive ticks in either covered state and resets otherwise. On the server the
        // boat is removed once the count reaches 60.
        if (this.waterStatus == WaterState.UNDER_WATER || this.waterStatus == WaterState.UNDER_FLOWING_WATER) {
            final float ticksOutOfWater = this.ticksOutOfWater + 1.0f;
            this.ticksOutOfWater = ticksOutOfWater;
        }
        else {
            final float f = 0.0f;
            this.ticksOutOfWater = f;
        }
        if (!this.level.isClientSide && this.ticksOutOfWater >= 60.0f) {
            this.discard();
        }
        // Both values decay by 1 per tick. A hit of 2 adds 20 damage, which fades back to 0 after
        // 20 ticks.
        if (this.getHitTimer() > 0) {
            this.setHitTimer(this.getHitTimer() - 1);
        }
        if (this.getDamageTaken() > 0.0f) {
            this.setDamageTaken(this.getDamageTaken() - 1.0f);
        }
        super.tick();
        this.lerpPosition();
        // Only the side that controls the boat simulates it. It applies state-based gravity and
        // friction, then on the client adds paddle thrust and reports the paddle flags to the
        // server, then moves by the resulting velocity.
        if (this.isControlledByLocalInstance()) {
            if (!(this.getVehicle() instanceof Player)) {
                this.setPaddleState(false, false);
            }
            this.applyGravity();
            if (this.level.isClientSide) {
                this.applyPaddleForce();
                this.level.sendPacketToServer(new FlagsPacket(this.isPaddling(0), this.isPaddling(1)));
            }
            this.move(MoverType.SELF, this.getDeltaMovement());
        }
        else {
            // The side that does not control the boat keeps zero velocity and relies on
            // interpolation for movement.
            this.setDeltaMovement(Vector3.ZERO);
        }
        this.updatePaddles();
        for (int i = 0; i <= 1; ++i) {
            if (this.isPaddling(i)) {
                final ConfigHolder sound;
                final float angle = this.paddlePositions[i];
                // Plays the paddle sound once per stroke, when the paddle dips in.
                if (angle % MathUtils.TWO_PI_F <= 0.7853981852531433 && (angle + 0.39269909262657166) % 6.2831854820251465 >= 0.7853981852531433 && (sound = this.getPaddleSound()) != null) {
                    final Vector3 vec3 = this.getViewVector(1.0f);
                    // The sound is placed beside the boat, perpendicular to its view direction: on
                    // one side for index 1 and the other side for index 0. The pitch varies from
                    // 0.8 to 1.2.
                    final double d1 = (i == 1) ? (-vec3.z) : vec3.z;
                    final double d2 = (i == 1) ? vec3.x : (-vec3.x);
                    this.level.playSound((Player) null, this.getX() + d1, this.getY(), this.getZ() + d2, sound, this.getSoundSource(), 1.0f, 0.8f + 0.4f * this.random.nextFloat());
                    this.level.sendToPlayer(this.getControllingPassenger(), Hand.SPLASH_EVENT, new BlockPos(this.getX() + d1, this.getY(), this.getZ() + d2));
                }
                
                final float f = this.paddlePositions[i];
                // The angle is never wrapped. The modulo checks above cope with its growth.
                this.paddlePositions[i] = (float)(f + 0.39269909262657166);
                
            }
            else {
                this.paddlePositions[i] = 0.0f;
            }
        }
        this.checkInsideBlocks();
        // The search box is widened by 0.2 horizontally and shrunk by 0.01 vertically.
        List<Entity> list = this.level.getEntitiesInBox(this, this.getBoundingBox().inflate(0.20000000298023224, -0.009999999776482582, 0.20000000298023224), EntityPredicates.isPushableBy(this));
        if (!list.isEmpty()) {
            // On the server, when no player steers, a qualifying entity boards the boat instead of
            // being pushed. It must be a living entity that is not a monster or player, is not
            // already riding, and is narrower than the boat. The seat count is rechecked for each
            // entity, so one pass can fill both seats.
            boolean flag = !this.level.isClientSide && !(this.getControllingPassenger() instanceof Player);
            for (int i = 0; i < list.size(); ++i) {
                final Entity entity = list.get(i);
                // An entity that carries this boat is neither boarded nor pushed.
                if (!entity.hasPassenger(this)) {
                    if (flag && this.getPassengers().size() < 2 && !entity.isPassenger() && entity.getBbWidth() < this.getBbWidth() && entity instanceof LivingEntity && !(entity instanceof AbstractMonster) && !(entity instanceof Player)) {
                        entity.startRiding(this);
                    }
                    else {
                        this.push(entity);
                    }
                }
            }
        }
    }
    
    /**
     * The paddles are worked only while someone rides the boat.
     */
    private boolean canRow() {
        return this.isVehicle();
    }

    /**
     * Each held turn key adds 1 to `turnSpeed`, which `applyGravity` decays first on each tick. In
     * water, at 0.9, a held key settles at 10 degrees of turn per tick.
     */
    private void applyPaddleForce() {
        if (this.canRow()) {
            float f = 0.0f;
            if (this.leftKeyDown) {
                this.turnSpeed += -1.0f;
            }
            if (this.rightKeyDown) {
                this.turnSpeed += 1.0f;
            }
            // Turning alone gives a small 0.005 thrust. Forward adds 0.04 and back subtracts
            // 0.005, so forward plus back yields 0.035.
            if (this.rightKeyDown != this.leftKeyDown && !this.forwardKeyDown && !this.backKeyDown) {
                f += 0.005f;
            }
            this.setYRot(this.getYRot() + this.turnSpeed);
            if (this.forwardKeyDown) {
                f += 0.04f;
            }
            if (this.backKeyDown) {
                f -= 0.005f;
            }
            // Thrust follows the yaw. At yaw 0, a thrust of 0.04 adds 0.04 to z. At yaw 90 it adds
            // -0.04 to x.
            this.setDeltaMovement(this.getDeltaMovement().add(MathUtils.fastSinUnwrapped(-this.getYRot() * MathUtils.DEG_TO_RAD_F) * f, 0.0, MathUtils.fastCos(this.getYRot() * MathUtils.DEG_TO_RAD_F) * f));
            // The right key or forward works the left paddle flag, and the left key or forward
            // works the right paddle flag.
            final boolean flag2 = (this.rightKeyDown && !this.leftKeyDown) || this.forwardKeyDown;
            final boolean flag3 = (this.leftKeyDown && !this.rightKeyDown) || this.forwardKeyDown;
            this.setPaddleState(flag2, flag3);
        }
    }
    
    /**
     * Scans rows upward from the box top. For each row it takes the highest water height across
     * the columns and stops early once a full block of 1 is found. It returns the first row that
     * is not full as Y plus that height, or the end of the range plus 1 when every row is full.
     * Example: with `maxY` 62.6 and `lastYd` -0.5, rows 62 and 63 are scanned. If row 62 is full
     * and row 63 is dry, the result is 63.
     */
    public float getSurfaceGroundY() {
        final BoundingBox axisalignedbb = this.getBoundingBox();
        final int x0 = MathUtils.floorToInt(axisalignedbb.minX);
        final int x2 = MathUtils.ceilDoubleToInt(axisalignedbb.maxX);
        final int y0 = MathUtils.floorToInt(axisalignedbb.maxY);
        final int y2 = MathUtils.ceilDoubleToInt(axisalignedbb.maxY - this.lastYd);
        final int z0 = MathUtils.floorToInt(axisalignedbb.minZ);
        final int z2 = MathUtils.ceilDoubleToInt(axisalignedbb.maxZ);
        final MutableVec3 blockpos$Mutable = new MutableVec3();
        for (int y3 = y0; y3 < y2; ++y3) {
            float liquidLevel = 0.0f;
            for (int x3 = x0; x3 < x2; ++x3) {
                for (int z3 = z0; z3 < z2; ++z3) {
                    blockpos$Mutable.setComponents(x3, y3, z3);
                    final FluidState FluidState = this.level.getSnapshot(blockpos$Mutable);
                    if (FluidState.isPathfindable(FluidTags.water)) {
                        liquidLevel = Math.max(liquidLevel, FluidState.getShadeBrightness(this.level, blockpos$Mutable));
                    }
                    if (liquidLevel >= 1.0f) {
                        break;
                    }
                }
                if (liquidLevel >= 1.0f) {
                    break;
                }
            }
            if (liquidLevel < 1.0f) {
                return blockpos$Mutable.getY() + liquidLevel;
            }
        }
        return y2 + 1;
    }
    
    /**
     * The default vertical change is gravity of -0.04, or 0 when gravity is off, and `d3` carries
     * any buoyancy push.
     */
    private void applyGravity() {
        double d0 = -0.03999999910593033;
        double d2 = this.isNoGravity() ? 0.0 : -0.03999999910593033;
        double d3 = 0.0;
        this.slipperiness = 0.05f;
        // On the tick the boat drops from air into any water state, it snaps so its bottom sits
        // 0.101 below the surface Y from `getSurfaceGroundY`. Vertical motion is zeroed, the state
        // is forced to `IN_WATER`, and no friction is applied on that tick.
        if (this.previousStatus == WaterState.IN_AIR && this.waterStatus != WaterState.IN_AIR && this.waterStatus != WaterState.ON_LAND) {
            this.maxWaterLevel = this.getY(1.0);
            this.setPos(this.getX(), this.getSurfaceGroundY() - this.getBbHeight() + 0.101, this.getZ());
            this.setDeltaMovement(this.getDeltaMovement().multiply(1.0, 0.0, 1.0));
            this.lastYd = 0.0;
            this.waterStatus = WaterState.IN_WATER;
        }
        else {
            if (this.waterStatus == WaterState.IN_WATER) {
                // Buoyancy grows with how far the water level is above the boat's Y, relative to
                // its height. With a level 0.3 above Y and a height of 0.6, `d3` is 0.5.
                d3 = (this.maxWaterLevel - this.getY()) / this.getBbHeight();
                this.slipperiness = 0.9f;
            }
            else if (this.waterStatus == WaterState.UNDER_FLOWING_WATER) {
                d2 = -7.0E-4;
                this.slipperiness = 0.9f;
            }
            else if (this.waterStatus == WaterState.UNDER_WATER) {
                d3 = 0.009999999776482582;
                this.slipperiness = 0.45f;
            }
            else if (this.waterStatus == WaterState.IN_AIR) {
                this.slipperiness = 0.9f;
            }
            else if (this.waterStatus == WaterState.ON_LAND) {
                // Ground friction comes from the average computed in `getBuoyancy` for this tick.
                this.slipperiness = this.groundFriction;
                if (this.getControllingPassenger() instanceof Player) {
                    this.groundFriction /= 2.0f;
                }
            }
            final Vector3 vec3 = this.getDeltaMovement();
            this.setDeltaMovement(vec3.x * this.slipperiness, vec3.y + d2, vec3.z * this.slipperiness);
            // The turn speed decays by the same factor as the horizontal motion.
            this.turnSpeed *= this.slipperiness;
            if (d3 > 0.0) {
                final Vector3 vec4 = this.getDeltaMovement();
                // Buoyancy is added after gravity, then vertical speed is damped by 0.75. With
                // `d3` at 0.5 this adds about 0.031 before the damping.
                this.setDeltaMovement(vec4.x, (vec4.y + d3 * 0.06153846016296973) * 0.75, vec4.z);
            }
        }
    }
    
    @Override
    public boolean hurt(final DamageSource damageSource, final float amount) {
        if (this.isInvulnerableTo(damageSource)) {
            return false;
        }
        if (this.level.isClientSide || this.noPhysics) {
            return true;
        }
        this.setRockingTime(-this.getRockingTime());
        this.setHitTimer(10);
        this.setDamageTaken(this.getDamageTaken() + amount * 10.0f);
        this.markHurt();
        this.gameEvent(Hand.HURT_EVENT, damageSource.getDirectEntity());
        final boolean flag = damageSource.getDirectEntity() instanceof Player && ((Player)damageSource.getDirectEntity()).getAbilities().instabuild;
        if (flag || this.getDamageTaken() > 40.0f) {
            if (!flag && this.level.getWorldData().getBoolean(GameRules.doEntityDrops)) {
                this.spawnAtLocation(this.getBoatMaterial());
            }
            this.discard();
        }
        return true;
    }
    
    @Override
    public void onAboveBubbleColumn(final boolean destroyedBoat) {
        if (!this.level.isClientSide) {
            this.wasHit = true;
            this.brokenBoat = destroyedBoat;
            if (this.getPaddleTime() == 0) {
                this.setPaddleTime(60);
            }
        }
        this.level.addParticle(ParticleTypes.BOAT_BREAK, this.getX() + this.random.nextFloat(), this.getY() + 0.7, this.getZ() + this.random.nextFloat(), 0.0, 0.0, 0.0);
        if (this.random.nextInt(20) == 0) {
            this.level.playLocalSound(this.getX(), this.getY(), this.getZ(), this.getSwimSplashSound(), this.getSoundSource(), 1.0f, 0.8f + 0.4f * this.random.nextFloat(), false);
        }
        this.gameEvent(Hand.SPLASH_EVENT, this.getControllingPassenger());
    }
    
    @Override
    public void push(final Entity entity) {
        if (entity instanceof Boat) {
            if (entity.getBoundingBox().minY < this.getBoundingBox().maxY) {
                super.push(entity);
            }
        }
        else if (entity.getBoundingBox().minY <= this.getBoundingBox().minY) {
            super.push(entity);
        }
    }
    
    @Override
    public void onPassengerTurned(final Entity passenger) {
        this.updatePassengerRotation(passenger);
    }
    
    /**
     * Keeps the rider's yaw within 105 degrees of the boat's yaw. With the boat at 0 and the rider
     * at 150, the rider is set to 105. The old yaw shifts by the same -45 so no interpolation jump
     * appears.
     */
    public void updatePassengerRotation(final Entity passenger) {
        passenger.setYHeadRot(this.getYRot());
        final float currentRotation = passenger.getYRot();
        final float diff = MathUtils.wrapDegreesFloat(currentRotation - this.getYRot());
        final float finalDiff = MathUtils.clampFloat(diff, -105.0f, 105.0f);
        passenger.yRotO += finalDiff - diff;
        final float finalRotation = currentRotation + finalDiff - diff;
        passenger.setYRot(finalRotation);
        passenger.setYBodyRot(passenger.getYRot());
    }
    
    public Item getBoatMaterial() {
        // Each listed wood type maps to its boat item, and every other type gives the oak boat.
        switch (this.getBoatType()) {
            case SPRUCE: {
                return ItemRegistry.SPRUCE_BOAT;
            }
            case BIRCH: {
                return ItemRegistry.BIRCH_BOAT;
            }
            case JUNGLE: {
                return ItemRegistry.JUNGLE_BOAT;
            }
            case ACACIA: {
                return ItemRegistry.ACACIA_BOAT;
            }
            case DARK_OAK: {
                return ItemRegistry.DARK_OAK_BOAT;
            }
            default: {
                return ItemRegistry.OAK_BOAT;
            }
        }
    }
    
    @Override
    public void defineSynchedData() {
        // New boats start as oak with rocking time 1 and every timer and flag idle.
        this.entityData.define(Boat.HIT_TIMER, 0);
        this.entityData.define(Boat.ROCKING_TIME, 1);
        this.entityData.define(Boat.DAMAGE_TAKEN, 0.0f);
        this.entityData.define(Boat.BOAT_TYPE, BoatType.OAK.ordinal());
        this.entityData.define(Boat.LEFT_PADDLE, false);
        this.entityData.define(Boat.RIGHT_PADDLE, false);
        this.entityData.define(Boat.PADDLE_TIME, 0);
    }
    
    @Override
    public ItemStack getPickResult() {
        return new ItemStack(this.getBoatMaterial());
    }
    
    @Override
    public void checkFallDamage(final double y, final boolean onGroundIn, final BlockState state, final BlockPos pos) {
        this.lastYd = this.getDeltaMovement().y;
        if (!this.isPassenger()) {
            if (onGroundIn) {
                if (this.fallDistance > 3.0f) {
                    // A landing after falling more than 3 that does not happen on land just clears
                    // the fall distance.
                    if (this.waterStatus != WaterState.ON_LAND) {
                        this.fallDistance = 0.0f;
                        return;
                    }
                    this.causeFallDamage(this.fallDistance, 1.0f, DamageSource.FALL);
                    // On the server, a hard landing on land removes the boat and, when drops are
                    // enabled, yields three of its type's block-set item and two sticks.
                    if (!this.level.isClientSide && !this.noPhysics) {
                        this.discard();
                        if (this.level.getWorldData().getBoolean(GameRules.doEntityDrops)) {
                            for (int i = 0; i < 3; ++i) {
                                this.spawnAtLocation(this.getBoatType().getBlockSet());
                            }
                            for (int j = 0; j < 2; ++j) {
                                this.spawnAtLocation(ItemRegistry.STICK);
                            }
                        }
                    }
                }
                this.fallDistance = 0.0f;
            }
            else if (!this.level.getSnapshot(this.getBlockPos().down()).isPathfindable(FluidTags.water) && y < 0.0) {
                this.fallDistance -= y;
            }
        }
    }
}
