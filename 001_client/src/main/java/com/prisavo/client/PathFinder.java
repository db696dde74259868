/*
 * Finds a target for a ranged mob by stepping outward through a table of offsets. It returns the
 * last position reached before a missing or solid one. The finder is allowed, and keeps running,
 * only while the mob has line of sight.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class PathFinder extends TimedEffectSource {

    public PathFinder(float f) {
        super(f);
    }

    public static final int[][] OFFSETS = new int[][] { };

    @Override
    @Nullable
    public Vector3 findTarget(RangedMob entity) {
        Vector3 previous = null;
        Vector3 current = null;
        for (int[] vec3i : OFFSETS) {
            if (previous == null) {
                current = CombatHelper.findValidPosition(entity, vec3i[0], vec3i[1]);
            } else {
                // After the first step, each offset is scaled along the unit direction from the
                // mob to the previous point, with x and z sharing the first value.
                Vector3 direction = entity.position().vectorTo(previous).normalize();
                current = entity.position().add(direction.multiply(vec3i[0], vec3i[1], vec3i[0]));
            }
            // stop at the last free position before a blocked one
            if (current == null || entity.level.getBlockState(new BlockPos(current)).isSolid()) {
                return previous;
            }
            previous = current;
        }
        // With an empty offset table the loop never runs, so null is returned.
        return current;
    }

    @Override
    public boolean isAllowed(ServerLevel level, RangedMob entity) {
        return entity.hasLineOfSight();
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return this.isAllowed(level, (RangedMob) entity);
    }
}
