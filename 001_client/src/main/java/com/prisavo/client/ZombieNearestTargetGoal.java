/*
 * On each timer firing, stores in the mob's brain the nearest item entity it wants, can hold, and
 * is within SEARCH_RANGE of. The timer callback casts the entity to EquippedMob, so any other
 * entity type throws ClassCastException.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public final class ZombieNearestTargetGoal extends TimedSearcher {
    public static final int SEARCH_RANGE = 9;

    @Override
    public Set getTargetClasses() {
        return ImmutableSet.of(MemoryKey.NEAREST_WANTED_ITEM);
    }

    private static final long INTERVAL_TICKS = 8;
    private static final long COOLDOWN_TICKS = 4;


    public void findTarget(ServerLevel serverWorld, EquippedMob mob) {
        Brain brain = mob.getBrain();

        // The box reaches 8 blocks horizontally and 4 vertically; its corners lie about 12 blocks
        // away, so the distance filter later trims them.
        List<ItemEntity> list = serverWorld.getEntitiesOfClass(ItemEntity.class, mob.getBoundingBox().inflate(8.0D, 4.0D, 8.0D), (entity) -> {
            return true;
        });
        // Sorting by squared distance makes findFirst return the nearest match; when nothing
        // matches, an empty Optional is stored.
        list.sort(Comparator.comparingDouble(mob::distanceToSqr));

        Optional<ItemEntity> target = list.stream()
                .filter((entity) -> mob.wantsToPickUp(entity.getItem()))
                .filter((entity) -> entity.closerThan(mob, SEARCH_RANGE))
                .filter((entity) -> mob.canHoldItem(entity.getItem())).findFirst();

        brain.setMemoryInternal(MemoryKey.NEAREST_WANTED_ITEM, target);
    }

    @Override
    public void onTimerFired(ServerLevel two, LivingEntity entity) {
        this.findTarget(two, (EquippedMob) entity);
    }
}
