package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * JSON adapter for the shared {@link RandomChanceCondition} instance.
 */
public final class NoOpTypeAdapter
implements JsonAdapter {

    /**
     * Returns the shared instance.
     */
    @Override
    public RandomChanceCondition deserialize(JsonObject o, JsonDeserializationContext c) { return RandomChanceCondition.INSTANCE; }

	/**
	 * Writes nothing.
	 *
	 * @param o	The serialization target.
	 */
	public void serialize(JsonObject o, RandomChanceCondition c, JsonSerializationContext ctx) { }

    @Override
    public void serialize(JsonObject json, Object at, JsonSerializationContext ctx) {
	serialize(json, (RandomChanceCondition)at, ctx);
    }
}
