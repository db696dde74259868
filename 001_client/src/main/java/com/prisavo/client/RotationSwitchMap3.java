/*
 * Tables that map the ordinals of Mirror and Rotation3 constants to small case numbers for switch
 * statements. Any constant not listed keeps 0.
 */
package com.prisavo.client;

public final class RotationSwitchMap3 {
    public static final int[] $SwitchMap$com$prisavo$client$Rotation3;
    public static final int[] $SwitchMap$com$prisavo$client$Mirror3 = new int[Mirror.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at runtime leaves its slot at 0
        // instead of failing class initialization.
        try {
            $SwitchMap$com$prisavo$client$Mirror3[Mirror.LEFT_RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$Mirror3[Mirror.FRONT_BACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$prisavo$client$Rotation3 = new int[Rotation3.values().length];
        try {
            $SwitchMap$com$prisavo$client$Rotation3[Rotation3.CLOCKWISE_180.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$Rotation3[Rotation3.COUNTERCLOCKWISE_90.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$Rotation3[Rotation3.CLOCKWISE_90.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
