/*
 * Converts a count-limit loot function to and from JSON. The multiplier goes under "count", and
 * "limit" is optional. Both write entry points route to serializeLimit, which writes the shared
 * condition fields through super first.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Serializer for {@link LootCountLimit}.
 */
public final class LimitCountSerializer
extends ConditionalSerializer {

    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction m, JsonSerializationContext ctx) {
        serializeLimit(json, (LootCountLimit)m, ctx);
    }

    @Override
    public void serialize(JsonObject json, Object m, JsonSerializationContext ctx) {
	serializeLimit(json, (LootCountLimit)m, ctx);
    }

    public void serializeLimit(JsonObject json, LootCountLimit m, JsonSerializationContext ctx) {
	super.writeConditions(json, m, ctx);
	json.add("count", ctx.serialize(m.multiplier));
	// "limit" is written only when hasLimit reports one.
	if (m.hasLimit())
	    json.add("limit", ctx.serialize(m.limit));
    }

    @Override
    public LootCountLimit createWithConditions(JsonObject json, JsonDeserializationContext ctx, Condition[] c) {
	// When "limit" is absent, the constructor receives 0.
	int i = JsonUtils.getAsInt(json, "limit", 0);
	return new LootCountLimit(c, (Bound)JsonUtils.getAsObject(json, "count", ctx, Bound.class), i);
    }
}
