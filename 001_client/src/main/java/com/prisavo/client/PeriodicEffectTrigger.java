/*
 * Behaviour goal for ranged mobs that, at most once per 80 ticks, copies the position held under
 * effectType into the TARGET memory as a SpawnEntry with radius and duration. It runs while that
 * position is in the mob's dimension and within amplifier of the mob; onStart and canContinue cast
 * the entity to RangedMob.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

public final class PeriodicEffectTrigger extends CooldownGoal {
    private long nextTick;
    private final int amplifier;
    private final int duration;
    private final float radius;
    private final MemoryKey effectType;

    public boolean matches(ServerLevel level, RangedMob entity) {
        Brain brain = entity.getBrain();


        Optional<GlobalPos> memory;
        return (memory = brain.getMemoryInternal(this.effectType)).isPresent() &&
                level.dimension() == memory.get().getDimension() &&
                memory.get()
                        .getPos()
                        .isWithinDistance(entity.position(), amplifier);
    }

    public void applyEffect(ServerLevel level, RangedMob entity, long time) {
        // nextTick starts at 0, so any positive time runs; after a run at time 100 the next one
        // needs a time above 180.
        if (time > this.nextTick) {
            Brain brain = entity.getBrain();
            // If effectType holds nothing, TARGET is left unchanged, but the cooldown still
            // advances.
            brain.getMemoryInternal(this.effectType).ifPresent(pos -> brain.setMemoryNullable(MemoryKey.TARGET, new SpawnEntry(((GlobalPos) pos).getPos(), this.radius, this.duration)));
            this.nextTick = time + 4 * 20L;
        }
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return this.matches(level, (RangedMob) entity);
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        this.applyEffect(level, (RangedMob) entity, time);
    }

    public PeriodicEffectTrigger(MemoryKey effectType, float radius, int duration, int amplifier) {
        super(ImmutableMap.of(MemoryKey.TARGET, PresenceState.REGISTERED, effectType, PresenceState.VALUE_PRESENT));
        this.effectType = effectType;
        this.radius = radius;
        this.duration = duration;
        this.amplifier = amplifier;
    }
}
