/*
 * Runs a timed search that sends a mob toward a point of interest. canUseTarget holds each scan
 * back until nextScanTick. updateTargets, which onStart calls, asks the POI storage for up to five
 * candidates within SEARCH_RANGE (48) that pass SlotFilter.HAS_SPACE, then tries to path to them.
 * On a complete path it reserves the target and stores its GlobalPos under memoryKey. Otherwise
 * each candidate gets a RetryBackoff entry in targetTimes, which holds it back from later scans
 * until that entry is due.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.Iterator;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class DelayedTargetGoal extends CooldownGoal {

    private final Long2ObjectMap targetTimes = new Long2ObjectOpenHashMap();
    private final boolean visibleOnly;
    private long nextScanTick = 0L;
    public static final int SEARCH_RANGE = 48;
    private static final int RANDOM_DELAY = 20;


    private final PoiType targetSelector;
    private final Optional onTargetSound;
    private static final int SCAN_LIMIT = 5;
    private final MemoryKey memoryKey;

    public DelayedTargetGoal(PoiType targetSelector, MemoryKey memoryKey, boolean visibleOnly, Optional onTargetSound) {
        this(targetSelector, memoryKey, memoryKey, visibleOnly, onTargetSound);

    }

    public boolean canUseTarget(ServerLevel level, RangedMob mob) {
        if (visibleOnly && mob.hasLineOfSight()) return false;
        // Zero means no scan is scheduled yet, so the first check only sets a start 0 to 19 ticks
        // after the current day time and refuses.
        if (nextScanTick == 0L) {
            this.nextScanTick = mob.level.getStoredDayTime() + level.random.nextInt(20);
            return false;
        }
        if (level.getStoredDayTime() >= nextScanTick) return true;
        return false;
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return canUseTarget(level, (RangedMob) entity);
    }

    public void updateTargets(ServerLevel level, RangedMob mob, long time) {
        // The next scan falls 20 to 39 ticks after time; at time 1000 it lands between 1020 and
        // 1039.
        this.nextScanTick = time + 20L + level.getRandom().nextInt(20);
        PoiStorage poiStorage = level.getPoiStorage();
        // Entries whose wasRecent(time) is false are dropped before filtering, so those positions
        // count as never tried.
        this.targetTimes.long2ObjectEntrySet().removeIf((entry) -> {return !((RetryBackoff)((Long2ObjectMap.Entry)entry).getValue()).wasRecent(time); });
        // Untracked positions pass; tracked ones pass only when due, and passing records a new
        // attempt on their backoff.
        Predicate predicate = (Predicate<BlockPos>) (pos) -> {
            RetryBackoff retryBackoff = (RetryBackoff)this.targetTimes.get(pos.asLong());
            if (retryBackoff == null) {
                return true;
            } else if (!retryBackoff.isDue(time)) {
                return false;
            } else {
                retryBackoff.recordAttempt(time);
                return true;
            }
        };
        // At most five positions are taken, and collecting them into a Set drops any order, so
        // findPath alone picks among them.
        Set<BlockPos> reachableTargets = (Set)poiStorage.streamSortedPois(this.targetSelector.getPredicate(), predicate, mob.getBlockPos(), SEARCH_RANGE, SlotFilter.HAS_SPACE).limit(5L).collect(Collectors.toSet());
        Path3 path;
        if ((path = mob.getRootNavigation().findPath(reachableTargets, targetSelector.getValidRange())) != null && path.isComplete()) {
            BlockPos pos = path.getTarget();
            // If no POI type is found at the target, nothing is reserved, stored or cleared, and
            // no backoff is recorded either.
            poiStorage.getPoiType(pos).ifPresent((poiType) -> {
                poiStorage.reservePoi(this.targetSelector.getPredicate(), (candidate) -> {
                    return candidate.equals(pos);
                }, pos, 1);
                mob.getBrain().setMemory(this.memoryKey, GlobalPos.create(level.dimension(), pos));
                this.onTargetSound.ifPresent((Consumer<Byte>) (eventId) -> {
                    level.broadcastEntityEvent(mob, eventId);
                });
                this.targetTimes.clear();
                DebugPacketWriter.sendEmptyInfo(level, pos);
            });
        } else {
            Iterator iterator = reachableTargets.iterator();

            while(iterator.hasNext()) {
                BlockPos blockPos2 = (BlockPos)iterator.next();
                // computeIfAbsent keeps an existing record, so a repeated failure does not reset a
                // position that already has a backoff.
                this.targetTimes.computeIfAbsent(blockPos2.asLong(), (key) -> {
                    return new RetryBackoff(mob.level.random, time);
                });
            }
        }

    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long l) {
        updateTargets(level, (RangedMob) entity, l);
    }


    private static ImmutableMap buildMemories(MemoryKey key1, MemoryKey key2) {
        ImmutableMap.Builder builder = ImmutableMap.builder();

        builder.put(key1, PresenceState.VALUE_ABSENT);
        // ImmutableMap.Builder rejects duplicate keys at build, so when both keys are the same, as
        // the four-argument constructor passes them, the key is added once.
        if (key2 != key1){
            builder.put(key2, PresenceState.VALUE_ABSENT);
        }
        return builder.build();
    }

    public DelayedTargetGoal(PoiType targetSelector, MemoryKey memoryKey, MemoryKey memoryKey2, boolean visibleOnly, Optional onTargetSound) {
        super(buildMemories(memoryKey, memoryKey2));
        this.targetSelector = targetSelector;
        // The memory written on success is the second key; the first only appears in the memory
        // requirements.
        this.memoryKey = memoryKey2;
        this.visibleOnly = visibleOnly;
        this.onTargetSound = onTargetSound;
    }
}
