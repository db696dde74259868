/*
 * Converts a LiteralValue to and from a JSON object holding one "name" string. serialize casts its
 * argument and writes the value under that key, and deserialize reads it back into a new
 * LiteralValue.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class LiteralValueSerializer implements JsonAdapter {
    @Override
    public LiteralValue deserialize(JsonObject json, JsonDeserializationContext context) {
        String name = JsonUtils.getString(json, "name");
        return new LiteralValue(name);
    }

    public void writeName(JsonObject json, LiteralValue value, JsonSerializationContext context) {
        json.addProperty("name", value.value);
    }

    @Override
    public void serialize(JsonObject object, Object o, JsonSerializationContext context) {
        // An argument that is not a LiteralValue makes this cast throw a ClassCastException.
        this.writeName(object, (LiteralValue) o, context);
    }
}
