/*
 * Counts an integer brain memory down by one per tick while it stays positive, and erases it when
 * the behavior stops. The parent's start requirement needs the memory present, and shouldTick
 * keeps running only above zero. The cooldown check always answers false.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

public final class CountdownBehavior extends CooldownGoal {
    private final MemoryKey memoryType;

    public CountdownBehavior(MemoryKey memoryType)
    {
        super(ImmutableMap.of(memoryType, PresenceState.VALUE_PRESENT));
        this.memoryType = memoryType;
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long time) {
        Optional<Integer> optional = this.getMemoryValue(entity);
        if(!optional.isPresent() || (int)optional.get() <= 0)
        {
            return false;
        }
        return true;
    }

    @Override
    public void onStop(ServerLevel level, LivingEntity entity, long time) {
        entity.getBrain().eraseMemory(this.memoryType);
    }

    @Override
    public boolean isOnCooldown(long time)
    {
        return false;
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity entity, long time) {
        Optional<Integer> optional = this.getMemoryValue(entity);
        // get() relies on shouldTick having just seen a present value above zero; e.g. 3 is stored
        // back as 2.
        entity.getBrain().setMemoryNullable(this.memoryType, optional.get() - 1);
    }

    private Optional<Integer> getMemoryValue(LivingEntity entity) {
        return entity.getBrain().getMemoryInternal(this.memoryType);
    }
}
