/*
 * Builds a table from each dye color's ordinal to a case number from 1 to 16, so a switch over dye
 * colors can read the case by ordinal instead of comparing constants. The array is sized from
 * DyeColor.values(), so its length always matches the enum at run time. Any slot that no
 * assignment below reaches stays 0, and 0 matches no case.
 */
package com.prisavo.client;

public final class DyeColorSwitchMap {
    // Maps each DyeColor ordinal to its switch case index.
    public static final int[] $SwitchMap$com$prisavo$client$DyeColor = new int[DyeColor.values().length];

    static {
        // Each assignment has its own try, so a color constant missing at run time
        // (NoSuchFieldError) leaves only that slot at 0 while the other colors still get their
        // cases.
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.ORANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.MAGENTA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.LIGHT_BLUE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.YELLOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.LIME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.PINK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.GRAY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.LIGHT_GRAY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.CYAN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.PURPLE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.BLUE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.BROWN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.GREEN.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.RED.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // BLACK takes the last case, 16; a color added to the enum beyond these sixteen gets a
            // slot that stays 0.
            $SwitchMap$com$prisavo$client$DyeColor[DyeColor.BLACK.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }
}
