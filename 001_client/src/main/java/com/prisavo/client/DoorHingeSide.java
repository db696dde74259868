package com.prisavo.client;

/**
 * The side a door turns on.
 */
public enum DoorHingeSide implements StringRepresentable {
	LEFT("left"),
	RIGHT("right");

	private final String name;

	private DoorHingeSide(String serializedName) {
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
