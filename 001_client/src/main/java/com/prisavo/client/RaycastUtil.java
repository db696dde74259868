/*
 * Picks a random land position for a mob, leaning toward a target point. The target is first
 * turned into an offset from the mob, and whether the mob can move there is checked once. Each
 * candidate from findSpawnPosition is dropped when canStandOn is true for it. The result is null
 * when no candidate is accepted.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class RaycastUtil {
    @Nullable
    public static Vector3 raycastFiltered(RangedMob entityCreature, int yOffset, int restrictYOffset, int maxAttempts, Vector3 targetPos, double distanceFactor) {
        targetPos = targetPos.subtract(entityCreature.getX(), entityCreature.getY(), entityCreature.getZ());
        boolean flag = SpawnChecks.canMoveTo(entityCreature, yOffset);
        final Vector3 vec3 = targetPos;
        return RandomPos.getLandPosTowards(entityCreature, () -> {
            BlockPos blockpos1;
            if ((blockpos1 = MobSpawnUtil.findSpawnPosition(entityCreature, yOffset, restrictYOffset, maxAttempts, vec3.x, vec3.z, distanceFactor, flag)) != null) {
                if (SpawnChecks.canStandOn(entityCreature, blockpos1)) {
                    return null;
                }
                return blockpos1;
            } else {
                return null;
            }
        });
    }
}
