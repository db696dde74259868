package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

/**
 * Forgets a remembered point of interest once it is gone (GoalPackages: the home, the meeting
 * point, the profession's work point). The memory holds the point's GlobalPos; when the point is
 * in the mob's own level and near enough to be loaded, and no point of the given type stands
 * there any more, the memory is erased.
 */
public final class NearbyEntityTrigger extends CooldownGoal {
    /** How near the point must be to be checked; a plain value, one section's width. */
    private static final int CHECK_DISTANCE = 16;
    private final PoiType poiType;
    private final MemoryKey memory;

    public NearbyEntityTrigger(PoiType poiType, MemoryKey memory) {
        super(ImmutableMap.of(memory, PresenceState.VALUE_PRESENT));
        this.poiType = poiType;
        this.memory = memory;
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        GlobalPos point = (GlobalPos) entity.getBrain().getMemoryInternal(this.memory).get();
        return level.dimension().equals(point.getDimension()) && point.getPos().closerThan(entity.getBlockPos(), CHECK_DISTANCE);
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
        GlobalPos point = (GlobalPos) entity.getBrain().getMemoryInternal(this.memory).get();
        if (!level.getPoiManager().hasPoiAt(this.poiType, point.getPos())) {
            entity.getBrain().eraseMemory(this.memory);
        }
    }
}
