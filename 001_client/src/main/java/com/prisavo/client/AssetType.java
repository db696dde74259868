/*
 * Five asset categories, each also typed as a MarkerInterface.
 */
package com.prisavo.client;

public enum AssetType implements MarkerInterface {
	MODELS,
	TEXTURES,
	SOUNDS,
	LANGUAGES,
	SHADERS;
}
