/*
 * Sky effect using END sky mode and no cloud height (NaN). It has no sunrise colours and scales
 * fog colour to 15%.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class VoidFogSettings extends AnimationStyle
{
	@Override
	public boolean isInside(final int x, final int y)
	{
		return false;
	}

	@Override
	@Nullable
	public float[] computeColors(final float partialTick, final float angle)
	{
		return null;
	}

	@Override
	public Vector3 transform(final Vector3 colour, final float partialTick)
	{
		return colour.scale(0.15000000596046448);
	}

	public VoidFogSettings()
	{
		super(Float.NaN, false, SkyMode.END, true, false);
	}
}
