/*
 * Brain behavior that moves a mob toward its attack target. It can run only while an attack target
 * is present, and when started it reads that target. If both CombatHelper checks pass, it erases
 * only the walk target. Otherwise it sets the look target to the attacker's target and sets a walk
 * target toward it, using a value that the stored function computes for the mob.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.function.Function;

public final class ThresholdSignal extends CooldownGoal {

    private static final int DELAY = 1;

    private final Function function;

    private void clearContinue(LivingEntity entity) {
        entity.getBrain().eraseMemory(MemoryKey.WALK_TARGET);
    }

    public ThresholdSignal(Function function) {
        // The attack target must hold a value, and the other three memories need only be
        // registered; update calls get() on the attack target without checking, relying on this
        // requirement.
        super(ImmutableMap.of(MemoryKey.WALK_TARGET, PresenceState.REGISTERED,
                MemoryKey.LOOK_TARGET, PresenceState.REGISTERED,
                MemoryKey.ATTACK_TARGET, PresenceState.VALUE_PRESENT,
                MemoryKey.VISIBLE_ENTITIES, PresenceState.REGISTERED));
        this.function = function;
    }

    public void update(ServerLevel level, EquippedMob mob, long data) {
        // Get target directly
        LivingEntity target = (LivingEntity) mob
                .getBrain().getMemoryInternal(MemoryKey.ATTACK_TARGET)
                .get();

        // When both checks pass, clear the walk target and return
        if (CombatHelper.isInTeam(mob, target) && CombatHelper.canHitTarget(mob, target, DELAY)) {
            // The look target from an earlier run is left in place here.
            clearContinue(mob);
            return;
        }

        applyOutput(mob, target);
    }

    public ThresholdSignal(float increment) {
        // This constructor creates a lambda that returns the fixed 'increment'
        this(entity -> increment);
    }

    private void applyOutput(LivingEntity entity, LivingEntity target) {
        var brain = entity.getBrain();

        brain.setMemoryNullable(MemoryKey.LOOK_TARGET,
                new EntityTracker3(target, true));

        // The function's result is cast to float, so it must return a Float or the cast throws
        // ClassCastException.
        SpawnEntry entry = new SpawnEntry(
                new EntityTracker3(target, false),
                (float) function.apply(entity),
                0);

        brain.setMemoryNullable(MemoryKey.WALK_TARGET, entry);
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long data) {
        update(level, (EquippedMob) entity, data);
    }
}
