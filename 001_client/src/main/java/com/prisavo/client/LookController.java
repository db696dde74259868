package com.prisavo.client;

import java.util.Optional;

/**
 * Turns a mob's head toward the point it was told to look at. The point must be set again every
 * tick to keep looking; without one the head eases back to the body's direction.
 */
public class LookController {
    public final EquippedMob mob;
    public float yawSpeed;
    public float pitchSpeed;
    public boolean hasTarget;
    public double wantedX;
    public double wantedY;
    public double wantedZ;

    public LookController(EquippedMob mob) {
        this.mob = mob;
    }

    public void setLookAt(double x, double y, double z) {
        this.setLookAt(x, y, z, (float)this.mob.getHeadRotSpeed(), (float)this.mob.getHeadRotSpeed());
    }

    public void setLookAt(Entity entity, float yawSpeed, float pitchSpeed) {
        this.setLookAt(entity.getX(), entity.getEyeY(), entity.getZ(), yawSpeed, pitchSpeed);
    }

    public void setLookAt(double x, double y, double z, float yawSpeed, float pitchSpeed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yawSpeed = yawSpeed;
        this.pitchSpeed = pitchSpeed;
        this.hasTarget = true;
    }

    /**
     * Without a point to look at, a mob whose rotation may reset levels its head.
     */
    public void tick() {
        if (this.hasTarget) {
            this.hasTarget = false;
            this.computeYaw().ifPresent(yaw -> this.mob.yHeadRot = this.rotateTowards(this.mob.yHeadRot, (Float)yaw, this.yawSpeed));
            this.computePitch().ifPresent(pitch -> this.mob.setXRot(this.rotateTowards(this.mob.getXRot(), (Float)pitch, this.pitchSpeed)));
        } else {
            if (this.shouldResetRotation()) {
                this.mob.setXRot(0.0F);
            }
            this.mob.yHeadRot = this.rotateTowards(this.mob.yHeadRot, this.mob.yBodyRot, 10.0F);
        }
        this.updateRotation();
    }

    /**
     * While the mob walks a path, its head stays within its head turn range of its body.
     */
    public void updateRotation() {
        if (!this.mob.getRootNavigation().isDone()) {
            float range = (float)this.mob.getCombatTimeout();
            float offset = MathUtils.wrapDegreesFloat(this.mob.yHeadRot - this.mob.yBodyRot);
            this.mob.yHeadRot = this.mob.yBodyRot + MathUtils.clamp(offset, -range, range);
        }
    }

    public boolean hasTarget() {
        return this.hasTarget;
    }

    public boolean shouldResetRotation() {
        return true;
    }

    public double getWantedX() {
        return this.wantedX;
    }

    public double getWantedY() {
        return this.wantedY;
    }

    public double getWantedZ() {
        return this.wantedZ;
    }

    /**
     * The pitch that points the eyes at the wanted point, negative upward.
     */
    public Optional computePitch() {
        double dx = this.wantedX - this.mob.getX();
        double dy = this.wantedY - this.mob.getEyeY();
        double dz = this.wantedZ - this.mob.getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        return Math.abs(dy) <= 1.0E-5D && horizontal <= 1.0E-5D ? Optional.empty() : Optional.of((float)(-(MathUtils.fastAtan2(dy, horizontal) * 57.2957763671875D)));
    }

    /**
     * The yaw that faces the wanted point; empty when the point is straight above or below.
     */
    public Optional computeYaw() {
        double dx = this.wantedX - this.mob.getX();
        double dz = this.wantedZ - this.mob.getZ();
        return Math.abs(dz) <= 1.0E-5D && Math.abs(dx) <= 1.0E-5D ? Optional.empty() : Optional.of((float)(MathUtils.fastAtan2(dz, dx) * 57.2957763671875D) - 90.0F);
    }

    /**
     * Moves an angle toward a target angle by at most maxDelta degrees, the short way round.
     */
    public float rotateTowards(float from, float to, float maxDelta) {
        float delta = MathUtils.clamp(MathUtils.wrapDegreesFloat(to - from), -maxDelta, maxDelta);
        return from + delta;
    }
}
