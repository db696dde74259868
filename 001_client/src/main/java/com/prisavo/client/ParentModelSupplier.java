/*
 * Supplies a new JSON object on each call whose only property, "parent", holds the stored location
 * as a string.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Supplier;

public final class ParentModelSupplier implements Supplier {
	private final ResourceLocation parent;

	public ParentModelSupplier(ResourceLocation parent) {
		this.parent = parent;
	}

	@Override
	public JsonElement get() {
		JsonObject jsonobject = new JsonObject();
		jsonobject.addProperty("parent", this.parent.toString());
		return jsonobject;
	}
}
