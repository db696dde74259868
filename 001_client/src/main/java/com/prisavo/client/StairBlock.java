package com.prisavo.client;

/**
 * A stair block and its state properties: the horizontal way it faces, the half it sits in and its
 * corner shape. A stair is made of another block, whose state it keeps (the copper stairs,
 * ThrownEntityItem, are built this way).
 */
public class StairBlock extends CustomBlock {
	public static final EnumOptionGroup FACING = BlockStateProperties.HORIZONTAL_FACING;
	public static final EnumProperty HALF = BlockStateProperties.HALF_BED;
	public static final EnumProperty SHAPE = EnumProperty.createAll("shape", StairsShape.class);
	/** The state of the block the stair is made of. */
	protected final BlockState baseState;

	public StairBlock(BlockState baseState, BlockBehaviour properties) {
		super(properties);
		this.baseState = baseState;
	}

	@Override
	public void createBlockStateDefinition(StateBuilder builder) {
		builder.add(FACING, HALF, SHAPE);
	}
}
