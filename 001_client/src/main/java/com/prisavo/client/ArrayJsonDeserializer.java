/*
 * Builds a SmeltingHandler from the conditions passed in; the JSON object and deserialization
 * context are not consulted.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public final class ArrayJsonDeserializer extends ConditionalSerializer {
    @Override
    public SmeltingHandler createWithConditions(JsonObject jsonObject, JsonDeserializationContext jsonDeserializationContext, Condition[] conditions) {
        return new SmeltingHandler(conditions);
    }
}
