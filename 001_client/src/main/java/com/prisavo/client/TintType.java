/*
 * Each constant selects its matching top and side model from TintTextures, tinted or plain.
 */
package com.prisavo.client;

public enum TintType {
	TINTED,
	NOT_TINTED;
	
	public ItemModelBuilder getTopTexture() {
		return this == TINTED ? TintTextures.TOP_TINTED : TintTextures.TOP;
	}
	public ItemModelBuilder getSideTexture() {
		return this == TINTED ? TintTextures.SIDE_TINTED : TintTextures.SIDE;
	}
}
