package com.prisavo.client;

public final class SwitchMapHolder3
{
    /**
     * Indexed by StructureMode ordinal and holding case numbers 1 to 4; any ordinal not assigned
     * stays 0.
     */
    public static final int[] $SwitchMap$com$prisavo$client$StructureMode = new int[StructureMode.values().length];
    
    static
    {
        // Each entry is guarded separately, so a constant missing at runtime leaves only its own
        // slot at 0.
        try
        {
            $SwitchMap$com$prisavo$client$StructureMode[StructureMode.SAVE.ordinal()] = 1;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            $SwitchMap$com$prisavo$client$StructureMode[StructureMode.LOAD.ordinal()] = 2;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            $SwitchMap$com$prisavo$client$StructureMode[StructureMode.CORNER.ordinal()] = 3;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            $SwitchMap$com$prisavo$client$StructureMode[StructureMode.DATA.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
