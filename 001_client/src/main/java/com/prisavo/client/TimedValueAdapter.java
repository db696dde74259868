/*
 * Gson adapter for ModuloFilter. Serializing writes modulus as "period" and the predicate as
 * "value" through the context. Deserializing reads them back, with period null when the key is
 * absent and a RangeIntPredicate taken from "value".
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class TimedValueAdapter implements JsonAdapter {
    public void serializeFilter(JsonObject json, ModuloFilter object, JsonSerializationContext context){
        json.addProperty("period", object.modulus);
        json.add("value", context.serialize(object.predicate));
    }

    @Override
    public ModuloFilter deserialize(JsonObject json, JsonDeserializationContext context){
        Long period = json.has("period") ? JsonUtils.getLong(json, "period") : null;
        RangeIntPredicate predicate = JsonUtils.getObject(json, "value", context, RangeIntPredicate.class);

        return new ModuloFilter(period, predicate);
    }

    @Override
    public void serialize(JsonObject json, Object object, JsonSerializationContext context) {
        // The cast means any object other than a ModuloFilter throws ClassCastException here.
        serializeFilter(json, (ModuloFilter) object, context);
    }
}
