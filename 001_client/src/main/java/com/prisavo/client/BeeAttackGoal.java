package com.prisavo.client;

/**
 * The bee's melee attack: it runs only while the bee is angry and has not stung yet, since a bee
 * stings once.
 */
public final class BeeAttackGoal extends MeleeAttackGoal {
    private final PollinatingBee bee;

    public BeeAttackGoal(EquippedMob mob, PollinatingBee bee, double speed, boolean longMemory) {
        super(mob, speed, longMemory);
        this.bee = bee;
    }

    @Override
    public boolean canUse() {
        return super.canUse() && this.bee.isAngry() && !this.bee.hasStung();
    }

    @Override
    public boolean canContinueToUse() {
        return super.canContinueToUse() && this.bee.isAngry() && !this.bee.hasStung();
    }
}
