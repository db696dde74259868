package com.prisavo.client;

import javax.annotation.Nullable;

public enum NoOpWorldEventListener implements ResultProvider {
	INSTANCE;

	@Override
	public void setDirtyFlag(ColumnPos pos, boolean dirty) {
	}

	@Override
	public void onBlockChange(BlockPos pos) {
	}

	@Override
	public void setChunkLevel(BlockPos pos, int level) {
	}

	@Override
	public void markSection(PackedSectionPos pos, boolean flag) {
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	@Nullable
	public NibbleArray3 findTarget(PackedSectionPos pos) {
		return null;
	}

	@Override
	public int getWeight(BlockPos pos) {
		return 0;
	}

	@Override
	public int getLevelState(int level, boolean firstFlag, boolean secondFlag) {
		return level;
	}
}
