/*
 * Attached block facing UP that borrows state validity from Blocks2.AGE_BLOCK, reports a water
 * source as its fluid, and refuses both placement checks.
 */
package com.prisavo.client;

public final class LeafyBlock extends AbstractAttachedBlock implements PlacementPredicate {
	@Override
	public AgeBasedBlock getSolidState() {
		// The cast throws ClassCastException if AGE_BLOCK is not an AgeBasedBlock.
		return (AgeBasedBlock) Blocks2.AGE_BLOCK;
	}

	@Override
	public boolean isValidState( BlockState blockState) {
		return this.getSolidState().isValidState(blockState);
	}

	@Override
	public boolean canPlaceEntity( WorldAccessor2 levelAccessor,  BlockPos blockPos,  BlockState blockState,  FluidState materialPatchLayer) {
		// Returns false for every input, as does canPlaceBlock below.
		return false;
	}

	@Override
	public boolean canPlaceBlock( BestPathSearch levelReader,  BlockPos blockPos,  BlockState blockState,  Feature placementModifierType) {
		return false;
	}

	@Override
	public FluidState getBlockSupportShape( BlockState blockState) {
	      return Fluids.water.getSource(false);
	   }

	public LeafyBlock(BehaviorBuilder blockBehaviour_Properties) {
		super(blockBehaviour_Properties, Direction3.UP, RegionOps.one(), true);
	}
}
