/*
 * Picks a land position for the entity through RandomPos.getLandPosTowards. Its candidate supplier
 * generates a random away position, resolves it to a target, walks up above solid ground and then
 * filters the result. Any step that fails yields null for that candidate.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class StructureFeatureHelper {

    @Nullable
    public static Vector3 tryPlace(final RangedMob svdEntity, int horizontalRadius, int downRadius, double radius, double distance, float inclineRange, int downwardsRadius, int neutralLight) {
        final boolean align = SpawnChecks.canMoveTo(svdEntity, horizontalRadius);
        return RandomPos.getLandPosTowards(svdEntity, () -> {
            final BlockPos awayPos = RandomPos.generateAwayPos(svdEntity.getRandom(), horizontalRadius, downRadius, 0, radius, distance, inclineRange);
            if (awayPos == null) {
                return null;
            }
            final BlockPos targetPos = SpellTargeting.findValidTarget(svdEntity, horizontalRadius, align, awayPos);
            if (targetPos == null) {
                return null;
            }
            // The second argument is random between neutralLight and downwardsRadius inclusive, so
            // 2 and 5 give 2 to 5. A downwardsRadius below neutralLight makes nextInt throw.
            final BlockPos surfacePos = RandomPos.walkAboveSolid(targetPos, svdEntity.getRandom().nextInt(downwardsRadius - neutralLight + 1) + neutralLight, svdEntity.level.getMaxBuildHeight(), (pos) -> SpawnChecks.isRenderable(svdEntity, (BlockPos) pos));
            return (!SpawnChecks.canStandOn(svdEntity, surfacePos) && !SpawnChecks.hasNonZeroDamage(svdEntity, surfacePos)) ? surfacePos : null;
        });
    }
}
