/*
 * Builds two int tables indexed by enum ordinal that map Mirror and Rotation3 constants to small
 * case numbers, for example Mirror.FRONT_BACK to 2 and Rotation3.CLOCKWISE_90 to 3. Any constant
 * not listed keeps the value 0.
 */
package com.prisavo.client;

public final class BlockRotationSwitchMaps {
    public static final int[] $SwitchMap$com$prisavo$client$Rotation;
    public static final int[] $SwitchMap$com$prisavo$client$Mirror = new int[Mirror.values().length];

    // Ordinal lookup tables used by switches over Mirror and Rotation
    static {
        // Each entry has its own try, so a constant that is missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0.
        try {
            $SwitchMap$com$prisavo$client$Mirror[Mirror.LEFT_RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$Mirror[Mirror.FRONT_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$prisavo$client$Rotation = new int[Rotation3.values().length];
        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.CLOCKWISE_180.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.COUNTERCLOCKWISE_90.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.CLOCKWISE_90.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
