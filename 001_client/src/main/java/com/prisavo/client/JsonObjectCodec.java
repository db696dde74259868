package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * A JSON adapter written as a pair of members of one object: readPair builds the value,
 * serializePair writes it.
 */
public interface JsonObjectCodec extends JsonAdapter {
    Object readPair(JsonObject json, JsonDeserializationContext context);

    void serializePair(JsonObject json, Object value, JsonSerializationContext context);

    @Override
    default Object deserialize(JsonObject json, JsonDeserializationContext context) {
        return this.readPair(json, context);
    }

    @Override
    default void serialize(JsonObject json, Object value, JsonSerializationContext context) {
        this.serializePair(json, value, context);
    }
}
