/*
 * Tracks players whose ender chest inventory is paired with the given chest. The overridden hooks
 * send the new count as a block event on the chest's position. They play the open sound when the
 * first player arrives and the close sound when the last one leaves.
 */
package com.prisavo.client;

public final class SoundEffectBlock extends ProximityTracker {
	
	public final EnderChestBlockEntity chest;

	public SoundEffectBlock(EnderChestBlockEntity chest) {
		this.chest = chest;
	}

	@Override
	public void onCountChanged(Level level, BlockPos pos, BlockState state, int oldCount, int newCount) {
		// Sends event 1 with the new count to the chest's own position, not to the pos argument.
		level.updateBlockShape(chest.pos, Blocks.ENDER_CHEST, 1, newCount);
	}

	@Override
	public boolean isTrackedEntity(Player playerentity) {
		return playerentity.getEnderChest().isPairedWith(chest);
	}

	@Override
	public void onFirstEnter(Level level, BlockPos pos, BlockState state) {
		// Both sounds play at the block centre with volume 0.5 and a pitch from 0.9 up to 1.0.
		level.playSound((Player)null, pos.getX() + 0.5d, pos.getY() + 0.5d, pos.getZ() + 0.5d, SoundEventKeys.BLOCK_CHEST_OPEN, MobType.BLOCKS, 0.5f, level.random.nextFloat() * 0.1f + 0.9f);
	}

	@Override
	public void onLastExit(Level level, BlockPos pos, BlockState state) {
		level.playSound((Player)null, pos.getX() + 0.5d, pos.getY() + 0.5d, pos.getZ() + 0.5d, SoundEventKeys.BLOCK_CHEST_CLOSE, MobType.BLOCKS, 0.5f, level.random.nextFloat() * 0.1f + 0.9f);
	}

}
