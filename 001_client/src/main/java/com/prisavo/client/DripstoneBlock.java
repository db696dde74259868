package com.prisavo.client;

/**
 * The state properties of a dripstone piece: whether water fills it, which way (up or down) its
 * tip points, and its thickness within the column.
 */
public final class DripstoneBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final EnumOptionGroup FACING = BlockStateProperties.VERTICAL_DIRECTION;
    public static final EnumProperty THICKNESS = BlockStateProperties.THICKNESS;

    private DripstoneBlock() {
    }
}
