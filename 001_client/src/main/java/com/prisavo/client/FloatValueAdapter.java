/*
 * Gson codec for ConstantRange. Serializing writes its single float value as a bare JSON number,
 * and deserializing reads the element back as a float into a new ConstantRange.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;

public final class FloatValueAdapter implements JsonCodec {
    public JsonElement serialize(ConstantRange float_, JsonSerializationContext context) {
        return new JsonPrimitive(Float.valueOf(float_.value));
    }

    @Override
    public ConstantRange deserialize(JsonElement json, JsonDeserializationContext context) {
        return new ConstantRange(JsonUtils.convertToFloat(json, "value"));
    }

    /**
     * Untyped bridge that JsonCodec requires; a src that is not a ConstantRange throws
     * ClassCastException.
     */
    @Override
    public com.google.gson.JsonElement serialize(Object src, JsonSerializationContext context) {
        return this.serialize((ConstantRange)src, context);
    }
}
