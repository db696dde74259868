package com.prisavo.client;

/**
 * The shape of a stair block where it meets another stair at a corner.
 */
public enum StairsShape implements StringRepresentable {
	OUTER_LEFT("outer_left"),
	OUTER_RIGHT("outer_right");

	private final String name;

	private StairsShape(String serializedName) {
		this.name = serializedName;
	}

	@Override
	public String toString() {
		return this.name;
	}

	@Override
	public String getSerializedName() {
		return this.name;
	}
}
