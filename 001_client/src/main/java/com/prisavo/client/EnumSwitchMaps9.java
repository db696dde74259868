/*
 * Tables that map enum ordinals to case numbers for switches: Rotation3.COUNTERCLOCKWISE_90 maps
 * to 1 and CLOCKWISE_90 to 2, Axis.Z to 1 and Axis.X to 2. Every other constant keeps the array
 * default of 0.
 */
package com.prisavo.client;

// Ordinal lookup tables for switches over Axis and Rotation values
public final class EnumSwitchMaps9
{
    public static final int[] $SwitchMap$com$prisavo$client$Axis;
    public static final int[] $SwitchMap$com$prisavo$client$Rotation = new int[Rotation3.values().length];

    static {
        // Each NoSuchFieldError catch lets the class still load if a constant no longer exists,
        // leaving that slot at 0.
        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.COUNTERCLOCKWISE_90.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$Rotation[Rotation3.CLOCKWISE_90.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$prisavo$client$Axis = new int[Axis.values().length];
        try {
            $SwitchMap$com$prisavo$client$Axis[Axis.Z.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$Axis[Axis.X.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
