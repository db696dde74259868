/*
 * Brain goal that requires the TARGET memory to be present and COOLDOWN to be absent. On start it
 * calls CombatHelper.setTimedTarget with the remembered target, a scale computed from the entity,
 * and the maximum range minus one. The goal continues while the entity is alive and
 * isWithinDistance holds for the minimum range plus one but not for the maximum range.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.function.Function;

public final class TargetApproachGoal extends CooldownGoal {

    private final ParticleCounter config;
    private final Function scaleFunction;

    public TargetApproachGoal(final ParticleCounter chargeRange, final Function scaleFunction) {
        super(ImmutableMap.of(MemoryKey.TARGET, PresenceState.VALUE_PRESENT, MemoryKey.COOLDOWN, PresenceState.VALUE_ABSENT));
        this.config = chargeRange;
        this.scaleFunction = scaleFunction;
    }

    public TargetApproachGoal(final ParticleCounter chargeRange, final float baseScale) {
        // Wraps the fixed scale in a function that ignores the entity.
        this(chargeRange, (Function<LivingEntity, Float>) entity -> baseScale);
    }

    @Override
    public void onStart(ServerLevel world, LivingEntity entity, long time) {
        // Casting to AgeableMob means any other kind of LivingEntity throws ClassCastException
        // here and in canContinue.
        applyEffect(world, (AgeableMob) entity, time);
    }

    private AgeableMob findTarget(final AgeableMob entity) {
        return (AgeableMob) entity.getBrain().getMemoryInternal(MemoryKey.TARGET).get();
    }

    @Override
    public boolean canContinue(ServerLevel serverWorld, LivingEntity entity) {
        return this.isValidTarget(serverWorld, (AgeableMob) entity);
    }

    public boolean isValidTarget(ServerLevel serverWorld, final AgeableMob entity) {
        if (!entity.isAlive()) {
            return false;
        }
        final AgeableMob target = findTarget(entity);
        // Example: with minimum range 2 and maximum range 5, isWithinDistance(target, 3) must be
        // true and isWithinDistance(target, 5) must be false.
        return entity.isWithinDistance(target, this.config.getMinRange() + 1) && !entity.isWithinDistance(target, this.config.getMaxRange());
    }

    public void applyEffect(final ServerLevel world, final AgeableMob entity, long time) {
        // scaleFunction is a raw Function, so its result is cast to Float; a function that returns
        // any other type throws ClassCastException.
        CombatHelper.setTimedTarget(entity, findTarget(entity), (Float) scaleFunction.apply(entity), this.config.getMaxRange()-1);
    }
}
