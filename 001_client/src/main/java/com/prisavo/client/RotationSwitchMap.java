/*
 * Holds a table from Rotation3 ordinals to the numbers 1 to 4, filled once when the class loads.
 */
package com.prisavo.client;

public final class RotationSwitchMap {
    // Maps Rotation ordinals to switch case indices
    public static final int[] $SwitchMap$com$prisavo$client$Rotation = new int[Rotation3.values().length];

    static {
        // Each entry is set in its own try block, so a missing Rotation3 constant leaves only its
        // own slot at 0 and the class still loads.
        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.CLOCKWISE_90.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.CLOCKWISE_180.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.COUNTERCLOCKWISE_90.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
