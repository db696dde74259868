package com.prisavo.client;

/**
 * Exposes width, height, depth, per-axis scale and a Tileset shape.
 */
public interface Dimensional
{
	public int getWidth();

	/** Another name callers use for getWidth: the harvest level of a tool tier. */
	default int getLevel() {
		return this.getWidth();
	}
	
	public int getHeight();
	
	public Tileset getShape();
	
	public int getDepth();
	
	public float getScaleX();
	
	public float getScaleY();
}
