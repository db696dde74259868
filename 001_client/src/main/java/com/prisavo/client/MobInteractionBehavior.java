/*
 * Brain behaviour for a villager at its remembered meeting point. It may start when the point is
 * in the current dimension and within 1.73 of the villager. On start it records the time, looks at
 * the point and restocks trades. Continuing goes through rollMatch, which returns true only when
 * 300 stored day-time ticks have passed since its last check, a coin flip succeeds and the
 * distance test still holds.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

public class MobInteractionBehavior extends CooldownGoal {
    private static final int CHECK_INTERVAL = 300;
    private static final double MATCH_DISTANCE = 1.73D;
    private long lastCheckTime;

    public MobInteractionBehavior() {
        super(ImmutableMap.of(MemoryKey.MEETING_POINT, PresenceState.VALUE_PRESENT, MemoryKey.LOOK_TARGET, PresenceState.REGISTERED));
    }

    public boolean rollMatch(ServerLevel level, VillagerEntity villager) {
        // lastCheckTime starts at 0, so the first call can only pass once the stored day time
        // reaches 300.
        if (level.getStoredDayTime() - this.lastCheckTime < 300L) {
            return false;
        }

        // A lost coin flip returns before lastCheckTime is updated, so the next call may try again
        // right away.
        if (level.random.nextInt(2) != 0) {
            return false;
        }

        this.lastCheckTime = level.getStoredDayTime();
        GlobalPos meetingPoint;
        // This needs MEETING_POINT to be present, because get() throws otherwise.
        if ((meetingPoint = (GlobalPos) villager.getBrain().getMemoryInternal(MemoryKey.MEETING_POINT).get()).getDimension() == level.getDimensionKey()) {
            return meetingPoint.getPos().closerThanCenter(villager.position(), 1.73D);
        }

        return false;
    }

    public boolean shouldTick(ServerLevel level, LivingEntity entity, long gameTime) {
        return this.hasMatchingPartner(level, (VillagerEntity) entity, gameTime);
    }

    public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
        this.startMatch(level, (VillagerEntity) entity, gameTime);
    }

    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return this.rollMatch(level, (VillagerEntity) entity);
    }

    public void startMatch(ServerLevel level, VillagerEntity villager, long gameTime) {
        Brain brain;
        (brain = villager.getBrain()).setMemoryNullable(MemoryKey.LAST_MATCH_TIME, gameTime);
        brain.getMemoryInternal(MemoryKey.MEETING_POINT).ifPresent((meetingPoint) -> {
            brain.setMemoryNullable(MemoryKey.LOOK_TARGET, new BlockPosTracker(((GlobalPos) meetingPoint).getPos()));
        });
        villager.restockTrades();
        // onMatchStarted is an empty hook for subclasses. It runs after trades are restocked and
        // before the restock is recorded.
        this.onMatchStarted(level, villager);
        if (villager.shouldRestock()) {
            villager.recordRestock();
        }
    }

    public void onMatchStarted(ServerLevel level, VillagerEntity villager) {
    }

    public boolean hasMatchingPartner(ServerLevel level, VillagerEntity villager, long gameTime) {
        Optional memory;
        if (!(memory = villager.getBrain().getMemoryInternal(MemoryKey.MEETING_POINT)).isPresent()) {
            return false;
        }

        GlobalPos meetingPoint;
        if ((meetingPoint = (GlobalPos) memory.get()).getDimension() == level.getDimensionKey()) {
            return meetingPoint.getPos().closerThanCenter(villager.position(), 1.73D);
        }

        return false;
    }
}
