/*
 * Immutable holder of nine floats with no behaviour. The constructor assigns each parameter to the
 * field of the same name, so callers must follow the parameter order, not the order in which the
 * fields are declared.
 */
package com.prisavo.client;

public final class ModelTransform {
	public ModelTransform(
			final float offsetX,
			final float offsetY,
			final float width,
			final float height,
			final float scaleX,
			final float scaleY,
			final float depth,
			final float originX,
			final float originY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.width = width;
		this.height = height;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.depth = depth;
		this.originX = originX;
		this.originY = originY;
	}

	public final float originX;
	public final float originY;
	public final float width;
	public final float scaleY;
	public final float offsetX;
	public final float offsetY;
	public final float depth;
	public final float scaleX;
	public final float height;
}
