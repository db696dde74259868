/*
 * Two-value enum in which toString and the serialized name both return the lowercase name given to
 * the constructor, "top" or "bottom".
 */
package com.prisavo.client;

public enum VerticalHalf implements StringRepresentable {
	TOP("top"),
	BOTTOM("bottom");

	private final String name;

	@Override
	public String toString() {
		return this.name;
	}

	private VerticalHalf(String serializedName) {
		this.name = serializedName;
	}

	@Override
	public String getSerializedName() {
		return this.name;
	}
}
