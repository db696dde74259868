package com.prisavo.client;

import java.awt.Dimension;

public final class EntityDimensions
{
	private float height;
	private boolean fixed = false;
	private float width;
	
	public EntityDimensions(boolean fixed, float width, float height)
	{
		this.fixed = fixed;
		this.width = width;
		this.height = height;
	}
	
	public float getWidth()
	{
		return width;
	}
	
	@Override
	public int hashCode()
	{
		int result = (fixed ? 1 : 0);
		// Floats are truncated to int, so sizes that differ by less than 1 share a hash. This
		// stays consistent with equals.
		result = 37 * result + (int)width;
		result = 37 * result + (int)height;
		return result;
	}

	@Override
	public boolean equals(Object object)
	{
		if(!(object instanceof EntityDimensions))
			return false;
		object = (EntityDimensions)object;
		if(this.fixed != ((EntityDimensions)object).fixed)
			return false;
		if(this.width != ((EntityDimensions)object).width)
			return false;
		if(this.height != ((EntityDimensions)object).height)
			return false;
		return true;
	}
	
	public Dimension scale(int scaleFactor, int factored)
	{
		// Factors apply only when fixed; otherwise they are ignored. Example: width 0.6 with
		// factor 10 gives 6, and unscaled gives 0.
		return fixed ? new Dimension((int)(width * scaleFactor), (int)(height * factored)) : new Dimension((int)width, (int)height);
	}
	
	public boolean isFixed()
	{
		return fixed;
	}
	
	public float getHeight()
	{
		return height;
	}
}
