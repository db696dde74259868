/*
 * Returns a brightness level by flooring settings.index plus settings.flags times partialTicks,
 * then raising any negative result to zero.
 */
package com.prisavo.client;

public abstract class AbstractBrightnessSource implements ModelPartVisitor {
	public final FunctionsNode settings;

	public AbstractBrightnessSource(final FunctionsNode settings) {
		this.settings = settings;
	}

	@Override
	public int getBrightness(float partialTicks) {
		final int i = MathUtils.floorFloatToInt(this.settings.index + this.settings.flags * partialTicks);
		return Math.max(i, 0);
	}
}
