/*
 * Builds a lookup from Axis constants to small case numbers, so a switch over an Axis can branch
 * on a stable integer: X maps to 1, Y to 2 and Z to 3.
 */
package com.prisavo.client;

public final class AxisOrdinalMap {

    // Maps each axis ordinal to its switch case label.
    public static final int[] $SwitchMap$com$prisavo$client$Axis = new int[Axis.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at run time leaves its slot
        // at 0 while the others are still filled.
        try {
            $SwitchMap$com$prisavo$client$Axis[Axis.X.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$prisavo$client$Axis[Axis.Y.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$prisavo$client$Axis[Axis.Z.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {
        }
    }
}
