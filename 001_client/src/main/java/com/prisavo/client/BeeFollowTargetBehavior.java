/*
 * Steers a villager toward a global position kept in a memory. The target is dropped if it is in
 * another dimension or the follow cooldown has run past the timeout. Beyond the leash distance, a
 * reachable point toward it is searched for. Beyond the range, the position itself becomes the
 * walk target. onStart delegates to updateFollow.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

public final class BeeFollowTargetBehavior extends CooldownGoal {
    private final int range;
    private final float speed;
    private final int timeout;
    private final int leashDistance;
    private final MemoryKey memoryType;

    /**
     * True only when a follow-cooldown time is stored and the level's day time is more than
     * timeout past it; e.g. stored 1000, now 1300, timeout 200 gives 300 > 200, so true. With no
     * stored time it is false.
     */
    private boolean hasTimedOut(ServerLevel level, VillagerEntity villager) {
        Optional optional;
        if ((optional = villager.getBrain().getMemoryInternal(MemoryKey.FOLLOW_COOLDOWN)).isPresent()) {
            return level.getStoredDayTime() - (Long) optional.get() > this.timeout;
        } else {
            return false;
        }
    }

    /**
     * Needs the same dimension and a Manhattan distance to the villager's block of at most range,
     * so a position in another dimension is never within range.
     */
    private boolean isWithinRange(ServerLevel level, VillagerEntity villager, GlobalPos target) {
        return target.getDimension() == level.getDimensionKey() && target.getPos().manhattanDistance(villager.getBlockPos()) <= this.range;
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
        updateFollow(level, (VillagerEntity) entity, gameTime);
    }

    private boolean isDifferentLevel(ServerLevel level, GlobalPos pos) {
        return pos.getDimension() != level.dimension();
    }

    /**
     * Clears the target memory and stamps FOLLOW_COOLDOWN with gameTime, the value hasTimedOut
     * later compares against.
     */
    private void forgetTarget(VillagerEntity villager, long gameTime) {
        Brain brain = villager.getBrain();
        villager.updateMemory(this.memoryType);
        brain.eraseMemory(this.memoryType);
        brain.setMemoryNullable(MemoryKey.FOLLOW_COOLDOWN, gameTime);
    }

    /**
     * Manhattan distance, so a target 10 blocks east and 10 north counts as 20.
     */
    private boolean isTooFar(VillagerEntity villager, GlobalPos pos) {
        return pos.getPos().manhattanDistance(villager.getBlockPos()) > this.leashDistance;
    }

    public void updateFollow(ServerLevel level, VillagerEntity villager, long gameTime) {
        Brain brain;
        ((Optional<GlobalPos>) (brain = villager.getBrain()).getMemoryInternal(this.memoryType)).ifPresent((pos) -> {
            Vector3 found = null;
            int attempts = 0;
            int maxAttempts = 1000;
            // Dimension and timeout are checked first, so such a target is dropped before any path
            // search.
            if (this.isDifferentLevel(level, pos) || this.hasTimedOut(level, villager)) {
                this.forgetTarget(villager, gameTime);
            } else if (this.isTooFar(villager, pos)) {
                // Keeps sampling until a found point lies within the leash distance of the
                // villager; a null search result keeps the loop going.
                while (attempts < 1000) {
                    if (found != null && !this.isTooFar(villager, GlobalPos.create(level.dimension(), new BlockPos(found)))) {
                        break;
                    }
                    Vector3 center = Vector3.ofBlockCenterXZ(pos.getPos());
                    // Searches toward the target's block center with the fixed arguments 15, 7 and
                    // pi/2 radians.
                    found = PathSearchUtil.findPathToTarget(villager, 15, 7, center, (double) 1.5707964F);
                    ++attempts;
                }

                // Reaching 1000 attempts counts as failure: the target is forgotten and no walk
                // target is set.
                if (attempts == 1000) {
                    this.forgetTarget(villager, gameTime);
                    return;
                }

                brain.setMemoryNullable(MemoryKey.WALK_TARGET, new SpawnEntry(found, this.speed, this.range));
            } else if (!this.isWithinRange(level, villager, pos)) {
                BlockPos blockposCenter = pos.getPos();
                brain.setMemoryNullable(MemoryKey.WALK_TARGET, new SpawnEntry(blockposCenter, this.speed, this.range));
            }
        });
    }

    public BeeFollowTargetBehavior(MemoryKey memoryType, float speed, int range, int pLeash, int timeout) {
        // Starting needs the cooldown memory registered, no walk target yet, and a value in the
        // target memory.
        super(ImmutableMap.of(MemoryKey.FOLLOW_COOLDOWN, PresenceState.REGISTERED, MemoryKey.WALK_TARGET, PresenceState.VALUE_ABSENT, memoryType, PresenceState.VALUE_PRESENT));
        this.memoryType = memoryType;
        this.speed = speed;
        this.range = range;
        this.leashDistance = pLeash;
        this.timeout = timeout;
    }
}
