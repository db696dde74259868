/*
 * Converts a ChanceCondition to and from JSON as two floats, "chance" from baseChance and
 * "looting_multiplier" from chancePerLevel. serialize casts its argument and delegates to
 * serializeChanceFields, and deserialize reads the same two keys back in the constructor's
 * argument order.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class ChanceWithLootingSerializer implements JsonAdapter {
	public void serializeChanceFields(JsonObject object, ChanceCondition condition, JsonSerializationContext context) {
		object.addProperty("chance", condition.baseChance);
		object.addProperty("looting_multiplier", condition.chancePerLevel);
	}

	@Override
	public void serialize(JsonObject object, Object value, JsonSerializationContext context) {
		// The cast throws ClassCastException if value is not a ChanceCondition.
		this.serializeChanceFields(object, (ChanceCondition)value, context);
	}

	@Override
	public ChanceCondition deserialize(JsonObject object, JsonDeserializationContext context) {
		return new ChanceCondition(JsonUtils.getAsFloat(object, "chance"), JsonUtils.getAsFloat(object, "looting_multiplier"));
	}
}
