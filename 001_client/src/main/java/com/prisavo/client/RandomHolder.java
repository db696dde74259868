/*
 * Wraps a single GlCapability that is built from a fixed argument when constructed.
 */
package com.prisavo.client;

public final class RandomHolder
{
	public final GlCapability rng;

	public RandomHolder()
	{
		this.rng = new GlCapability(3089);
	}
}
