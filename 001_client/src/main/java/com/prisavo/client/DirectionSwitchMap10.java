/*
 * Holds a table from Direction3 ordinals to the numbers 1 to 6 (WEST 1, EAST 2, DOWN 3, UP 4,
 * NORTH 5, SOUTH 6), sized to the enum's constant count at class load. Each assignment sits in its
 * own try block that catches NoSuchFieldError, so a constant missing at run time leaves its slot
 * at 0 and the remaining slots are still filled.
 */
package com.prisavo.client;

public final class DirectionSwitchMap10 {
    public static final int[] $SwitchMap$com$prisavo$client$Direction3 = new int[Direction3.values().length];

    static {
        try {
            $SwitchMap$com$prisavo$client$Direction3[Direction3.WEST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$prisavo$client$Direction3[Direction3.EAST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$prisavo$client$Direction3[Direction3.DOWN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$prisavo$client$Direction3[Direction3.UP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$prisavo$client$Direction3[Direction3.NORTH.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$prisavo$client$Direction3[Direction3.SOUTH.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
