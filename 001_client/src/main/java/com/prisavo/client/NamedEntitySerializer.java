/*
 * Reads and writes SetNameFunction loot functions as JSON. Both write entry points funnel into
 * serializeNamedEntity, which writes the inherited conditions first and then adds "name" and
 * "entity" only when each is set; createWithConditions reads those two keys back and pairs them
 * with the conditions array it is given.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class NamedEntitySerializer extends ConditionalSerializer {
	@Override
	public void writeConditions(JsonObject object, ConditionalLootFunction value, JsonSerializationContext context) {
		this.serializeNamedEntity(object, (SetNameFunction)value, context);
	}

	@Override
	public void serialize(JsonObject object, Object value, JsonSerializationContext context) {
		this.serializeNamedEntity(object, (SetNameFunction)value, context);
	}

	public void serializeNamedEntity(JsonObject object, SetNameFunction setNameFunction, JsonSerializationContext context) {
		// Calls the parent's writeConditions explicitly; this.writeConditions is overridden to
		// come back here, so an unqualified call would recurse without end.
		super.writeConditions(object, setNameFunction, context);
		if (setNameFunction.nameComponent != null) {
			object.add("name", ComponentSerializer.toJsonTree(setNameFunction.nameComponent));
		}

		if (setNameFunction.entityTarget != null) {
			object.add("entity", context.serialize(setNameFunction.entityTarget));
		}
	}

	@Override
	public SetNameFunction createWithConditions(JsonObject object, JsonDeserializationContext context, Condition[] conditions) {
		TextBuilder component = ComponentSerializer.fromJson(object.get("name"));
		// The null argument is the fallback when "entity" is absent, so an object written without
		// that key reads back with no entity target.
		BossBarStyle loottarget = JsonUtils.getAsObject(object, "entity", null, context, BossBarStyle.class);
		return new SetNameFunction(conditions, component, loottarget);
	}
}
