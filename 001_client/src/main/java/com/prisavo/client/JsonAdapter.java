package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Writes one kind of value into a JSON object and reads it back from one.
 */
public interface JsonAdapter {

    void serialize(JsonObject json, Object value, JsonSerializationContext context);

    Object deserialize(JsonObject json, JsonDeserializationContext context);
}
