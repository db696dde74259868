package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

/**
 * The body RealmsApiClient sends to rename a world or change its description: its name and
 * description, serialized with GsonCodec. Field names are this client's own.
 */
public final class RealmsDescription implements GsonSerializable {

	@SerializedName("name") private final String name;
	@SerializedName("description") private final String description;

	public RealmsDescription(String name, String description) {
		this.name = name;
		this.description = description;
	}
}
