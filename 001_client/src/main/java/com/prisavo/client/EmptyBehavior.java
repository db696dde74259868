/*
 * Stands for the absence of a feature by answering queries with neutral values: zero cost, height,
 * count, scale and rotation, an empty shape, the zero vector and the empty item. It reports itself
 * empty and never valid, yet allows anything to be placed against it, and gives air as its block.
 */
package com.prisavo.client;

public final class EmptyBehavior extends Feature {

	@Override
	public float getCost(FluidState iContainer) {
		return 0.0f;
	}

	@Override
	public VoxelShape getShapeAt(FluidState iContainer, BestPathSearch iBlockReader, BlockPos blockPos) {
				return RegionOps.zero();
	}

	@Override
	public boolean canPlaceAgainst(FluidState iContainer, BestPathSearch iBlockReader, BlockPos blockPos, Feature iCompatible, Direction3 direction) {
				return true;
	}

	@Override
	public float getRotation(FluidState iContainer, BestPathSearch iBlockReader, BlockPos blockPos) {
		return 0.0f;
	}

	@Override
	public boolean isEmpty() {
				return true;
	}

	@Override
	public boolean isValid(FluidState iContainer) {
		return false;
	}

	@Override
	public int getHeight(BlockAccess iBlockAccess) {
		return 0;
	}

	@Override
	public Vector3 resolve(BestPathSearch iBlockReader, BlockPos blockPos, FluidState iContainer) {
				return Vector3.ZERO;
	}

	@Override
	public int getCount(FluidState iContainer) {
		return 0;
	}

	@Override
	public float getScale() {
				return 0.0f;
	}

	@Override
	public Item getFeatureType() {
				return Items.EMPTY;
	}

	@Override
	public BlockState getBlockState(FluidState iContainer) {
		// Where no fluid is, the block left behind is air.
		return Blocks2.AIR.defaultBlockState();
	}
}
