/*
 * JSON adapter for a MobPredicate that has no fields: writing adds nothing, and reading ignores
 * the JSON and returns the shared MobPredicate.INSTANCE.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class MobPredicateSerializer implements JsonAdapter
{
    @Override
    public void serialize(JsonObject jsonObject, Object value,
                      JsonSerializationContext context)
    {
        this.writeValue(jsonObject, (MobPredicate) value, context);
    }

    @Override
    public MobPredicate deserialize(JsonObject jsonObject, JsonDeserializationContext context)
    {
        return MobPredicate.INSTANCE;
    }

    /**
     * Writes nothing, so the object holds only what the caller adds.
     */
    public void writeValue(JsonObject jsonObject, MobPredicate placeable,
                           JsonSerializationContext context)
    {}
}
