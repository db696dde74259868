package com.prisavo.client;

public enum Direction2 {
    DOWN(Sign.NEGATIVE, Axis2.Y),
    UP(Sign.POSITIVE, Axis2.Y),
    NORTH(Sign.NEGATIVE, Axis2.Z),
    SOUTH(Sign.POSITIVE, Axis2.Z),
    WEST(Sign.NEGATIVE, Axis2.X),
    EAST(Sign.POSITIVE, Axis2.X);

    private final Sign sign;

    public Sign getSign() {
        return sign;
    }

    private final Axis2 axis;

    Direction2(Sign sign, Axis2 axis) {
        this.axis = axis;
        this.sign = sign;
    }

    public Axis2 getAxis() {
        return axis;
    }
}
