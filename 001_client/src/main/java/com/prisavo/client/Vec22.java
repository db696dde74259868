/*
 * Immutable pair of floats whose toString prints, for example, (1.5,2.0) for x 1.5 and y 2.
 */
package com.prisavo.client;

public final class Vec22 {

    private final float x;
    private final float y;

    public Vec22(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
