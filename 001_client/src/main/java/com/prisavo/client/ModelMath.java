package com.prisavo.client;

/**
 * Angle arithmetic for posing model parts, whose rotations are in radians.
 */
public final class ModelMath {
    private static final float TWO_PI = (float)(Math.PI * 2.0D);

    private ModelMath() {
    }

    /**
     * Moves the rotation from toward to by the given share, the short way round: from 0.1 toward
     * 6.2 by half ends a little below 0.1, not near 3.15.
     */
    public static float lerpRotation(float from, float to, float amount) {
        float delta = (to - from) % TWO_PI;
        if (delta < -(float)Math.PI) {
            delta += TWO_PI;
        } else if (delta >= (float)Math.PI) {
            delta -= TWO_PI;
        }
        return from + amount * delta;
    }
}
