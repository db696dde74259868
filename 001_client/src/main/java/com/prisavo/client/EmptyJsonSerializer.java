/*
 * A trigger instance that reports the impossible criterion as its schema and serializes to an
 * empty JSON object.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class EmptyJsonSerializer implements CriterionTriggerInstance
{
    @Override
    public ResourceLocation getSchema() {
        return ImpossibleCriterion.IMPOSSIBLE;
    }
    
    @Override
    public JsonObject toJson(final GsonSerializer context) {
        return new JsonObject();
    }
}
