/*
 * A BaseMob whose snapshot is null and id is 0, and whose load and restoreFilter do nothing; its
 * only behavior is forwarding each tick to RenderHooks.onTick.
 */
package com.prisavo.client;

import java.io.IOException;

public final class NoOpRenderer extends BaseMob {
	@Override
	public IntTriple createSnapshot() {
		return null;
	}

	@Override
	public int getId() {
		return 0;
	}

	@Override
	public void load(final ResourceIndex p_10774_) throws IOException {
	}

	@Override
	public void restoreFilter() {
	}

	@Override
	public void tick() {
		RenderHooks.onTick();
	}
}
