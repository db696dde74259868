package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

/**
 * Turns the mob's head toward the position in its LOOK_TARGET memory for a random span between
 * the given minimum and maximum ticks, while the target can still be seen from the mob; the
 * memory is cleared when the task stops.
 */
public final class LookAroundTask extends CooldownGoal {
    public LookAroundTask(int minDuration, int maxDuration) {
        super(ImmutableMap.of(MemoryKey.LOOK_TARGET, PresenceState.VALUE_PRESENT), minDuration, maxDuration);
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long gameTime) {
        Optional target = entity.getBrain().getMemoryInternal(MemoryKey.LOOK_TARGET);
        return target.isPresent() && ((ScreenHandlerSource) target.get()).isUsableBy(entity);
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity entity, long gameTime) {
        entity.getBrain().getMemoryInternal(MemoryKey.LOOK_TARGET).ifPresent(target -> {
            Vector3 position = ((ScreenHandlerSource) target).getInventoryType();
            ((EquippedMob) entity).getLookControl().setLookAt(position.x, position.y, position.z);
        });
    }

    @Override
    public void onStop(ServerLevel level, LivingEntity entity, long gameTime) {
        entity.getBrain().eraseMemory(MemoryKey.LOOK_TARGET);
    }
}
