/*
 * Defines a fog style that leaves every color unchanged and reports every position as inside.
 */
package com.prisavo.client;

public final class NoFog extends AnimationStyle {
	public NoFog() {
		super(Float.NaN, true, SkyMode.NONE, false, true);
	}

	@Override
	public Vector3 transform(final Vector3 color, final float y) {
		return color;
	}

	@Override
	public boolean isInside(final int color, final int y) {
		return true;
	}
}
