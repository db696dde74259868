/*
 * Player-targeting goal for a shulker that does nothing on peaceful and narrows its search box
 * along the axis of the face the shulker is attached to.
 */
package com.prisavo.client;

public final class RandomFlyGoal extends NearestAttackableTargetGoal {
    public final Shulker owner;

    public RandomFlyGoal(Shulker owner, Shulker shulker) {
        super(shulker, Player.class, true);
        this.owner = owner;
    }

    @Override
    public boolean canUse2() {
        // Difficulty is read from the owner's level, while the search box is built around the mob
        // passed to the superclass.
        if (this.owner.level.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        } else {
            return super.canUse2();
        }
    }

    @Override
    public BoundingBox getSearchBox(double distance) {
        Direction3 direction = ((Shulker)this.mob).getAttachFace();
        // The box reaches only 4 blocks along the attach axis. For example, distance 16 on an X
        // face gives inflate(4, 16, 16), and Y faces take the last branch.
        if (direction.getAxis() == Axis.X) {
            return this.mob.getBoundingBox().inflate(4.0D, distance, distance);
        } else {
            return direction.getAxis() == Axis.Z ? this.mob.getBoundingBox().inflate(distance, distance, 4.0D) : this.mob.getBoundingBox().inflate(distance, 4.0D, distance);
        }
    }
}
