package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Reads and writes the uniform number provider (CompositeMetric) as its "min" and "max" bounds.
 */
public final class MinMaxSerializer implements JsonAdapter {
    @Override
    public void serialize(JsonObject json, Object value, JsonSerializationContext context) {
        CompositeMetric range = (CompositeMetric) value;
        json.add("min", context.serialize(range.min));
        json.add("max", context.serialize(range.max));
    }

    @Override
    public CompositeMetric deserialize(JsonObject json, JsonDeserializationContext context) {
        Bound min = (Bound) JsonUtils.deserializeMember(json, "min", context, Bound.class);
        Bound max = (Bound) JsonUtils.deserializeMember(json, "max", context, Bound.class);
        return new CompositeMetric(min, max);
    }
}
