package com.prisavo.client;

/**
 * The frightened flight of a ChargeableMob (PanicGoal). A grown mob answers a hit with its
 * AttackGoal, which shares priority 1, so only the young or a burning mob runs.
 */
public final class ProtectGoal extends PanicGoal {
    /** Flight speed; a plain value, a little faster than the mob's 1.25 charge. */
    private static final double FLEE_SPEED = 1.5D;

    public ProtectGoal(ChargeableMob mob) {
        super(mob, FLEE_SPEED);
    }

    @Override
    public boolean canUse() {
        return (this.mob.isBaby() || this.mob.isOnFire()) && super.canUse();
    }
}
