/*
 * Fills a table once, at class load, giving FLOOR, WALL and CEILING the labels 1, 2 and 3 by
 * ordinal.
 */
package com.prisavo.client;

// Switch lookup table: maps AttachFace ordinals to case labels.
public final class AttachFaceOrdinalMap
{
    public static final int[] $SwitchMap$com$prisavo$client$ES = new int[AttachFace.values().length];

    static
    {
        // A constant absent at run time raises NoSuchFieldError, which is swallowed, so its slot
        // stays 0 while the rest still fill.
        try
        {
            $SwitchMap$com$prisavo$client$ES[AttachFace.FLOOR.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$prisavo$client$ES[AttachFace.WALL.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$prisavo$client$ES[AttachFace.CEILING.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
    }
}
