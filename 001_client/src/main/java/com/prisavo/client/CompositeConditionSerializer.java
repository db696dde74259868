package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Writes the terms of a CompositeCondition under "terms".
 */
public final class CompositeConditionSerializer implements JsonAdapter {
    @Override
    public void serialize(JsonObject json, Object value, JsonSerializationContext context) {
        json.add("terms", context.serialize(((CompositeCondition) value).terms));
    }

    @Override
    public CompositeCondition deserialize(JsonObject json, JsonDeserializationContext context) {
        return new CompositeCondition((Condition[]) JsonUtils.getAsObject(json, "terms", context, Condition[].class));
    }
}
