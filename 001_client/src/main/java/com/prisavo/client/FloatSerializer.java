package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class FloatSerializer implements JsonAdapter {
    public void serializeValue(JsonObject root, ConstantFloat2 value, JsonSerializationContext context) {
        root.addProperty("value", Float.valueOf(value.value));
    }

    @Override
    public void serialize(JsonObject a, Object a1, JsonSerializationContext a2) {
        serializeValue(a, (ConstantFloat2)a1, a2);
    }

    @Override
    public ConstantFloat2 deserialize(JsonObject root, JsonDeserializationContext context) {
        float value = JsonUtils.getAsFloat(root, "value");
        return new ConstantFloat2(value);
    }
}
