package com.prisavo.client;

/**
 * Part of a hanging or standing spike column, from the merged tip down to the base.
 */
public enum Thickness implements StringRepresentable {
	TIP_MERGE("tip_merge"),
	TIP("tip"),
	FRUSTUM("frustum"),
	MIDDLE("middle"),
	BASE("base");

	private final String name;

	private Thickness(String serializedName) {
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
