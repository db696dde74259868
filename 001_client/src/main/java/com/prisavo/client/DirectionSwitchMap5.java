/*
 * Maps each Direction3 ordinal to a number from 1 to 6, in the order DOWN, UP, NORTH, SOUTH, WEST,
 * EAST, for use in switch statements. The array is sized from values(), so any other constant
 * keeps 0. Each write catches NoSuchFieldError, so a missing constant leaves its slot at 0 instead
 * of failing class initialisation.
 */
package com.prisavo.client;

public final class DirectionSwitchMap5 {
    public static final int[] map;

    static {
        map = new int[Direction3.values().length];
        try {
            DirectionSwitchMap5.map[Direction3.DOWN.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            DirectionSwitchMap5.map[Direction3.UP.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            DirectionSwitchMap5.map[Direction3.NORTH.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            DirectionSwitchMap5.map[Direction3.SOUTH.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            DirectionSwitchMap5.map[Direction3.WEST.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            DirectionSwitchMap5.map[Direction3.EAST.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
