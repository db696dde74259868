/*
 * Converts an offset loot function to and from JSON as a "count" value and an "add" flag, added
 * after the shared condition fields. Both write entry points route to serializeCount.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class CountLootFunctionSerializer
extends ConditionalSerializer {

    public void serializeCount(JsonObject json, OffsetModifier m, JsonSerializationContext ctx) {
	// super is required because the overriding writeConditions calls back into this method.
	super.writeConditions(json, m, ctx);
	json.add("count", ctx.serialize(m.valueProvider));
	json.addProperty("add", m.additive);
    }

    @Override
    public OffsetModifier createWithConditions(JsonObject json, JsonDeserializationContext ctx, Condition[] c) {
	Bound bound = (Bound)JsonUtils.getAsObject(json, "count", ctx, Bound.class);
	// A missing "add" reads as false.
	boolean flag = JsonUtils.getAsBoolean(json, "add", false);
	return new OffsetModifier(c, bound, flag);
    }

    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction m, JsonSerializationContext ctx) {
        serializeCount(json, (OffsetModifier)m, ctx);
    }

    @Override
    public void serialize(JsonObject pJson, Object pSerializer, JsonSerializationContext pSerializationContext) {
	serializeCount(pJson, (OffsetModifier)pSerializer, pSerializationContext);
    }
}
