package com.prisavo.client;

/**
 * Checks that villager behaviours share.
 */
public final class BehaviorUtil {
    private BehaviorUtil() {
    }

    /**
     * True when something the villager launches from pos rises into open sky: the sky is in view
     * from the block above pos.
     */
    public static boolean isValidSpawnPos(ServerLevel level, VillagerEntity villager, BlockPos pos) {
        return level.canSeeSky(pos.up());
    }
}
