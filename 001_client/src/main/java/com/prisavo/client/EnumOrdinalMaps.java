/*
 * Fills two arrays indexed by enum ordinal once, at class initialisation. Minecart kinds FURNACE
 * to COMMAND_BLOCK get 1 to 5, the four ascending rail shapes get 1 to 4, and every other constant
 * keeps 0.
 */
package com.prisavo.client;

// Switch tables mapping enum ordinals to case indices.
public final class EnumOrdinalMaps {
    public static final int[] RAIL_SHAPE_ORDINALS;
    public static final int[] MINECART_TYPE_ORDINALS = new int[MinecartType.values().length];

    static {
        // Each assignment has its own catch, so a constant missing at run time leaves only its own
        // slot at 0 and the other slots are still filled.
        try {
            MINECART_TYPE_ORDINALS[MinecartType.FURNACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MINECART_TYPE_ORDINALS[MinecartType.CHEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MINECART_TYPE_ORDINALS[MinecartType.TNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MINECART_TYPE_ORDINALS[MinecartType.HOPPER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MINECART_TYPE_ORDINALS[MinecartType.COMMAND_BLOCK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Created inside the block, ahead of the writes below, because this final field has no
        // initialiser.
        RAIL_SHAPE_ORDINALS = new int[RailShape.values().length];
        try {
            RAIL_SHAPE_ORDINALS[RailShape.ASCENDING_EAST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RAIL_SHAPE_ORDINALS[RailShape.ASCENDING_WEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            RAIL_SHAPE_ORDINALS[RailShape.ASCENDING_NORTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            RAIL_SHAPE_ORDINALS[RailShape.ASCENDING_SOUTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
