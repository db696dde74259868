package com.prisavo.client;

/**
 * Which half of a two-block-tall block a state stands for.
 */
public enum DoubleBlockHalf implements StringRepresentable {
	UPPER("upper"),
	LOWER("lower");

	private final String name;

	private DoubleBlockHalf(String serializedName) {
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
