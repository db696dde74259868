package com.prisavo.client;

/**
 * Helpers on float vectors.
 */
public final class VectorUtils {
    /**
     * How close a component must be to a whole sixteenth to be snapped onto it. The code gives no
     * value; this one is far below a model's pixel.
     */
    private static final float SNAP_DISTANCE = 1.0E-4F;

    private VectorUtils() {
    }

    /**
     * Removes the float drift that rotations leave: each component lying within SNAP_DISTANCE of a
     * whole sixteenth (a model pixel) is set onto it; other components stay as they are.
     */
    public static void fixPrecision(Vector3f vector) {
        vector.set(snap(vector.getX()), snap(vector.getY()), snap(vector.getZ()));
    }

    private static float snap(float value) {
        float pixels = Math.round(value * 16.0F) / 16.0F;
        return Math.abs(value - pixels) < SNAP_DISTANCE ? pixels : value;
    }
}
