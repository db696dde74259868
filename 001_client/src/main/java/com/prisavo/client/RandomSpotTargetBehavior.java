/*
 * Brain behavior, registered with a VALUE_ABSENT requirement on RANDOM_SPOT, that picks a random
 * position from the 3x3x3 block cube around the mob and stores it in that memory together with
 * searchRadius. onStart triggers the pick, and canContinue holds while isNotBlocked returns true.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class RandomSpotTargetBehavior extends CooldownGoal {
    private final float searchRadius;

    public void pickTarget(ServerLevel level, RangedMob mob, long time) {
        BlockPos center;
        List<BlockPos> positions;

        // The 27 positions from one below to one above the mob's block on each axis are made
        // immutable before being collected, so the list can be shuffled and kept.
        positions = BlockPos.betweenClosedStream((center = mob.getBlockPos()).offsetBy(-1, -1, -1), center.offsetBy(1, 1, 1)).map(BlockPos::immutable).collect(Collectors.toList());
        // Shuffling makes findFirst return a random qualifying position instead of the first in
        // iteration order.
        Collections.shuffle(positions);
        positions.stream().filter(pos -> {
            // Only positions whose block is not empty pass; they must also support the mob, and
            // the level must report the mob unobstructed.
            if (!level.isEmpty(pos)) {
                return true;
            }

            return false;
        }).filter(pos -> {
            return level.isSupportingEntity(pos, mob);
        }).filter(pos -> {
            return level.isUnobstructed(mob);
        }).findFirst().ifPresent(pos -> {
            // When no position qualifies nothing is stored and the memory stays absent.
            mob.getBrain().setMemoryNullable(MemoryKey.RANDOM_SPOT, new SpawnEntry(pos, searchRadius, 0));
        });
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return isNotBlocked(level, (RangedMob)entity);
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        pickTarget(level, (RangedMob)entity, time);
    }

    public boolean isNotBlocked(ServerLevel level, RangedMob mob) {
        // True when the mob's own block position is not empty.
        if (!level.isEmpty(mob.getBlockPos())) {
            return true;
        }

        return false;
    }

    public RandomSpotTargetBehavior(float searchRadius) {
        super(ImmutableMap.of(MemoryKey.RANDOM_SPOT, PresenceState.VALUE_ABSENT));

        this.searchRadius = searchRadius;
    }
}
