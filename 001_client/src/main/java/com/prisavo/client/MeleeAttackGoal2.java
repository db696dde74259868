package com.prisavo.client;

/**
 * The melee attack of a small animal that hunts: it walks to its target and hits it as
 * MeleeAttackGoal does.
 */
public final class MeleeAttackGoal2 extends MeleeAttackGoal {
    public MeleeAttackGoal2(EquippedMob mob) {
        // The callers give no speed or chase rule: the plainest are the mob's own speed and
        // keeping on after a target it can't see.
        super(mob, 1.0D, true);
    }
}
