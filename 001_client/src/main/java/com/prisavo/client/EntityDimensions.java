/*
 * Immutable entity width and height plus a fixed flag that decides whether scaling applies;
 * bounding boxes are centred on x and z with the base at y.
 */
package com.prisavo.client;

import java.awt.Dimension;

public final class EntityDimensions
{
    public final float width, height;

    public final boolean fixed;
	
	/**
	 * Takes fixed first, while the other constructor takes it last, so check argument order when
	 * calling either one.
	 */
	public EntityDimensions(boolean fixed, float width, float height)
	{
		this.fixed = fixed;
		this.width = width;
		this.height = height;
	}
	
    public EntityDimensions(float w, float h, boolean f) {
        this.width = w;
        this.height = h;
        this.fixed = f;
    }

	public float getWidth()
	{
		return width;
	}
	
	@Override
	public int hashCode()
	{
		int result = (fixed ? 1 : 0);
		// Width and height are truncated to int, so sizes such as 0.6 and 0.9 hash the same; equal
		// objects still get equal hashes.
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
	
	/**
	 * Here the fixed size is the one scaled: fixed 2.5 by 3 with factors 4 and 2 gives 10 by 6,
	 * while a non-fixed size comes back truncated and unscaled.
	 */
	public Dimension scale(int scaleFactor, int factored)
	{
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

    @Override
    public String toString() {
        return "EntityDimensions w=" + this.width + ", h=" + this.height + ", fixed=" + this.fixed;
    }

    public static EntityDimensions fixed(float w, float h) {
        return new EntityDimensions(w, h, true);
    }

    public BoundingBox getBoundingBoxAt(Vector3 vector3) {
        return this.makeBoundingBox(vector3.x, vector3.y, vector3.z);
    }

    public static EntityDimensions scalable(float w, float h) {
        return new EntityDimensions(w, h, false);
    }

    public BoundingBox makeBoundingBox(double x, double y, double z) {
        float f = this.width / 2.0F;
        float f1 = this.height;
        return new BoundingBox(x - (double) f, y, z - (double) f, x + (double) f, y + (double) f1, z + (double) f);
    }

    /**
     * Fixed sizes, or factors both 1, return this same instance; otherwise scalable(0.6,
     * 1.8).scale(2) gives 1.2 by 3.6.
     */
    public EntityDimensions scale(float widthFactor, float heightFactor) {
        return !this.fixed && (widthFactor != 1.0F || heightFactor != 1.0F) ? scalable(this.width * widthFactor, this.height * heightFactor) : this;
    }

    public EntityDimensions scale(float factor) {
        return this.scale(factor, factor);
    }
}
