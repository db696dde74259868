/*
 * Defines the six axis-aligned directions, each pairing a Sign with an Axis; for example, WEST is
 * the negative X direction and UP the positive Y direction.
 */
package com.prisavo.client;

public enum Direction2 {
    DOWN(Sign.NEGATIVE, Axis.Y),
    UP(Sign.POSITIVE, Axis.Y),
    NORTH(Sign.NEGATIVE, Axis.Z),
    SOUTH(Sign.POSITIVE, Axis.Z),
    WEST(Sign.NEGATIVE, Axis.X),
    EAST(Sign.POSITIVE, Axis.X);

    private final Sign sign;

    public Sign getSign() {
        return sign;
    }

    private final Axis axis;

    Direction2(Sign sign, Axis axis) {
        this.axis = axis;
        this.sign = sign;
    }

    public Axis getAxis() {
        return axis;
    }
}
