package com.prisavo.client;

/**
 * Which way the player wants to move this tick: the direction keys held, jump and sneak, and the
 * forward and sideways impulses (-1 to 1, left and forward positive) made from them. tick reads
 * them anew; slow movement, as when sneaking, scales the impulses down.
 */
public abstract class MovementInput {
    public float strafeImpulse;
    public float forwardImpulse;
    public boolean up;
    public boolean down;
    public boolean left;
    public boolean right;
    public boolean jumping;
    public boolean sneaking;

    public abstract void tick(boolean slow);

    public Vec2 getMoveVector() {
        return new Vec2(this.strafeImpulse, this.forwardImpulse);
    }

    public boolean hasForwardImpulse() {
        return this.forwardImpulse > 1.0E-5F;
    }
}
