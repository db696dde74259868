/*
 * Brain behavior that walks a mob toward the block position held in its FOLLOW_TARGET memory,
 * using that memory's chance as speed and its count as reach. canContinue, through shouldContinue,
 * plans a path and records the target position. onStart hands the path to navigation and the PATH
 * memory, and tickRunning re-syncs the path and replans when the target moves more than two
 * blocks. onStop clears navigation and the memories. The path, last target position, speed and
 * retry countdown are instance state shared by these steps.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

import javax.annotation.Nullable;

public final class FollowTargetTask extends CooldownGoal {
    private static final int RETRY_TICKS = 40;
    /**
     * Ticks left before shouldContinue tries again; resetState sets it to a random 0 to 39 when
     * the mob got stuck short of its target.
     */
    private int cooldownTicks;
    @Nullable
    private BlockPos lastTargetPos;
    @Nullable
    private Path3 path;
    /**
     * Speed copied from the target memory's chance in tryFindPath and later passed to moveTo.
     */
    private float moveSpeed;

    public FollowTargetTask() {
        // Default cooldown range handed to the parent is 150 to 250.
        this(150, 250);
    }

    public FollowTargetTask(int minCooldown, int maxCooldown) {
        // Runs only while PATH is absent and FOLLOW_TARGET is present; FOLLOW_COOLDOWN merely has
        // to be registered.
        super(ImmutableMap.of(MemoryKey.FOLLOW_COOLDOWN, PresenceState.REGISTERED, MemoryKey.PATH, PresenceState.VALUE_ABSENT, MemoryKey.FOLLOW_TARGET, PresenceState.VALUE_PRESENT), minCooldown, maxCooldown);
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return this.shouldContinue(level, (EquippedMob) entity);
    }

    public boolean canStart(ServerLevel level, EquippedMob holder, long time) {
        // Both fields are set by a successful shouldContinue; if either is missing the task stops
        // ticking.
        if (this.path == null || this.lastTargetPos == null) {
            return false;
        } else {
            Optional<SpawnEntry> optional = holder.getBrain().getMemoryInternal(MemoryKey.FOLLOW_TARGET);
            // Keeps running while navigation still has work, the target memory exists and the mob
            // is not yet within reach.
            return !holder.getRootNavigation().isDone() && optional.isPresent() && !isWithinReach(holder, optional.get());
        }
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long time) {
        return this.canStart(level, (EquippedMob) entity, time);
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity entity, long time) {
        this.refreshTarget(level, (EquippedMob) entity, time);
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity e, long time) {
        setPathTarget(level, (EquippedMob) e, time);
    }

    public void setPathTarget(ServerLevel level, EquippedMob holder, long time)
    {
        holder.getBrain().setMemoryNullable(MemoryKey.PATH, this.path);
        holder.getRootNavigation().moveTo(this.path, this.moveSpeed);
    }

    public void refreshTarget(ServerLevel level, EquippedMob holder, long time) {
        Path3 path = holder.getRootNavigation().getPath();
        Brain brain = holder.getBrain();
        // Navigation may replace its path on its own, so the stored path and the PATH memory are
        // updated to match.
        if (this.path != path) {
            this.path = path;
            brain.setMemoryNullable(MemoryKey.PATH, path);
        }

        if (path != null && this.lastTargetPos != null) {
            SpawnEntry targetPos = (SpawnEntry) brain.getMemoryInternal(MemoryKey.FOLLOW_TARGET).get();
            // A distSqr above 4 means the target moved more than two blocks from where the path
            // was planned; only then is a new path tried, and only a found path updates the
            // recorded position.
            if (targetPos.getProvider().getContainerState().distSqr(this.lastTargetPos) > 4.0D && this.tryFindPath(holder, targetPos, level.getSeed())) {
                this.lastTargetPos = targetPos.getProvider().getContainerState();
                setPathTarget(level, holder, time);
            }
        }

    }

    public boolean shouldContinue(ServerLevel level, EquippedMob holder) {
        // While the retry countdown runs, each call uses up one tick and refuses to start.
        if (this.cooldownTicks > 0) {
            --this.cooldownTicks;
            return false;
        } else {
            Brain brain = holder.getBrain();
            SpawnEntry target = (SpawnEntry) brain.getMemoryInternal(MemoryKey.FOLLOW_TARGET).get();
            boolean flag = isWithinReach(holder, target);
            if (!flag && this.tryFindPath(holder, target, level.getSeed())) {
                this.lastTargetPos = target.getProvider().getContainerState();
                return true;
            } else {
                // Reached or unreachable, the target is dropped; reaching it also clears the
                // cooldown memory.
                brain.eraseMemory(MemoryKey.FOLLOW_TARGET);
                if (flag) {
                    brain.eraseMemory(MemoryKey.FOLLOW_COOLDOWN);
                }

                return false;
            }
        }
    }

    public void resetState(ServerLevel level, EquippedMob holder, long timestamp) {
        if (holder.getBrain().hasMemoryValue(MemoryKey.FOLLOW_TARGET)) {
            SpawnEntry target = (SpawnEntry) holder.getBrain().getMemoryInternal(MemoryKey.FOLLOW_TARGET).get();
            // Stopping short of the target because navigation got stuck delays the next attempt by
            // 0 to 39 ticks.
            if (!isWithinReach(holder, target) && holder.getRootNavigation().isStuck()) {
                this.cooldownTicks = level.getRandom().nextInt(40);
            }
        }

        holder.getRootNavigation().stop();
        holder.getBrain().eraseMemory(MemoryKey.FOLLOW_TARGET);
        holder.getBrain().eraseMemory(MemoryKey.PATH);
        this.path = null;
    }

    private boolean tryFindPath(EquippedMob holder, SpawnEntry memoryEntry, long randomSeed) {
        BlockPos blockpos = memoryEntry.getProvider().getContainerState();
        this.path = holder.getRootNavigation().createPathTo(blockpos, 0);
        this.moveSpeed = memoryEntry.getChance();
        Brain brain = holder.getBrain();
        // Being in reach or having a complete path clears the cooldown; otherwise a missing
        // cooldown is set to the passed value, which callers take from the level seed.
        if (isWithinReach(holder, memoryEntry)) {
            brain.eraseMemory(MemoryKey.FOLLOW_COOLDOWN);
        } else {
            boolean flag = this.path != null && this.path.isComplete();
            if (flag) {
                brain.eraseMemory(MemoryKey.FOLLOW_COOLDOWN);
            } else if (!brain.hasMemoryValue(MemoryKey.FOLLOW_COOLDOWN)) {
                brain.setMemoryNullable(MemoryKey.FOLLOW_COOLDOWN, randomSeed);
            }

            if (this.path != null) {
                return true;
            }

            // With no direct path, PathSearchUtil picks an intermediate point toward the target's
            // block center, and a path to that point is tried instead.
            Vector3 vec3 = PathSearchUtil.findPathToTarget((RangedMob)holder, 10, 7, Vector3.ofBlockCenterXZ(blockpos), (double)((float)Math.PI / 2F));
            if (vec3 != null) {
                this.path = holder.getRootNavigation().createPath(vec3.x, vec3.y, vec3.z, 0);
                return this.path != null;
            }
        }

        return false;
    }

    private boolean isWithinReach(EquippedMob holder, SpawnEntry memoryEntry) {
        BlockPos blockpos = memoryEntry.getProvider().getContainerState();
        // Reach is the Manhattan distance in blocks checked against the memory's count; e.g. a
        // target at (3,0,4) from (0,0,0) is 7 away and is reached when the count is 7 or more.
        return blockpos.manhattanDistance(holder.getBlockPos()) <= memoryEntry.getCount();
    }

    @Override
    public void onStop(ServerLevel level, LivingEntity entity, long time) {
        resetState(level, (EquippedMob) entity, time);
    }
}
