/*
 * Immutable record of a block position with its state and an optional compound tag that may be
 * null.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class PositionedStateEntry
{
	public final BlockState state;
	@Nullable
	public final CompoundTag nbtTag;
	public final BlockPos pos;
	
	public PositionedStateEntry(BlockPos pos, BlockState state, @Nullable CompoundTag nbtTag)
	{
		this.pos = pos;
		this.state = state;
		this.nbtTag = nbtTag;
	}
}
