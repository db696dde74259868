/*
 * Drives an EquippedMob as a state machine: strafe and moveTo record a request and mode, and tick
 * turns it into yaw, speed and movement input. STRAFE and MOVE_TO fall back to WAIT after one
 * tick, so callers repeat requests every tick to keep moving; JUMPING lasts until the entity lands
 * and moveTo leaves it in place.
 */
package com.prisavo.client;

public class MovementController implements Marker5 {

    public final EquippedMob entity;

    public MoveMode state = MoveMode.WAIT;

    public double speed;

    public float strafeX;

    public float strafeZ;


    /**
     * Square of epsilon (0.0005 squared); a MOVE_TO target nearer than this counts as reached.
     */
    public static final float minDistanceSq = 2.5000003e-07F;

    public static final float epsilon = 0.0005f;

    /**
     * Used as the largest yaw change, in degrees, MOVE_TO applies per tick.
     */
    public static final int maxPitch = 90;

    public double targetX;

    public double targetY;

    public double targetZ;


    public void strafe(float x, float z) {
        this.state = MoveMode.STRAFE;
        this.strafeX = x;
        this.strafeZ = z;
        // Strafing always uses a speed factor of 0.25, replacing any speed given to moveTo.
        this.speed = 0.25;
    }

    public double getTargetY() {
        return this.targetY;
    }

    public MovementController(EquippedMob entity) {
        this.entity = entity;
    }

    public void tick() {

        if (this.state == MoveMode.STRAFE) {

            float speed = (float) this.entity.getAttributeValue(Mobs.MOVEMENT_SPEED);

            float currentSpeed = (float) this.speed * speed;

            float targetX = this.strafeX;
            float targetZ = this.strafeZ;

            float len = MathUtils.sqrtFloat(targetX * targetX + targetZ * targetZ);

            // Shorter vectors are not scaled up: (3, 4) becomes 0.6 and 0.8 of the speed, while
            // (0.5, 0) keeps 0.5.
            if (len < 1.0f) {
                len = 1.0f;
            }

            float dirX = targetX * (currentSpeed / len);
            float dirZ = targetZ * (currentSpeed / len);

            float sinY = MathUtils.fastSinUnwrapped(this.entity.getYaw() * MathUtils.DEG_TO_RAD_F);
            float cosY = MathUtils.fastCos(this.entity.getYaw() * MathUtils.DEG_TO_RAD_F);

            // rotate the strafe vector by the entity's yaw
            float rotatedX = dirX * cosY - dirZ * sinY;
            float rotatedZ = dirZ * cosY + dirX * sinY;

            // The rotated vector only probes the ground ahead; if that block is not walkable,
            // forward input replaces the strafe.
            if (!isWalkable(rotatedX, rotatedZ)) {
                this.strafeX = 1.0f;
                this.strafeZ = 0.0f;
            }

            this.entity.onFall((float) this.speed * speed);
            this.entity.setForwardInput(this.strafeX);
            this.entity.setStrafeInput(this.strafeZ);

            this.state = MoveMode.WAIT;

        } else if (this.state == MoveMode.MOVE_TO) {



            // Reset first, so the move lasts one tick unless a jump below switches to JUMPING.
            this.state = MoveMode.WAIT;

            double dirX = this.targetX - this.entity.getX();
            double dirZ = this.targetZ - this.entity.getZ();
            double dirY = this.targetY - this.entity.getY();

            double lsq = dirX * dirX + dirY * dirY + dirZ * dirZ;

            if (lsq < minDistanceSq) {
                this.entity.setForwardInput(0.0F);
                return;
            }

            // Radians times 180/pi give degrees; after subtracting 90, a target along +Z gives 0
            // and one along +X gives -90.
            float rot = (float)(MathUtils.fastAtan2(dirZ, dirX) * 57.2957763671875) - 90.0F;

            this.entity.setYRot(this.turnTowards(this.entity.getYaw(), rot, (float) maxPitch));

            this.entity.onFall((float)(this.speed * this.entity.getAttributeValue(Mobs.MOVEMENT_SPEED)));

            BlockPos blockpos = this.entity.getBlockPos();
            BlockState blockState = this.entity.level.getBlockState(blockpos);
            VoxelShape shape = blockState.getCollisionShape(this.entity.level, blockpos);

            // Jump when the target is above step height and horizontally close (squared distance
            // under max(1, width)), or when the current block's collision top is above the feet
            // and it is no door or fence.
            if (dirY > this.entity.stepHeight && dirX * dirX + dirZ * dirZ < Math.max(1.0F, this.entity.getWidth()) || !shape.isEmpty() && this.entity.getY() < shape.max(Axis.Y) + (double)blockpos.getY() && !blockState.isEntityInBlock(BlockTags.DOORS) && !blockState.isEntityInBlock(BlockTags.FENCES)) {
                this.entity.getJumpControl().jump();
                this.state = MoveMode.JUMPING;
            }


        } else if (this.state == MoveMode.JUMPING) {

            this.entity.onFall((float)(this.speed * this.entity.getAttributeValue(Mobs.MOVEMENT_SPEED)));

            if (this.entity.isOnGround()) {
                this.state = MoveMode.WAIT;
            }
        } else {
            this.entity.setForwardInput(0.0F);
        }

    }

    public double getSpeed() {
        return this.speed;
    }

    /**
     * True only between moveTo and the next tick, which resets MOVE_TO.
     */
    public boolean isMoving() {
        if (this.state == MoveMode.MOVE_TO) {
            return true;
        }
        return false;
    }

    public double getTargetX() {
        return this.targetX;
    }

    /**
     * Without a navigator or chunk view the ground counts as walkable.
     */
    private boolean isWalkable(float dirX, float dirZ) {

        PathNavigator n = this.entity.getRootNavigation();

        if (n != null) {

            AbstractChunkView controller = n.getMoveControl();

            if (controller != null) {

                return controller.createRegion(
                    this.entity.level, 
                    MathUtils.floorToInt(this.entity.getX() + dirX),
                    this.entity.getBlockY(),
                    MathUtils.floorToInt(this.entity.getZ() + dirZ)
                ) == PathType.WALKABLE;
            }
        }
        return true;
    }

    public void moveTo(double tarX, double tarY, double tarZ, double speed) {
        this.targetX = tarX;
        this.targetY = tarY;
        this.targetZ = tarZ;
        this.speed = speed;
        if (this.state != MoveMode.JUMPING) {
            this.state = MoveMode.MOVE_TO;
        }
    }

    public double getTargetZ() {
        return this.targetZ;
    }

    public float turnTowards(float cur, float tar, float step) {

        float delta = tar - cur;

        float diff = MathUtils.wrapDegreesFloat(delta);

        if (diff > step) {
            diff = step;
        }
        if (diff < -step) {
            diff = -step;
        }

        // With step 90, cur 300 and a difference of 120 clamp to 390, which folds back to 30.
        cur += diff;

        if (cur < 0.0F) {
            cur += 360.0F;
        } else if (cur > 360.0F) {
            cur -= 360.0F;
        }

        return cur;
    }
    
}
