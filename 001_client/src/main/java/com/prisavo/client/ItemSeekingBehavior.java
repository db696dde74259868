/*
 * Cooldown brain behavior for a RangedMob, driven by its ITEMS list of entities and their
 * ASSIGNED_TARGET memories. It starts only on a 1-in-10 random roll with ITEMS present, and
 * canContinue repeats the same roll. If an entity in ITEMS already has this mob as its
 * ASSIGNED_TARGET, update tries up to 10 random positions for TARGET_ITEM. Otherwise it picks the
 * target assigned to the fewest entities (1 to 5), or failing that any listed entity, and points
 * ASSIGNED_TARGET, TRACKED_TARGET and TARGET_ITEM at it.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

public final class ItemSeekingBehavior extends CooldownGoal {
    private static final int SEARCH_RADIUS = 20;
    private static final int ATTEMPTS = 10;
    private static final float FOLLOW_SPEED = 0.6F;
    private static final float FLEE_SPEED = 0.6F;
    private static final int SEARCH_HEIGHT = 8;
    private static final int MAX_STACK = 5;

    private List<LivingEntity> getItems(RangedMob mob) {
        // Calls get() on the Optional directly, so it depends on ITEMS holding a value, which the
        // constructor lists as VALUE_PRESENT.
        return (List<LivingEntity>)mob.getBrain().getMemoryInternal(MemoryKey.ITEMS).get();
    }

    public boolean shouldStart(ServerLevel level, RangedMob mob) {
        // nextInt(10) must return 0, which happens about one call in ten, and then ITEMS must hold
        // a value.
        return level.getRandom().nextInt(10) != 0 ? false : this.hasItemsAvailable(mob);
    }

    private void searchAndPlaceItem(ServerLevel level, RangedMob mob, LivingEntity target) {
        int attempt = 0;

        // Each of the up to 10 tries asks for a position within 20 blocks horizontally and 8
        // vertically. The first one whose block is loaded is written as TARGET_ITEM, and if all 10
        // fail nothing is written.
        while(attempt < 10) {
            ++attempt;
            Vector3 pos;
            if ((pos = SpellTargeting.findNearestTarget(mob, 20, 8)) != null && level.isLoaded(new BlockPos(pos))) {
                mob.getBrain().setMemoryNullable(MemoryKey.TARGET_ITEM, new SpawnEntry(pos, 0.6F, 0));
                return;
            }
        }

    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return this.shouldStart(level, (RangedMob)entity);
    }

    private Map<LivingEntity, Integer> countByTarget(RangedMob mob) {
        HashMap<LivingEntity, Integer> map = Maps.newHashMap();
        // Counts how many ITEMS entities point at each ASSIGNED_TARGET. Entities with no
        // ASSIGNED_TARGET are skipped, so a target missing from the map has a count of zero.
        this.getItems(mob).stream().filter(this::hasTarget).forEach((item) -> {
            map.compute(this.resolveTarget(item), (BiFunction<LivingEntity, Integer, Integer>) (target, count) -> {
                return count == null ? 1 : count + 1;
            });
        });
        return map;
    }

    private LivingEntity resolveTarget(LivingEntity item) {
        return (LivingEntity)item.getBrain().getMemoryInternal(MemoryKey.ASSIGNED_TARGET).get();
    }

    private Optional<LivingEntity> findLeastUsed(RangedMob mob) {
        // Sorts by ascending count and keeps counts from 1 to 5, so {A:3, B:1, C:7} yields B. Ties
        // come out in HashMap order. If every count exceeds 5 the result is empty, and update
        // falls back to findAnyItem.
        return this.countByTarget(mob).entrySet().stream().sorted(Comparator.comparingInt(Map.Entry::getValue)).filter((entry) -> {
            return entry.getValue() > 0 && entry.getValue() <= 5;
        }).map(Map.Entry::getKey).findFirst();
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        this.update(level, (RangedMob)entity, time);
    }

    private boolean hasTarget(LivingEntity item) {
        return item.getBrain().getMemoryInternal(MemoryKey.ASSIGNED_TARGET).isPresent();
    }

    public ItemSeekingBehavior() {
        // Memory states handed to CooldownGoal: ITEMS must hold a value and TARGET_ITEM must be
        // empty, while TRACKED_TARGET and ASSIGNED_TARGET need only be registered because this
        // behavior writes them.
        super(ImmutableMap.of(MemoryKey.ITEMS, PresenceState.VALUE_PRESENT, MemoryKey.TARGET_ITEM, PresenceState.VALUE_ABSENT, MemoryKey.TRACKED_TARGET, PresenceState.REGISTERED, MemoryKey.ASSIGNED_TARGET, PresenceState.REGISTERED));
    }

    private boolean isTarget(LivingEntity candidate, LivingEntity item) {
        return item.getBrain().getMemoryInternal(MemoryKey.ASSIGNED_TARGET).filter((t) -> {
            return t == candidate;
        }).isPresent();
    }

    public void update(ServerLevel level, RangedMob mob, long time) {
        LivingEntity target;
        if ((target = this.findAssignedNearby(mob)) != null) {
            this.searchAndPlaceItem(level, mob, target);
        } else {
            Optional optional;
            if ((optional = this.findLeastUsed(mob)).isPresent()) {
                assignItems(mob, (LivingEntity)optional.get());
            } else {
                this.findAnyItem(mob).ifPresent((item) -> assignItems(mob, item));
            }
        }
    }

    private boolean hasItemsAvailable(RangedMob mob) {
        return mob.getBrain().hasMemoryValue(MemoryKey.ITEMS);
    }

    /**
     * Writes ASSIGNED_TARGET, then two trackers of the same entity: TRACKED_TARGET gets one built
     * with true, and TARGET_ITEM wraps one built with false.
     */
    private static void assignItems(RangedMob mob, LivingEntity target) {
        Brain brain = mob.getBrain();
        brain.setMemoryNullable(MemoryKey.ASSIGNED_TARGET, target);
        brain.setMemoryNullable(MemoryKey.TRACKED_TARGET, new EntityTracker3(target, true));
        brain.setMemoryNullable(MemoryKey.TARGET_ITEM, new SpawnEntry(new EntityTracker3(target, false), 0.6F, 1));
    }

    private Optional<LivingEntity> findAnyItem(RangedMob mob) {
        return this.getItems(mob).stream().findAny();
    }

    @Nullable
    private LivingEntity findAssignedNearby(LivingEntity mob) {
        // Reads the same ITEMS list as getItems but returns null rather than an empty Optional
        // when no entity's ASSIGNED_TARGET is this mob.
        return ((List<LivingEntity>)mob.getBrain().getMemoryInternal(MemoryKey.ITEMS).get()).stream().filter((item) -> {
            return this.isTarget(mob, item);
        }).findAny().orElse((LivingEntity)null);
    }
}
