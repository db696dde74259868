package com.prisavo.client;

/**
 * SoldierEntity's name for its priority-1 goal: the caster's FishingHookGoal, which runs while spell
 * ticks are left and walks toward the target. Nothing is added to it.
 */
public final class OwnedAttack extends FishingHookGoal {
    public OwnedAttack(SpellCastingEntity caster) {
        super(caster);
    }
}
