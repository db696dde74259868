package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;
import java.util.function.Predicate;

/**
 * The hiding villager's way to cover (GoalPackages' HIDE set, priority 1). It picks its own home
 * when that lies within range in this dimension, else the nearest home point of interest (a bed).
 * The place goes under TARGET_POSITION and the time under LAST_RESET_TIME, which the set's
 * ResettingTask counts from, and the villager walks there at the given speed, up to closeEnough
 * blocks from it. Without a home in range it stays where it is.
 */
public final class ShelterSearchTask extends CooldownGoal {
    private final int range;
    private final float speed;
    private final int closeEnough;

    public ShelterSearchTask(int range, float speed, int closeEnough) {
        super(ImmutableMap.of(MemoryKey.WALK_TARGET, PresenceState.VALUE_ABSENT));
        this.range = range;
        this.speed = speed;
        this.closeEnough = closeEnough;
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        Brain brain = entity.getBrain();
        Optional<GlobalPos> target = brain.getMemoryInternal(MemoryKey.TARGET_POSITION);
        if (!target.isPresent()) {
            target = this.findShelter(level, entity);
            if (!target.isPresent()) {
                return;
            }
            brain.setMemoryNullable(MemoryKey.TARGET_POSITION, target.get());
            brain.setMemoryNullable(MemoryKey.LAST_RESET_TIME, time);
        }
        BlockPos pos = target.get().getPos();
        if (target.get().getDimension().equals(level.dimension()) && !pos.closerThan(entity.getBlockPos(), this.closeEnough)) {
            CombatHelper.setWalkTarget(entity, pos, this.speed, this.closeEnough);
        }
    }

    private Optional<GlobalPos> findShelter(ServerLevel level, LivingEntity entity) {
        Optional<GlobalPos> home = entity.getBrain().getMemoryInternal(MemoryKey.HOME);
        if (home.isPresent() && home.get().getDimension().equals(level.dimension()) && home.get().getPos().closerThan(entity.getBlockPos(), this.range)) {
            return home;
        }
        Optional<BlockPos> bed = (Optional<BlockPos>) level.getPoiStorage().findClosest((Predicate<PoiType>) type -> type == PoiType.HOME, entity.getBlockPos(), this.range, SlotFilter.ANY);
        return bed.map(pos -> GlobalPos.create(level.dimension(), pos));
    }
}
