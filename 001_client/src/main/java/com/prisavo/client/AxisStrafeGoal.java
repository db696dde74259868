package com.prisavo.client;

/**
 * The shulker's third target goal: besides players (RandomFlyGoal), it takes hostile mobs as
 * targets, searched in the same box that is thin along the axis of the face the shulker is
 * attached to.
 */
public final class AxisStrafeGoal extends NearestAttackableTargetGoal {

    public AxisStrafeGoal(Shulker shulker) {
        super(shulker, HostileMob.class, 10, true, false, null);
    }

    @Override
    public BoundingBox getSearchBox(double distance) {
        Direction3 direction = ((Shulker) this.mob).getAttachFace();
        if (direction.getAxis() == Axis.X) {
            return this.mob.getBoundingBox().inflate(4.0D, distance, distance);
        } else {
            return direction.getAxis() == Axis.Z ? this.mob.getBoundingBox().inflate(distance, distance, 4.0D) : this.mob.getBoundingBox().inflate(distance, 4.0D, distance);
        }
    }
}
