package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;

public final class FloatValueAdapter implements JsonCodec {
    public JsonElement serialize(ConstantFloat2 float_, JsonSerializationContext context) {
        return new JsonPrimitive(Float.valueOf(float_.value));
    }

    @Override
    public ConstantFloat2 deserialize(JsonElement json, JsonDeserializationContext context) {
        return new ConstantFloat2(JsonUtils.convertToFloat(json, "value"));
    }

    @Override
    public com.google.gson.JsonElement toJson(Object src, JsonSerializationContext context) {
        return this.serialize((ConstantFloat2)src, context);
    }
}
