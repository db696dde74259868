/*
 * Combines several child suppliers into one. configure passes the same state definition to every
 * child, and get wraps the children's outputs in a JSON object under the operation's key.
 */
package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Supplier;

public final class CompositeJsonSupplier implements ActionSupplier {
	private final CompositeOperation type;
	private final List suppliers;
	
	public CompositeJsonSupplier(CompositeOperation type, List suppliers) {
		this.type = type;
		this.suppliers = suppliers;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void configure(StateDefinition definition) { suppliers.forEach(supplier -> ((ActionSupplier) supplier).configure(definition)); }

	@Override
	@SuppressWarnings("unchecked")
	public JsonElement get() {
		// Children appear in list order, so two children give {key: [first, second]}, and an empty
		// list gives an empty array under the key.
		JsonArray jsonArray = new JsonArray();
		((List<Supplier<JsonElement>>) suppliers).stream().map(Supplier::get).forEach(jsonArray::add);
		JsonObject jsonObject = new JsonObject();
		jsonObject.add(type.key, jsonArray);
		return jsonObject;
	}
}
