package com.prisavo.client;

/**
 * Fixed-point form of entity positions for the server's entity tracker: a coordinate is kept as a
 * whole number of steps of 1/SCALE block, so movement deltas can go out as shorts (up to about
 * ±8 blocks at this scale) and the tracked position drifts by no more than a step.
 */
public final class PositionCodec {
    /** Steps per block (plain value). */
    private static final double SCALE = 4096.0D;

    private PositionCodec() {
    }

    public static long toFixedPoint(double coordinate) {
        return Math.round(coordinate * SCALE);
    }

    public static double fromFixedPoint(long value) {
        return value / SCALE;
    }

    public static Vector3 fromFixedPoint(long x, long y, long z) {
        return new Vector3(fromFixedPoint(x), fromFixedPoint(y), fromFixedPoint(z));
    }
}
