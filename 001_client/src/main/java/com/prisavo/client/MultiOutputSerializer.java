package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Writes the range a MultiOutputNode keeps the stack's count in, under "source".
 */
public final class MultiOutputSerializer extends ConditionalSerializer {
    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction function, JsonSerializationContext context) {
        super.writeConditions(json, function, context);
        json.add("source", context.serialize(((MultiOutputNode) function).source));
    }

    @Override
    public MultiOutputNode createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
        RangeIntPredicate limit = (RangeIntPredicate) JsonUtils.getAsObject(json, "source", context, RangeIntPredicate.class);
        return new MultiOutputNode(conditions, limit);
    }
}
