/*
 * Picks a random land position for a RangedMob through RandomPos.getLandPosTowards. Each candidate
 * comes from a supplier and is screened by validatePath. findPathToTarget aims along the offset
 * from the mob to origin, findPathWithJump aims along the offset from direction to the mob, and
 * findPathNearby uses a plain random offset. SpawnChecks.canMoveTo is evaluated once per call and
 * shared by all candidates.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class PathSearchUtil {
    @Nullable
    public static Vector3 findPathToTarget(RangedMob mob, int horizontalRange, int verticalRange, Vector3 origin, double distance) {
        origin = origin.subtract(mob.getX(), mob.getY(), mob.getZ());
        boolean PathAllowed = SpawnChecks.canMoveTo(mob, horizontalRange);
        // Copied into a final local so the lambda can capture the reassigned parameter.
        Vector3 finalOrigin = origin;
        return RandomPos.getLandPosTowards(mob, () -> {
            BlockPos pos;
            if ((pos = RandomPos.generateAwayPos(mob.getRandom(), horizontalRange, verticalRange, 0, finalOrigin.x, finalOrigin.z, distance)) == null) {
                return null;
            } else {
                return validatePath(mob, horizontalRange, PathAllowed, pos);
            }
        });
    }

    @Nullable
    public static Vector3 findPathNearby(RangedMob mob, int horizontalRange, int verticalRange) {
        boolean canMove = SpawnChecks.canMoveTo(mob, horizontalRange);
        return RandomPos.getLandPosTowards(mob, () -> {
            return validatePath(mob, horizontalRange, canMove, RandomPos.randomOffset(mob.getRandom(), horizontalRange, verticalRange));
        });
    }

    @Nullable
    public static Vector3 findPathWithJump(RangedMob mob, int horizontalRange, int verticalRange, Vector3 direction) {
        direction = mob.position().subtract(direction);
        boolean canMove = SpawnChecks.canMoveTo(mob, horizontalRange);
        Vector3 finalDirection = direction;
        return RandomPos.getLandPosTowards(mob, () -> {
            BlockPos pos;
            if ((pos = RandomPos.generateAwayPos(mob.getRandom(), horizontalRange, verticalRange, 0, finalDirection.x, finalDirection.z, 1.5707963705062866D)) == null) {
                return null;
            } else {
                return validatePath(mob, horizontalRange, canMove, pos);
            }
        });
    }

    @Nullable
    private static BlockPos validatePath(RangedMob mob, int horizontalRange, boolean canMove, BlockPos origin) {
        // First shifts the candidate with addRandomOffset. It then returns null on the first
        // failing check, in order: out of bounds, blocked under canMove, blocked for navigation,
        // or hasNonZeroDamage.
        return !SpawnChecks.isOutOfBounds(origin = RandomPos.addRandomOffset(mob, horizontalRange, mob.getRandom(), origin), mob) && !SpawnChecks.isBlockedWhen(canMove, mob, origin) && !SpawnChecks.isBlocked(mob.getNavigation(), origin) && !SpawnChecks.hasNonZeroDamage(mob, origin) ? origin : null;
    }
}
