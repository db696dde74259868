package com.prisavo.client;

/**
 * A variation of {@link MeleeAttackGoal} that only uses melee when the mob is in the {@code idle} state.
 */
public final class GatedGoal extends MeleeAttackGoal {
    private final GeneticAnimal owner;

    /**
     * Returns whether execution should begin.
     */
    @Override
    public boolean canUse() {
        // Idle is checked first, so the parent's canUse is evaluated only while idle.
        return this.owner.isIdle() && super.canUse();
    }

    public GatedGoal(GeneticAnimal owner, double speed, boolean longMemory) {
        super(owner, speed, longMemory);
        this.owner = owner;
    }
}
