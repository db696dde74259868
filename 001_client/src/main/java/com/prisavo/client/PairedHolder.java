package com.prisavo.client;

/**
 * One line of a TargetPicker: the text (container) and its width from the font (slotIndex).
 */
public final class PairedHolder {

	/**
	 * Both fields are final, so a holder always names the same text and width.
	 */
	public PairedHolder(OrderedText container, int slotIndex) {

		this.container = container;
		this.slotIndex = slotIndex;

	}

	public final int slotIndex;
	public final OrderedText container;

}
