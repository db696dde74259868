package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.function.Predicate;

/**
 * Brain task that forgets one memory once a test on the mob holds: it runs only while the memory
 * is present, and starting it erases the memory.
 */
public final class FilteredEffect extends CooldownGoal {
    private final Predicate predicate;
    private final MemoryKey memory;

    public FilteredEffect(Predicate predicate, MemoryKey memory) {
        super(ImmutableMap.of(memory, PresenceState.VALUE_PRESENT));
        this.predicate = predicate;
        this.memory = memory;
    }

    @Override
    public boolean canContinue(ServerLevel worldIn, LivingEntity livingEntity) {
        return this.predicate.test(livingEntity);
    }

    @Override
    public void onStart(ServerLevel worldIn, LivingEntity livingEntityIn, long gameTimeIn) {
        livingEntityIn.getBrain().eraseMemory(this.memory);
    }
}
