package com.prisavo.client;

/**
 * How firmly a block stands: not at all, unstable, partly or fully.
 */
public enum Stability implements StringRepresentable {
	NONE("none"),
	UNSTABLE("unstable"),
	PARTIAL("partial"),
	FULL("full");

	private final String name;

	private Stability(String serializedName) {
		this.name = serializedName;
	}

	@Override
	public String toString() {
		return this.name;
	}

	/**
	 * Whether moving to this stability changes the block for its surroundings. UNSTABLE keeps the
	 * shape of NONE (see the shapes of SnowLayerBlock), so only reaching it passes unnoticed.
	 */
	public boolean causesEvent() {
		return this != UNSTABLE;
	}

	@Override
	public String getSerializedName() {
		return this.name;
	}
}
