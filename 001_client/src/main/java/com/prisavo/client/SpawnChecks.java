/*
 * Static tests on a mob and a block position, each reading one fact from the mob's level, path
 * navigator or home restriction, for callers that combine them.
 */
package com.prisavo.client;

public final class SpawnChecks {

    public static boolean canStandOn(RangedMob rangedMob, BlockPos blockPos) {
        // True when the fluid at the position is in the water tag.
        return rangedMob.level.getFluidState(blockPos).isInTag(FluidTags.water);
    }

    public static boolean isBlocked(PathNavigator pathNavigator, BlockPos blockPos) {
        // True when the navigator reports that the mob cannot stand at the position.
        return !pathNavigator.canStandAt(blockPos);
    }

    public static boolean isBlockedWhen(boolean bl, RangedMob rangedMob, BlockPos blockPos) {
        // True only when the flag is set and the position lies outside the mob's home radius; with
        // the flag false it is always false.
        return bl && !rangedMob.isWithinHomeRadius(blockPos);
    }

    public static boolean canMoveTo(RangedMob rangedMob, int n) {
        // True when the mob has a home and is closer to its centre than restrict radius + n + 1;
        // radius 10 and n 2 allow distances under 13.
        return rangedMob.hasHomeRadius() && rangedMob.getHomePosition().closerThanCenter(rangedMob.position(), rangedMob.getRestrictRadius() + (float)n + 1.0);
    }

    /**
     * Whether the block at the position is solid: walkUpToSolid (MobSpawnUtil) climbs while it is.
     */
    public static boolean isRenderable(RangedMob rangedMob, BlockPos blockPos) {
        return rangedMob.level.getChunk(blockPos).getState(blockPos).getMaterial().isSolid();
    }

    public static boolean isOutOfBounds(BlockPos blockPos, RangedMob rangedMob) {
        // Both build-height limits count as inside; only Y below the minimum or above the maximum
        // is out.
        return blockPos.getY() < rangedMob.level.getMinBuildHeight() || blockPos.getY() > rangedMob.level.getMaxBuildHeight();
    }

    public static boolean hasCarriedItem(EquippedMob equippedMob) {
        // True only when the root navigation is a GroundPathNavigator.
        return equippedMob.getRootNavigation() instanceof GroundPathNavigator;
    }

    public static boolean hasNonZeroDamage(RangedMob rangedMob, BlockPos blockPos) {
        // True for any malus other than 0.0, negative values included, for the node type at that
        // position.
        return rangedMob.getPathfindingMalus(WalkNodeEvaluator.getNodePathType(rangedMob.level, blockPos.mutable())) != 0.0f;
    }
}
