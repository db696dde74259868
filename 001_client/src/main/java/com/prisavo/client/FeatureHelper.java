package com.prisavo.client;

import java.util.function.Predicate;

/**
 * Block tests that tree parts run before they place a block.
 */
public final class FeatureHelper {
    private FeatureHelper() {
    }

    /**
     * A tree may grow into air and into leaves, as TreeFeature also requires of its space.
     */
    public static boolean isValidPlacement(PoiManager level, BlockPos pos) {
        return level.hasPoiInRange(pos, (Predicate<BlockState>) state -> state.isAir() || state.isIn(BlockTags.LEAVES));
    }

    /**
     * As isValidPlacement, and also where a log already stands.
     */
    public static boolean isPlaceable(PoiManager level, BlockPos pos) {
        return isValidPlacement(level, pos) || level.hasPoiInRange(pos, (Predicate<BlockState>) state -> state.isIn(BlockTags.LOGS));
    }

    public static boolean isAirOrWater(PoiManager level, BlockPos pos) {
        return level.hasPoiInRange(pos, (Predicate<BlockState>) state -> state.isAir() || state.is(Blocks.WATER));
    }
}
