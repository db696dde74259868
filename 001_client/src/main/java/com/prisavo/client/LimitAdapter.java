/*
 * Reads and writes a ConditionalGroup as JSON. The base ConditionalSerializer handles the
 * conditions, and this class adds a "limit" member that holds a RangeIntPredicate.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class LimitAdapter extends ConditionalSerializer {

    // Methods

    @Override
    public ConditionalGroup createWithConditions(JsonObject object, JsonDeserializationContext context, Condition[] conditions) {
        // Conditions arrive already parsed; only the "limit" member is read here, as a RangeIntPredicate.
        final RangeIntPredicate limit = JsonUtils.readObject(object, "limit", context, RangeIntPredicate.class);
        // The conditions are passed through unchanged, and the limit becomes the group's source.
        return new ConditionalGroup(conditions, limit);
    }

    @Override
    public void serialize(JsonObject object, Object t, JsonSerializationContext context) {
        // Any object that is not a ConditionalGroup throws ClassCastException here.
        serializeLimit(object, (ConditionalGroup) t, context);
    }

    public void serializeLimit(JsonObject object, ConditionalGroup instance, JsonSerializationContext context) {
        // This must call super, because this class's own writeConditions delegates back to
        // serializeLimit and would recurse without end.
        super.writeConditions(object, instance, context);
        object.add("limit", context.serialize(instance.source));
    }

    @Override
    public void writeConditions(JsonObject object, ConditionalLootFunction function, JsonSerializationContext context) {
        // Routes the base class's condition writing here, so callers that only write conditions
        // still get "limit".
        serializeLimit(object, (ConditionalGroup) function, context);
    }
}
