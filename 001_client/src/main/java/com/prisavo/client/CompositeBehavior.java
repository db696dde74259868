package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A behavior made of weighted parts. On start it puts the parts in their order (as listed, or
 * shuffled by weight) and starts them as its run mode says; it runs while any started part wants
 * to go on, ticks the running parts, and on stop stops them and forgets the given memories.
 */
public class CompositeBehavior extends CooldownGoal {
    private final Set exitErasedMemories;
    private final ShuffleMode order;
    private final RunMode runMode;
    private final WeightedShuffleList behaviors = new WeightedShuffleList();

    public CompositeBehavior(Map entryConditions, Set exitErasedMemories, ShuffleMode order, RunMode runMode, List behaviors) {
        super(entryConditions);
        this.exitErasedMemories = exitErasedMemories;
        this.order = order;
        this.runMode = runMode;
        for (Object entry : behaviors) {
            Pair pair = (Pair) entry;
            this.behaviors.add(pair.getFirst(), (Integer) pair.getSecond());
        }
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long gameTime) {
        Iterator parts = this.behaviors.entries().iterator();
        while (parts.hasNext()) {
            CooldownGoal part = (CooldownGoal) parts.next();
            if (part.getStatus() == RunState.RUNNING && part.shouldTick(level, entity, gameTime)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A composite never runs out of time; it ends when its parts do.
     */
    @Override
    public boolean isOnCooldown(long gameTime) {
        return false;
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
        this.order.applyTo(this.behaviors);
        this.runMode.apply(this.behaviors.entries(), level, entity, gameTime);
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity entity, long gameTime) {
        Iterator parts = this.behaviors.entries().iterator();
        while (parts.hasNext()) {
            CooldownGoal part = (CooldownGoal) parts.next();
            if (part.getStatus() == RunState.RUNNING) {
                part.tick(level, entity, gameTime);
            }
        }
    }

    @Override
    public void onStop(ServerLevel level, LivingEntity entity, long gameTime) {
        Iterator parts = this.behaviors.entries().iterator();
        while (parts.hasNext()) {
            CooldownGoal part = (CooldownGoal) parts.next();
            if (part.getStatus() == RunState.RUNNING) {
                part.stop(level, entity, gameTime);
            }
        }
        for (Object memory : this.exitErasedMemories) {
            entity.getBrain().eraseMemory((MemoryKey) memory);
        }
    }
}
