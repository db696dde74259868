/*
 * Behaviour goal for ranged mobs that, at most once per 180 ticks, stores a nearby target in the
 * TARGET memory. It stays active while the position remembered under effectType is in the mob's
 * dimension and within amplifier of the mob's position; onStart and canContinue cast the entity to
 * RangedMob, so any other entity throws ClassCastException.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

public final class CooldownEffectTrigger extends CooldownGoal {
    private long nextTick;
    private final int amplifier;
    private static final int SEARCH_RANGE = 8;
    /**
     * 9 * 20 gives 180 ticks between runs.
     */
    private static final int COOLDOWN_TICKS = 9 * 20;
    private final float radius;
    private static final int SEARCH_HEIGHT = 6;
    private final MemoryKey effectType;

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return this.matches(level, (RangedMob) entity);
    }

    public void applyEffect(ServerLevel level, RangedMob entity, long time) {
        // The comparison is strict: with nextTick at 280, time 280 is skipped and 281 runs;
        // nextTick starts at 0, so the first call with a positive time runs.
        if (time > this.nextTick) {
            Optional<Vector3> condition = Optional.ofNullable(SpellTargeting.findNearestTarget(entity, SEARCH_RANGE, SEARCH_HEIGHT));
            // When no target is found, an empty Optional is passed instead of a SpawnEntry.
            entity.getBrain().setMemoryInternal(MemoryKey.TARGET, condition.map(pos -> new SpawnEntry(pos, this.radius, 1)));
            this.nextTick = time + COOLDOWN_TICKS;
        }
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        this.applyEffect(level, (RangedMob) entity, time);
    }

    public boolean matches(ServerLevel level, RangedMob entity) {
        Brain brain = entity.getBrain();

        Optional<GlobalPos> memory;
        return (memory = brain.getMemoryInternal(this.effectType)).isPresent() &&
                level.dimension() == memory.get().getDimension() &&
                memory.get()
                        .getPos()
                        .isWithinDistance(entity.position(), amplifier);
    }

    public CooldownEffectTrigger(MemoryKey effectType, float radius, int amplifier) {
        super(ImmutableMap.of(MemoryKey.TARGET, PresenceState.REGISTERED, effectType, PresenceState.VALUE_PRESENT));
        this.effectType = effectType;
        this.radius = radius;
        this.amplifier = amplifier;
    }
}
