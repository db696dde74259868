package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

/**
 * Ends a pending action (the PENDING_ACTION flag that holds a mob in its ACTION activity,
 * SoldierBrainTasks) once the item it is after is gone or lies farther away than the range: the
 * flag is cleared, and the brain leaves the activity.
 */
public final class FlagCheckingCondition extends CooldownGoal {
    private final int range;

    public FlagCheckingCondition(int range) {
        super(ImmutableMap.of(MemoryKey.PENDING_ACTION, PresenceState.VALUE_PRESENT));
        this.range = range;
    }

    /**
     * Starts when the nearest item is missing or out of range; PredicateEffect walks to it within
     * the same range.
     */
    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        Optional item = entity.getBrain().getMemoryInternal(MemoryKey.NEAREST_ITEM);
        return !item.isPresent() || !((ItemEntity) item.get()).isNear(entity, this.range);
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
        entity.getBrain().eraseMemory(MemoryKey.PENDING_ACTION);
    }
}
