/*
 * Gives default light readings for a block position: the raw light level, that level mapped
 * through a brightness table, and the dimension's own brightness there.
 */
package com.prisavo.client;

public interface LightSource extends BlockAccess {
	default float getLightValue() {
		return SoundSet.LIGHT_BRIGHTNESS[getDimension().getRawLightLevel(getPackedPos())];
	}
	
	default float getBrightness(float pPartialTick) {
		return getDimension().getBrightnessAt(getPackedPos());
	}
	
	long getPackedPos();
	
	default int getLightLevel() {
		return getDimension().getRawLightLevel(getPackedPos());
	}
}
