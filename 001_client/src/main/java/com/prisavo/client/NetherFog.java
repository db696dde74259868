/*
 * Defines a fog style that never reports a position as inside and darkens colors toward a
 * blue-tinted black as y falls.
 */
package com.prisavo.client;

public final class NetherFog extends AnimationStyle {
	public static final int HEIGHT = 128;
	public NetherFog() {
		super(128.0F, true, SkyMode.NORMAL, false, false);
	}
	
	@Override
	public boolean isInside(final int color, final int y) {
		return false;
	}
	
	@Override
	public Vector3 transform(final Vector3 color, final float y) {
		// Each channel scales linearly with y, from factors of 0.06, 0.06 and 0.09 at y 0 up to 1
		// on every channel at y 1.
		return color.multiply(0.06F + y * 0.94F, 0.06F + y * 0.94F, 0.09F + y * 0.91F);
	}
}
