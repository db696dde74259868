package com.prisavo.client;

/**
 * The state properties of a stair block: the horizontal way it faces, the half it sits in and its
 * corner shape.
 */
public final class StairBlock {
	public static final EnumOptionGroup FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final EnumProperty HALF = BlockStateProperties.HALF_BED;
	public static final EnumProperty SHAPE = EnumProperty.createAll("shape", StairsShape.class);

	private StairBlock() {
	}
}
