package com.prisavo.client;

/**
 * The first target goal of a ChargeableMob: it turns on the mob that attacked it and, as
 * AlertNearbyGoal does once exclude() is called, hands that target on to the others of its kind
 * nearby that have none.
 */
public final class PolarBearHurtByTargetGoal extends AlertNearbyGoal {
    public PolarBearHurtByTargetGoal(ChargeableMob mob) {
        super(mob);
        this.exclude();
    }
}
