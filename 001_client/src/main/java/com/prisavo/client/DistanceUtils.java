package com.prisavo.client;

/**
 * Distance helpers on block positions.
 */
public final class DistanceUtils {
    private DistanceUtils() {
    }

    /**
     * Squared distance from the block position's own coordinates (its corner, not its centre) to
     * the point x, y, z.
     */
    public static double distanceSq(BlockPos pos, double x, double y, double z) {
        double dx = pos.getX() - x;
        double dy = pos.getY() - y;
        double dz = pos.getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
