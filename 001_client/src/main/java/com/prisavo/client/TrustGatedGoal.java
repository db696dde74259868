package com.prisavo.client;

/**
 * Tempt goal that runs only when the parent's conditions hold and the mob is not trusting.
 */
public final class TrustGatedGoal extends TemptGoal {

    private final TrustingMob owner;

    public TrustGatedGoal(TrustingMob mob, double speed, Tileset tileset, boolean flag) {
        super(mob, speed, tileset, flag);
        this.owner = mob;
    }

    @Override
    public boolean canUse() {
        return super.canUse() && !owner.isTrusting();
    }
}
