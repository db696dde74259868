package com.prisavo.client;

/**
 * Represents a slot inside an Inventory (or container).
 *
 * notes = Holds both the container instance and the index of a slot within that container.
 */
public final class PairedHolder {

	/**
	 * Both fields are final, so a holder always names the same container and slot index.
	 */
	public PairedHolder(Inventory container, int slotIndex) {

		this.container = container;
		this.slotIndex = slotIndex;

	}

	public final int slotIndex;
	public final Inventory container;

}
