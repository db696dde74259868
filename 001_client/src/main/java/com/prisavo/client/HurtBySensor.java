package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Remembers the damage the entity took last and, when a living entity caused it, that entity.
 * Both memories are erased once the entity no longer remembers the damage.
 */
public final class HurtBySensor extends TimedSearcher {
    @Override
    public Set getTargetClasses() {
        return ImmutableSet.of(MemoryKey.HURT_BY, MemoryKey.HURT_BY_ENTITY);
    }

    @Override
    public void onTimerFired(ServerLevel level, LivingEntity entity) {
        Brain brain = entity.getBrain();
        DamageSource source = entity.getLastDamageSource();
        if (source == null) {
            brain.eraseMemory(MemoryKey.HURT_BY);
            brain.eraseMemory(MemoryKey.HURT_BY_ENTITY);
            return;
        }
        brain.setMemoryNullable(MemoryKey.HURT_BY, source);
        Entity attacker = source.getTrueEntity();
        if (attacker instanceof LivingEntity) {
            brain.setMemoryNullable(MemoryKey.HURT_BY_ENTITY, attacker);
        } else {
            brain.eraseMemory(MemoryKey.HURT_BY_ENTITY);
        }
    }
}
