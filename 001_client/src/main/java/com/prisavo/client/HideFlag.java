/*
 * Seven flags, each one a single bit: ENCHANTMENTS is 1, MODIFIERS is 2, and so on up to DYE at
 * 64.
 */
package com.prisavo.client;

public enum HideFlag {
	
	ENCHANTMENTS, MODIFIERS, UNBREAKABLE, CAN_DESTROY, CAN_PLACE, ADDITIONAL, DYE;

	private final int mask;
	
	public int getMask() {
		return mask;
	}
	
	private HideFlag() {
		this.mask = 1 << ordinal();
	}
	
}
