package com.prisavo.client;

/**
 * Stem values of a stacking plant: no stem, a small one or a large one.
 */
public enum StemType implements StringRepresentable {
	NONE("none"),
	SMALL("small"),
	LARGE("large");

	private final String name;

	private StemType(String serializedName) {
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
