/*
 * Static int tables that map each enum constant's ordinal to a case number, filled once when the
 * class loads; a constant given no number keeps the array default 0.
 */
package com.prisavo.client;

// Ordinal lookup tables used by switch statements over TeamVisibility and Direction.
public final class EnumSwitchMaps7 {
    public static final int[] TEAM_VISIBILITY = new int[TeamVisibility.values().length];
    public static final int[] DIRECTION;

    static {
        // Each store sits in its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only its slot at 0 and the rest still fill.
        try {
            TEAM_VISIBILITY[TeamVisibility.ALWAYS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TEAM_VISIBILITY[TeamVisibility.NEVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TEAM_VISIBILITY[TeamVisibility.HIDE_FOR_OTHER_TEAMS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TEAM_VISIBILITY[TeamVisibility.HIDE_FOR_OWN_TEAM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Only the four horizontal directions get numbers; UP and DOWN keep 0.
        DIRECTION = new int[Direction3.values().length];
        try {
            DIRECTION[Direction3.SOUTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DIRECTION[Direction3.WEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DIRECTION[Direction3.NORTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DIRECTION[Direction3.EAST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
