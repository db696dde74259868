/*
 * A brain behaviour that follows a remembered target player. It may tick only while TARGET_PLAYER
 * holds a value and REACHED_SHELTER holds none. On start it sets SEARCHING to true. Each tick
 * records the player as the nearest visible one and, unless the player is within 2.5 blocks,
 * stores a NEARBY_PLAYER_ENTRY built from distanceFunction. On stop it sets COOLDOWN_TICKS to 100,
 * clears SEARCHING, and erases both player memories. The memory-to-state map built in the
 * constructor is handed to CooldownGoal.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public final class DistanceAwareSensor
extends CooldownGoal {
    public static final int MAX_CHECKS = 100;
    /**
     * 2.5 squared is 6.25, the squared-distance threshold used in updateTargetMemory.
     */
    public static final double SCALE = 2.500;
    /**
     * Applied to the mob and cast to Float, then unboxed in getDistance, so a null result throws
     * NullPointerException.
     */
    private final Function distanceFunction;

    public DistanceAwareSensor(Function distanceFunction) {
        super((Map) Util.make(() -> {
            ImmutableMap.Builder builder = ImmutableMap.builder();
            builder.put(MemoryKey.NEAREST_VISIBLE_PLAYER, PresenceState.REGISTERED);
            builder.put(MemoryKey.NEARBY_PLAYER_ENTRY, PresenceState.REGISTERED);
            builder.put(MemoryKey.COOLDOWN_TICKS, PresenceState.VALUE_ABSENT);
            builder.put(MemoryKey.SEARCHING, PresenceState.REGISTERED);
            builder.put(MemoryKey.TARGET_PLAYER, PresenceState.VALUE_PRESENT);
            builder.put(MemoryKey.REACHED_SHELTER, PresenceState.VALUE_ABSENT);
            return builder.build();
        }));
        this.distanceFunction = distanceFunction;
    }

    public void clearMemories(ServerLevel level, RangedMob mob, long time) {
        Brain brain = mob.getBrain();
        brain.setMemoryNullable(MemoryKey.COOLDOWN_TICKS, 100);
        brain.setMemoryNullable(MemoryKey.SEARCHING, false);
        brain.eraseMemory(MemoryKey.NEARBY_PLAYER_ENTRY);
        brain.eraseMemory(MemoryKey.NEAREST_VISIBLE_PLAYER);
    }

    private Optional<?> getTargetMemory(RangedMob mob) {
        return mob.getBrain().getMemoryInternal(MemoryKey.TARGET_PLAYER);
    }

    public float getDistance(RangedMob mob) {
        Float distance = (Float)this.distanceFunction.apply(mob);
        return distance.floatValue();
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity entity, long time) {
        RangedMob paceSetter = (RangedMob)entity;
        this.updateTargetMemory(level, paceSetter, time);
    }

    public void updateTargetMemory(ServerLevel level, RangedMob mob, long time) {
        // Calls get() with no check. This relies on shouldTick having confirmed that TARGET_PLAYER
        // is present.
        Player player = (Player)((Object)this.getTargetMemory(mob).get());
        Brain brain = mob.getBrain();
        brain.setMemoryNullable(MemoryKey.NEAREST_VISIBLE_PLAYER, new EntityTracker3(player, true));
        // The comparison uses squared distance. A player 2 blocks away gives 4, below 6.25, so the
        // entry is erased; at 3 blocks it gives 9, so a new entry is stored.
        if (mob.distanceToSqr(player) < 6.25) {
            brain.eraseMemory(MemoryKey.NEARBY_PLAYER_ENTRY);
        } else {
            EntityTracker3 entityTracker = new EntityTracker3(player, false);
            float distance = this.getDistance(mob);
            brain.setMemoryNullable(MemoryKey.NEARBY_PLAYER_ENTRY, new SpawnEntry(entityTracker, distance, 2));
        }
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long time) {
        RangedMob paceSetter = (RangedMob)entity;
        return this.hasTarget(level, paceSetter, time);
    }

    @Override
    public void onStop(ServerLevel level, LivingEntity entity, long time) {
        RangedMob paceSetter = (RangedMob)entity;
        this.clearMemories(level, paceSetter, time);
    }

    public void markReachable(ServerLevel level, RangedMob mob, long time) {
        mob.getBrain().setMemoryNullable(MemoryKey.SEARCHING, true);
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        RangedMob paceSetter = (RangedMob)entity;
        this.markReachable(level, paceSetter, time);
    }

    public boolean hasTarget(ServerLevel level, RangedMob mob, long time) {
        if (!this.getTargetMemory(mob).isPresent() || mob.getBrain().hasMemoryValue(MemoryKey.REACHED_SHELTER)) {
            return false;
        }
        return true;
    }

    /**
     * Always false, so this goal never reports itself as cooling down.
     */
    @Override
    public boolean isOnCooldown(long time) {
        return false;
    }
}
