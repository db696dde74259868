/*
 * An immutable pair of floats used as a 2D vector. Every operation returns a new Vec2 and leaves
 * both operands unchanged, so the shared constants can be passed around freely.
 */
package com.prisavo.client;

public final class Vec2 {
    public static final Vec2 ZERO = new Vec2(0F, 0F);
    public static final Vec2 ONE = new Vec2(1F, 1F);
    public static final Vec2 UNIT_X = new Vec2(1F, 0F);
    public static final Vec2 NEG_UNIT_X = new Vec2(-1F, 0F);
    public static final Vec2 UNIT_Y = new Vec2(0F, 1F);
    public static final Vec2 NEG_UNIT_Y = new Vec2(0F, -1F);
    public static final Vec2 MAX = new Vec2(Float.MAX_VALUE, Float.MAX_VALUE);
    public static final Vec2 MIN = new Vec2(Float.MIN_VALUE, Float.MIN_VALUE);

    public final float x;
    public final float y;
    /** The turn about the vertical axis, in degrees: the y part of a rotation pair. */
    public final float degrees;

    /**
     * Squared distance avoids a square root. Example: (1,2) to (4,6) gives 3*3 + 4*4 = 25.
     */
    public float distanceSquared(Vec2 other) {
        final float dx = other.x - x;
        final float dy = other.y - y;
        return dx * dx + dy * dy;
    }

    public Vec2 add(Vec2 other) {
        return new Vec2(this.x + other.x, this.y + other.y);
    }

    public Vec2 negate() {
        return new Vec2(-x, -y);
    }

    public Vec2 addScalar(float scalar) {
        return new Vec2(x + scalar, y + scalar);
    }

    public float lengthSquared() {
        return x * x + y * y;
    }

    public Vec2 multiply(float scalar) {
        return new Vec2(x * scalar, y * scalar);
    }

    public boolean isEqualTo(Vec2 other) {
        // Exact float comparison: a NaN component never matches, 0.0 matches -0.0, and values that
        // differ only by rounding do not match.
        if(this.x == other.x && this.y == other.y) { return true; }
        return false;
    }

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
        // degrees always holds the same value as y.
        this.degrees = y;
    }

    public float dot(Vec2 other) {
        return x * other.x + y * other.y;
    }

    public Vec2 normalize() {
        float length = MathUtils.sqrtFloat(x * x + y * y);
        // Lengths below 1e-4 return ZERO instead of dividing by almost nothing. Example: (3,4) has
        // length 5 and becomes (0.6,0.8).
        if (length < 1.0e-4F) return ZERO;

        return new Vec2(x / length, y / length);
    }

    public float length() {
        return MathUtils.sqrtFloat(x * x + y * y);
    }
}
