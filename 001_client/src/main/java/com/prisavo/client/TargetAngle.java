/*
 * Look controller for a shulker that always reports pitch 0 and does nothing in updateRotation.
 * computeYaw turns the look target into a yaw around the face opposite the attached one.
 */
package com.prisavo.client;

import java.util.Optional;

public final class TargetAngle
extends LookController {
    public final Shulker target;

    @Override
    public Optional computePitch() {
        return Optional.of(Float.valueOf(0.0f));
    }

    @Override
    public void updateRotation() {
    }

    public TargetAngle(Shulker shulkerEntity, EquippedMob mobEntity) {
        super(mobEntity);
        this.target = shulkerEntity;
    }

    @Override
    public Optional computeYaw() {
        Direction3 direction = this.target.getAttachFace().getOpposite();
        Vector3f vector3f = Shulker.ORIGIN.copy();
        vector3f.rotateAround(direction.getRotation());
        BlockPos vec3i = direction.getNormal();
        Vector3f vector3f2 = new Vector3f((float)vec3i.getX(), (float)vec3i.getY(), (float)vec3i.getZ());
        // The face normal crossed with the rotated ORIGIN gives a second axis for measuring the
        // target offset.
        vector3f2.cross(vector3f);
        double d = this.wantedX - this.mob.getX();
        double d2 = this.wantedY - this.mob.getEyeY();
        double d3 = this.wantedZ - this.mob.getZ();
        Vector3f vector3f3 = new Vector3f((float)d, (float)d2, (float)d3);
        float f = vector3f2.dot(vector3f3);
        float f2 = vector3f.dot(vector3f3);
        // The yaw is the atan2 of the offset's projections on the two axes, converted from radians
        // to degrees; when both projections are near zero, the result is empty.
        if (Math.abs(f) > 1.0E-5f || Math.abs(f2) > 1.0E-5f) {
            return Optional.of(Float.valueOf((float)(MathUtils.fastAtan2(-f, f2) * 57.2957763671875)));
        }
        return Optional.empty();
    }
}
