package com.prisavo.client;

/**
 * The skin layers a player can show or hide; a player's model flags hold one bit per part.
 */
public enum PlayerModelPart {

	/**
	 * Mask is 1 << ordinal. The code doesn't give the bit order: the parts stand in the order the
	 * renderers name them, the cape first.
	 */
	CAPE, JACKET, LEFT_SLEEVE, RIGHT_SLEEVE, LEFT_PANTS_LEG, RIGHT_PANTS_LEG, HAT;

	private final int mask;

	public int getMask() {
		return mask;
	}

	private PlayerModelPart() {
		this.mask = 1 << ordinal();
	}

}
