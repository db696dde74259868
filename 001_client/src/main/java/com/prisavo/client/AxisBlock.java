/*
 * Block whose state holds one axis: the default is Y, placement takes the axis of the clicked
 * face, and the mirror override turns the axis through rotateState.
 */
package com.prisavo.client;

public class AxisBlock extends CustomBlock {
	public static final EnumProperty FACING = BlockStateProperties.AXIS;
	@Override
	public BlockState mirror(BlockState state, Rotation3 rotation) {
		return rotateState(state, rotation);
	}

	@Override
	public void createBlockStateDefinition(StateBuilder builder) {
		builder.add(FACING);
	}

	@Override
	public BlockState getCloneItemStack(PositionedState context) {
		return defaultBlockState().withProperty(FACING, context.getClickedFace().getAxis());
	}
	/**
	 * Either 90-degree rotation swaps X and Z and keeps Y; all other rotations leave the state
	 * unchanged.
	 */
	public static BlockState rotateState(BlockState state, Rotation3 rot) {
		switch(rot) {
			case COUNTERCLOCKWISE_90:
			case CLOCKWISE_90:
				switch((Axis) state.getValue(FACING)) {
					case X:
						return state.withProperty(FACING, Axis.Z);
					case Y:
						return state;
					case Z:
						return state.withProperty(FACING, Axis.X);
				}
			default:
				return state;
		}
	}

	public AxisBlock(BehaviorBuilder properties) {
		super(properties);
		setDefaultState(defaultBlockState().withProperty(FACING, Axis.Y));
	}
}
