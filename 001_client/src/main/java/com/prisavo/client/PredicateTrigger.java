package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Starts an attack: while the mob has no attack target, passes the condition and the finder gives
 * it a target, that target becomes its attack target.
 */
public final class PredicateTrigger extends CooldownGoal {
    private final Predicate condition;
    private final Function targetFinder;

    public PredicateTrigger(Predicate condition, Function targetFinder) {
        super(ImmutableMap.of(MemoryKey.ATTACK_TARGET, PresenceState.VALUE_ABSENT));
        this.condition = condition;
        this.targetFinder = targetFinder;
    }

    public PredicateTrigger(Function targetFinder) {
        this((Predicate<LivingEntity>) entity -> true, targetFinder);
    }

    @Override
    public boolean canContinue(ServerLevel worldIn, LivingEntity livingEntity) {
        return this.condition.test(livingEntity) && ((Optional) this.targetFinder.apply(livingEntity)).isPresent();
    }

    @Override
    public void onStart(ServerLevel worldIn, LivingEntity livingEntityIn, long gameTimeIn) {
        ((Optional) this.targetFinder.apply(livingEntityIn)).ifPresent(target -> livingEntityIn.getBrain().setMemoryNullable(MemoryKey.ATTACK_TARGET, target));
    }
}
