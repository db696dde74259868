/*
 * Maps each Axis constant's ordinal to a fixed case number, X to 1, Y to 2 and Z to 3, so code can
 * switch on an int; a constant absent at run time leaves its slot 0.
 */
package com.prisavo.client;

public final class AxisSwitchMap
{
    public static final int[] $SwitchMap$com$prisavo$client$Axis = new int[Axis.values().length];

    static
    {
        try
        {
            $SwitchMap$com$prisavo$client$Axis[Axis.X.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored)
        {
        }

        try
        {
            $SwitchMap$com$prisavo$client$Axis[Axis.Y.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored)
        {
        }

        try
        {
            $SwitchMap$com$prisavo$client$Axis[Axis.Z.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored)
        {
        }
    }
}
