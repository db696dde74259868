package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class TemptingPlayerSensor extends TimedSearcher {
    /**
     * Line of sight is not required. The 10.0 matches SEARCH_RANGE.
     */
    private static final TargetPredicate TARGET_PREDICATE = TargetPredicate.createAny().withMaxDistance(10.0D).withoutLineOfSight();

    private final Tileset tileset;
    public static final int SEARCH_RANGE = 10;

    @Override
    public void onTimerFired(ServerLevel world, LivingEntity rangedMob) {
        this.findTarget(world, (RangedMob)rangedMob);
    }

    /**
     * Picks the closest non-invisible player within range who holds a target item in either hand.
     * When none qualifies, the memory is erased so an old target does not persist.
     */
    public void findTarget(ServerLevel world, RangedMob mob) {
        Brain brain = mob.getBrain();
        List<Player> list;
        if (!(list = (List<Player>) (List) world.getPlayers().stream()
                .filter(EntityPredicates.NOT_INVISIBLE)
                .filter(player -> TARGET_PREDICATE.test(mob, player))
                .filter(player -> mob.isWithinDistance(player, SEARCH_RANGE))
                .filter(this::hasTargetItem)
                .sorted(Comparator.comparingDouble(mob::distanceToSqr))
                .collect(Collectors.toList())).isEmpty()) {
            Player nearest = list.get(0);
            brain.setMemoryNullable(MemoryKey.NEAREST_TARGET, nearest);
        } else {
            brain.eraseMemory(MemoryKey.NEAREST_TARGET);
        }
    }

    @Override
    public Set getTargetClasses() {
        return ImmutableSet.of(MemoryKey.NEAREST_TARGET);
    }

    public TemptingPlayerSensor(Tileset holder) {
        this.tileset = holder;
    }

    private boolean isTargetItem(ItemStack item) {
        return this.tileset.contains(item);
    }

    private boolean hasTargetItem(Player entity) {
        if (this.isTargetItem(entity.getMainHandItem()) || this.isTargetItem(entity.getOffhandItem())) {
            return true;
        }
        return false;
    }
}
