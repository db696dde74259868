package com.prisavo.client;

import com.google.gson.JsonObject;

public interface CriterionTriggerInstance {
	/**
	 * Save the object to JSON.
	 */
	JsonObject toJson(final GsonSerializer dispatchContext1);

	/**
	 * Identifier paired with the object's JSON form.
	 */
	ResourceLocation getSchema();
}
