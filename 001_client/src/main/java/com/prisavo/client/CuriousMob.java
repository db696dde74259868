package com.prisavo.client;

/**
 * A mob that now and then stops to look around (OrbitAroundGoal), but not while it pounces
 * (leaps off the ground) or crouches.
 */
public abstract class CuriousMob extends Fox {
    private boolean lookingAround;

    public CuriousMob(EntityType entityType, Level level) {
        super(entityType, level);
    }

    public void setLookingAround(boolean lookingAround) {
        this.lookingAround = lookingAround;
    }

    public boolean isLookingAround() {
        return this.lookingAround;
    }

    /** A pounce is a leap: the mob is off the ground and still rising. */
    public boolean isPouncing() {
        return !this.isOnGround() && this.getDeltaMovement().y > 0.0D;
    }
}
