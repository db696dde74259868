/*
 * Converts between sides named relative to a facing and world directions. toLocal maps a side to
 * the world direction for a facing, with LEFT a clockwise turn about Y and RIGHT a
 * counter-clockwise one. fromWorld inverts this, so that facing f and direction f.getClockWise(Y)
 * give LEFT. TOP and BOTTOM ignore the facing.
 */
package com.prisavo.client;

public enum RelativeDirection {
    FRONT,
    BACK,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM;

    public Direction3 toLocal(Direction3 i) {
        Direction3 result;
        switch (this) {
            case FRONT:
                result = i;
                break;
            case BACK:
                result = i.getOpposite();
                break;
            case LEFT:
                result = i.getClockWise(Axis.Y);
                break;
            case RIGHT:
                result = i.getCounterClockWise(Axis.Y);
                break;
            case TOP:
                result = Direction3.UP;
                break;
            default:
                result = Direction3.DOWN;
        }

        return result;
    }

    public static RelativeDirection fromWorld(Direction3 i, Direction3 i1) {
        if (i1 == Direction3.UP) {
            return TOP;
        } else if (i1 == Direction3.DOWN) {
            return BOTTOM;
        } else if (i == i1) {
            return FRONT;
        } else if (i == i1.getOpposite()) {
            return BACK;
        } else if (i == i1.getCounterClockWise(Axis.Y)) {
            return LEFT;
        } else {
            // Reached only when neither argument matches one of the four horizontal relations, for
            // example a facing of UP with direction NORTH, and such input yields TOP.
            return i == i1.getClockWise(Axis.Y) ? RIGHT : TOP;
        }
    }
}
