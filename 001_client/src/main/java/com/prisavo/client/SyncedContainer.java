/*
 * A result container that tells its CartographyMenu about changes on every tick, calling
 * slotsChanged before the superclass tick runs.
 */
package com.prisavo.client;

public final class SyncedContainer extends ResultContainer {
	public final CartographyMenu menuHolder;

	public SyncedContainer(final CartographyMenu menuHolder1) {
		this.menuHolder = menuHolder1;
	}

	@Override
	public void tick() {
		this.menuHolder.slotsChanged(this);
		super.tick();
	}
}
