package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;
import java.util.function.Predicate;

/**
 * One of the idle steps of a mob with no home remembered (GoalPackages.createDefensiveGoals): it
 * walks, at the given speed, to the nearest home point of interest in range.
 */
public final class WalkToNearestHomeBehavior extends CooldownGoal {
    /** How far the home is looked for; a plain value, two sections' width. */
    private static final int SEARCH_RANGE = 32;
    private final float speed;

    public WalkToNearestHomeBehavior(float speed) {
        super(ImmutableMap.of(MemoryKey.WALK_TARGET, PresenceState.VALUE_ABSENT));
        this.speed = speed;
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
        Optional home = level.getPoiManager().findClosest((Predicate<PoiType>) PoiType.HOME::equals, entity.getBlockPos(), SEARCH_RANGE, SlotFilter.ANY);
        home.ifPresent(pos -> entity.getBrain().setMemoryInternal(MemoryKey.WALK_TARGET, Optional.of(new SpawnEntry((BlockPos) pos, this.speed, 1))));
    }
}
