/*
 * Table indexed by StringType ordinal that gives each constant a fixed case number: SINGLE_WORD 1,
 * QUOTABLE_PHRASE 2, GREEDY_PHRASE 3.
 */
package com.prisavo.client;

import com.mojang.brigadier.arguments.StringArgumentType;

/**
 * Switch lookup table for the string argument types.
 */
public final class StringArgumentTypeMap
{
    /**
     * Sized from the enum when the class loads; any slot left unset stays 0, which matches no
     * case.
     */
    public static final int[] $SwitchMap$com$mojang$brigadier$arguments$StringArgumentType$StringType = new int[StringArgumentType.StringType.values().length];

    static
    {
        // Each assignment is guarded on its own, so a constant missing at run time leaves only its
        // own slot at 0.
        try
        {
            $SwitchMap$com$mojang$brigadier$arguments$StringArgumentType$StringType[StringArgumentType.StringType.SINGLE_WORD.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mojang$brigadier$arguments$StringArgumentType$StringType[StringArgumentType.StringType.QUOTABLE_PHRASE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mojang$brigadier$arguments$StringArgumentType$StringType[StringArgumentType.StringType.GREEDY_PHRASE.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
    }
}
