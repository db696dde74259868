/*
 * Builds two lookup tables once, when the class initializes, indexed by the ordinals of RailShape
 * and FrontAndTop. Labels run from 1 in the order listed, so ASCENDING_EAST maps to 3 whatever its
 * ordinal. An ordinal that is never assigned keeps the default 0, which sets unmatched constants
 * apart from matched ones.
 */
package com.prisavo.client;

// Maps enum ordinals to switch case labels; constants missing at runtime are skipped.
public final class ShapeSwitchMap {
    public static final int[] FRONT_AND_TOP_SWITCH;
    /**
     * Sized from the enum at class load, so every ordinal present at runtime is a valid index.
     */
    public static final int[] RAIL_SHAPE_SWITCH = new int[RailShape.values().length];

    static {
        try {
            // Each store has its own try, so one NoSuchFieldError skips only that constant and the
            // rest still get their labels.
            RAIL_SHAPE_SWITCH[RailShape.NORTH_SOUTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RAIL_SHAPE_SWITCH[RailShape.EAST_WEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RAIL_SHAPE_SWITCH[RailShape.ASCENDING_EAST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            RAIL_SHAPE_SWITCH[RailShape.ASCENDING_WEST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            RAIL_SHAPE_SWITCH[RailShape.ASCENDING_NORTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            RAIL_SHAPE_SWITCH[RailShape.ASCENDING_SOUTH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Allocated here, before any of its stores below, because the final field is first
        // assigned in this block.
        FRONT_AND_TOP_SWITCH = new int[FrontAndTop.values().length];
        try {
            FRONT_AND_TOP_SWITCH[FrontAndTop.DOWN_NORTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FRONT_AND_TOP_SWITCH[FrontAndTop.DOWN_SOUTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FRONT_AND_TOP_SWITCH[FrontAndTop.DOWN_WEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FRONT_AND_TOP_SWITCH[FrontAndTop.DOWN_EAST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FRONT_AND_TOP_SWITCH[FrontAndTop.UP_NORTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            FRONT_AND_TOP_SWITCH[FrontAndTop.UP_SOUTH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            FRONT_AND_TOP_SWITCH[FrontAndTop.UP_WEST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            FRONT_AND_TOP_SWITCH[FrontAndTop.UP_EAST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            FRONT_AND_TOP_SWITCH[FrontAndTop.NORTH_UP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            FRONT_AND_TOP_SWITCH[FrontAndTop.SOUTH_UP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            FRONT_AND_TOP_SWITCH[FrontAndTop.WEST_UP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            FRONT_AND_TOP_SWITCH[FrontAndTop.EAST_UP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
