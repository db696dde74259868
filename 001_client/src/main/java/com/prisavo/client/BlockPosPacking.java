/*
 * Static helpers that scale ints by SCALE, 4, through two-bit shifts. The right shifts are
 * arithmetic, so they round toward negative infinity; for example, -5 >> 2 gives -2.
 */
package com.prisavo.client;

public final class BlockPosPacking {
    public static final int SCALE = 4;
    private static final int BASE_SHIFT = 2;
    public static final int SHIFT = BASE_SHIFT;

    private BlockPosPacking() {}
    public static int shiftRightTwo(int value) { return value >> BASE_SHIFT; }
    public static int shiftLeftTwo(int value) { return value << BASE_SHIFT; }
    public static int packShiftLeftTwo(int value) { return value << SHIFT; }
    public static int unpackShiftRightTwo(int value) { return value >> SHIFT; }
}
