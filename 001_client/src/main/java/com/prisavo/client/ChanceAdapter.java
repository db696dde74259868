/*
 * Reads and writes a chance predicate as a JSON object holding one float field, "chance".
 * Serialize casts its untyped argument and passes it to writeChance, so deserialize and
 * writeChance must agree on that key.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class ChanceAdapter implements JsonAdapter {

    @Override
    public ChancePredicate deserialize(JsonObject jsonObject, JsonDeserializationContext context) {
        return new ChancePredicate(JsonUtils.getFloat(jsonObject, "chance"));
    }

    @Override
    public void serialize(JsonObject jsonObject, Object raw, JsonSerializationContext context) {
        // The cast throws ClassCastException if raw is not a ChancePredicate.
        writeChance(jsonObject, (ChancePredicate) raw, context);
    }

    public void writeChance(JsonObject jsonObject, ChancePredicate property, JsonSerializationContext context) {
        jsonObject.addProperty("chance", property.chance);
    }
}
