package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class LimitAdapter extends ConditionalSerializer {

    // Methods

    @Override
    public ConditionalGroup deserialize(JsonObject object, JsonDeserializationContext context, SoundSet[] conditions) {
        // Conditions arrive already parsed; only the "limit" member is read here, as a RangeValue.
        final RangeValue limit = JsonUtils.readObject(object, "limit", context, RangeValue.class);
        return new ConditionalGroup(conditions, limit);
    }

    @Override
    public void serialize(JsonObject object, Object t, JsonSerializationContext context) {
        // Casts to ConditionalGroup, so any other object throws ClassCastException.
        serializeLimit(object, (ConditionalGroup) t, context);
    }

    public void serializeLimit(JsonObject object, ConditionalGroup instance, JsonSerializationContext context) {
        // This goes through super because calling the override would recurse back here forever.
        // The base fields are written before "limit".
        super.serializeFunction(object, instance, context);
        object.add("limit", context.serialize(instance.source));
    }

    @Override
    public void serializeFunction(JsonObject object, ConditionalFunction function, JsonSerializationContext context) {
        serializeLimit(object, (ConditionalGroup) function, context);
    }
}
