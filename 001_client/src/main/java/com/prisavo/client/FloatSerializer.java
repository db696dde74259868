/*
 * Reads and writes a ConstantRange as a JSON object with a single float "value". For example,
 * {"value": 2.5} becomes new ConstantRange(2.5f), and serializing that writes the same key back.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class FloatSerializer implements JsonAdapter {
    public void serializeValue(JsonObject root, ConstantRange value, JsonSerializationContext context) {
        root.addProperty("value", Float.valueOf(value.value));
    }

    @Override
    public void serialize(JsonObject a, Object a1, JsonSerializationContext a2) {
        serializeValue(a, (ConstantRange)a1, a2);
    }

    @Override
    public ConstantRange deserialize(JsonObject root, JsonDeserializationContext context) {
        float value = JsonUtils.getAsFloat(root, "value");
        return new ConstantRange(value);
    }
}
