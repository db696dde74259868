/*
 * A flat plant 12 by 3 by 12 pixels, centred in its block. It is supported by blocks in
 * SUPPORT_TAG, by SUPPORT_BLOCK, or by whatever SoilPlant accepts.
 */
package com.prisavo.client;

public final class ThinBlock2 extends SoilPlant {

	private final static VoxelShape SHAPE = CustomBlock.box(2, 0, 2, 14, 3, 14);
	
	public ThinBlock2(final BehaviorBuilder settings) {
		super(settings);
	}

	@Override
	public AxisMode getRenderShape() {
		return AxisMode.XZ;
	}

	@Override
	public boolean isSupportedBy(final BlockState state, final BestPathSearch world, final BlockPos pos) {
		return state.isInTag(BlockTags.SUPPORT_TAG) 
				|| state.isOf(Blocks2.SUPPORT_BLOCK)
				|| super.isSupportedBy(state, world, pos);
	}

	@Override
	public VoxelShape getShape(final BlockState state, final BestPathSearch world, final BlockPos pos,
			final PredicateHolder context) {
		return SHAPE;
	}

}
