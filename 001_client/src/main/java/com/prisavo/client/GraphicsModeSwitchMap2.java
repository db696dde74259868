/*
 * Table from a GraphicsMode ordinal to a case number: FAST gives 1, FANCY 2 and FABULOUS 3. Other
 * slots stay 0. Each entry is guarded by catching NoSuchFieldError, so a constant missing at
 * runtime leaves its slot 0 instead of failing class initialisation.
 */
package com.prisavo.client;

public final class GraphicsModeSwitchMap2
{

    public static final int[] graphicModeSwitchMap = new int[GraphicsMode.values().length];

    static
    {
        try
        {
            graphicModeSwitchMap[GraphicsMode.FAST.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored)
        {
        }

        try
        {
            graphicModeSwitchMap[GraphicsMode.FANCY.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored)
        {
        }

        try
        {
            graphicModeSwitchMap[GraphicsMode.FABULOUS.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored)
        {
        }

    }
}
