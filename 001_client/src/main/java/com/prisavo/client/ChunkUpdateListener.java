package com.prisavo.client;

public interface ChunkUpdateListener
{
	boolean isActive();

	int getLevelState(final int section, final boolean allowInjected, final boolean allowColumnCheck);

	/**
	 * Converts the block position to its packed section and delegates to markSection.
	 */
	default void markSectionDirty(final BlockPos pos, final boolean flag)
	{
		markSection(PackedSectionPos.fromBlockPos(pos), flag);
	}

	void markSection(final PackedSectionPos section, final boolean flag);

	void setDirtyFlag(final ColumnPos column, final boolean flag);

	void setChunkLevel(final BlockPos pos, final int level);

	void onBlockChange(final BlockPos pos);
}
