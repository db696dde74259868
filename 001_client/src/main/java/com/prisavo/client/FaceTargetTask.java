/*
 * Steers an entity straight at a target point with gravity off. A tick in MOVE_TO turns yaw and
 * pitch toward the point, sets vertical input from a speed attribute, then drops to WAIT. A later
 * tick in WAIT zeroes the inputs and restores gravity unless persistent.
 */
package com.prisavo.client;

public final class FaceTargetTask extends MovementController {
    private final boolean persistent;
    private final int turnSpeed;

    public FaceTargetTask(EquippedMob entity, int turnSpeed, boolean persistent) {
        super(entity);
        this.turnSpeed = turnSpeed;
        this.persistent = persistent;
    }

    @Override
    public void tick() {
        if (this.state == MoveMode.MOVE_TO) {
            // Set before the early return, so reaching the target also ends in WAIT.
            this.state = MoveMode.WAIT;
            this.entity.setNoGravity(true);
            double dx = this.targetX - this.entity.getX();
            double dy = this.targetY - this.entity.getY();
            double dz = this.targetZ - this.entity.getZ();
            double distSq = dx * dx + dy * dy + dz * dz;
            // Already at the target: stop moving
            if (distSq < 2.500000277905201E-7) {
                this.entity.setUpwardInput(0.0F);
                this.entity.setForwardInput(0.0F);
                return;
            }
            double yawRad = MathUtils.fastAtan2(dz, dx);
            // Radians to degrees, minus 90: a target straight along +z (dx 0) gives atan2 90 and
            // so yaw 0.
            float targetYaw = (float) (yawRad * 57.2957763671875) - 90.0F;
            this.entity.setYRot(this.turnTowards(this.entity.getYaw(), targetYaw, 90.0F));
            // Ground contact picks walking speed, otherwise flying speed, scaled by this move's
            // speed.
            float moveSpeed = (float) (this.speed * (this.entity.isOnGround() ? this.entity.getAttributeValue(Mobs.MOVEMENT_SPEED) : this.entity.getAttributeValue(Mobs.FLYING_SPEED)));

            this.entity.onFall(moveSpeed);
            double hDist = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dy) > 9.999999747378752E-6 || Math.abs(hDist) > 9.999999747378752E-6) {
                double pitchRad = MathUtils.fastAtan2(dy, hDist);
                // Negated so a target above gives negative pitch; dy equal to hDist gives -45.
                float targetPitch = (float) -(pitchRad * 57.2957763671875);
                this.entity.setPitch(this.turnTowards(this.entity.getPitch(), targetPitch, this.turnSpeed));
                this.entity.setUpwardInput(dy > 0.0 ? moveSpeed : -moveSpeed);
                return;
            }
        } else {
            if (!this.persistent) {
                this.entity.setNoGravity(false);
            }

            this.entity.setUpwardInput(0.0F);
            this.entity.setForwardInput(0.0F);
        }

    }
}
