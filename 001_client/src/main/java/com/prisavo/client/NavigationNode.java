/*
 * Presents a float factor, an image buffer and six integers through LevelProgressSource. Getters
 * return stored fields, some with arithmetic, and setProgress uploads the buffer at a position
 * using the stored sizes. Only weight can change after construction.
 */
package com.prisavo.client;

public final class NavigationNode implements LevelProgressSource {
	private final float speedFactor;
	private final NativeImageBuffer graph;
	float weight = 1.0F;
	private final int standHeight;
	private final int maxDepth;
	private final int maxDropHeight;
	private final int maxWidth;
	private final int stepHeight;
	private final int maxJumpHeight;

	@Override
	public float getBase() {
		return this.stepHeight;
	}

	@Override
	public boolean isEnabled() {
		return this.graph.getFormat().bytesPerPixel() > 1;
	}

	@Override
	public float getBonus() {
		return this.weight;
	}

	@Override
	public int getLevel() {
		return this.maxJumpHeight;
	}

	@Override
	public int getXp() {
		return this.maxDropHeight;
	}

	@Override
	public float getMinimum() {
		// Adds 7 minus standHeight to the interface's default; standHeight 3 adds 4.
		return LevelProgressSource.super.getMinimum() + 7.0F - this.standHeight;
	}

	@Override
	public float getXpPerLevel() {
		// Float division, so a speedFactor of 0 gives infinity rather than an exception.
		return 1.0F / this.speedFactor;
	}

	@Override
	public void setProgress(int i, int j) {
		this.graph.uploadTextureAt(0, i, j, this.maxDepth, this.maxWidth, this.maxDropHeight, this.maxJumpHeight, false, false);
	}

	/**
	 * Arguments are stored by position, not name: the fifth (stdHeight) goes to maxDropHeight and
	 * the eighth (maxDropHeight2) to standHeight.
	 */
	public NavigationNode(float f, NativeImageBuffer impl, int maxDepth2, int maxWidth2, int stdHeight, int maxJumpHeight2, int stepHeight, int maxDropHeight2) {
		this.speedFactor = f;
		this.graph = impl;
		this.maxDepth = maxDepth2;
		this.maxWidth = maxWidth2;
		this.maxDropHeight = stdHeight;
		this.maxJumpHeight = maxJumpHeight2;
		this.stepHeight = stepHeight;
		this.standHeight = maxDropHeight2;
	}
}
