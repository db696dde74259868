/*
 * Maps StructureBlockMode ordinals to case numbers for a switch, sizing the table from the
 * constants present at class load. Each assignment catches NoSuchFieldError, so a missing constant
 * leaves its slot 0 and the others are still filled.
 */
package com.prisavo.client;

public final class SwitchMapHolder3
{
    /**
     * Indexed by StructureBlockMode ordinal and holding case numbers 1 to 4; any ordinal not assigned
     * stays 0.
     */
    public static final int[] $SwitchMap$com$prisavo$client$StructureBlockMode = new int[StructureBlockMode.values().length];
    
    static
    {
        // Each constant has its own try, so one failure does not skip the remaining assignments.
        try
        {
            $SwitchMap$com$prisavo$client$StructureBlockMode[StructureBlockMode.SAVE.ordinal()] = 1;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            $SwitchMap$com$prisavo$client$StructureBlockMode[StructureBlockMode.LOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            $SwitchMap$com$prisavo$client$StructureBlockMode[StructureBlockMode.CORNER.ordinal()] = 3;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            $SwitchMap$com$prisavo$client$StructureBlockMode[StructureBlockMode.DATA.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
