package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Writes where a SingleValueProvider takes its name from, under "provider".
 */
public final class SingleValueSerializer extends ConditionalSerializer {
    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction function, JsonSerializationContext context) {
        super.writeConditions(json, function, context);
        json.addProperty("provider", ((SingleValueProvider) function).provider.name);
    }

    @Override
    public SingleValueProvider createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
        return new SingleValueProvider(conditions, NameSourceKind.byName(JsonUtils.getAsString(json, "provider")));
    }
}
