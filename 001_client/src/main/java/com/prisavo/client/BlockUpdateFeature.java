/*
 * Trapped-chest block entity that, after the superclass handling, notifies neighbours of its own
 * position and the one below whenever the two event values passed to sendBlockEvent differ.
 */
package com.prisavo.client;

public final class BlockUpdateFeature extends ChestBlockEntity3 {
	@Override
	public void sendBlockEvent(Level level, BlockPos blockPos, BlockState state, int triggerIndex, int eventParam) {
		super.sendBlockEvent(level, blockPos, state, triggerIndex, eventParam);
		if (triggerIndex != eventParam) {
			CustomBlock block = state.getBehaviour();
			level.notifyNeighbors(blockPos, block);
			level.notifyNeighbors(blockPos.down(), block);
		}

	}

	public BlockUpdateFeature(BlockPos blockPos, BlockState blockState) {
		super(BlockEntityType.TRAPPED_CHEST, blockPos, blockState);
	}
}
