/*
 * Melee attack goal that marks the owning skeleton aggressive while it runs: start sets the flag
 * and stop clears it.
 */
package com.prisavo.client;

public final class OwnedTaskWrapper extends MeleeAttackGoal {
    public final AbstractSkeleton owner;

    @Override
    public void stop() {
        super.stop();
        this.owner.setAggressive(false);
    }

    /**
     * The mob driving the goal and the mob whose flag is set are passed separately.
     */
    public OwnedTaskWrapper(AbstractSkeleton rangedAttackMob, RangedMob rangedAttackMob2, double d, boolean bl) {
        super(rangedAttackMob2, d, bl);
        this.owner = rangedAttackMob;
    }

    @Override
    public void start() {
        super.start();
        this.owner.setAggressive(true);
    }
}
