/*
 * Holds two int tables indexed by the ordinals of Axis and Rotation3, filled once in the static
 * block with 1-based case numbers: X, Y and Z map to 1, 2 and 3, and NONE, CLOCKWISE_90,
 * CLOCKWISE_180 and COUNTERCLOCKWISE_90 map to 1 through 4.
 */
package com.prisavo.client;

// Lookup tables from enum ordinals to switch case indices.
public final class RotationSwitchMaps {
    public static final int[] $SwitchMap$com$prisavo$client$Rotation;
    public static final int[] $SwitchMap$com$prisavo$client$Axis = new int[Axis.values().length];

    static {
        // Each store is wrapped so that a constant absent from the enum at run time throws
        // NoSuchFieldError, which is swallowed; that entry stays 0 and the rest are still filled.
        try {
            $SwitchMap$com$prisavo$client$Axis[Axis.X.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$prisavo$client$Axis[Axis.Y.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$prisavo$client$Axis[Axis.Z.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$prisavo$client$Rotation = new int[Rotation3.values().length];
        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.CLOCKWISE_90.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.CLOCKWISE_180.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.COUNTERCLOCKWISE_90.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
