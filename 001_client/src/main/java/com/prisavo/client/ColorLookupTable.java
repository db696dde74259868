/*
 * Looks up a color in a replaceable 65536-entry table, indexed by (1 - v1·v2)·255 in the high byte
 * and (1 - v1)·255 in the low byte.
 */
package com.prisavo.client;

public final class ColorLookupTable {
    private static int[] colorLookup = new int[65536];

    public static int getColor(double v1, double v2){
        v2 *= v1;
        int i;
        return (i = (int)((1.0 - v2) * 255) << 8 | (int)((1.0 - v1) * 255)) >= colorLookup.length ? 0xFFFF00FF : colorLookup[i];
    }

    public static void setColorLookup(int[] colorLookup) {
        ColorLookupTable.colorLookup = colorLookup;
    }
}
