package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Serializer of a loot item function that applies under conditions. The conditions sit under
 * "conditions" beside the function's own fields, and are left out when there are none.
 */
public abstract class ConditionalSerializer implements JsonAdapter {
    public void writeConditions(JsonObject json, ConditionalLootFunction function, JsonSerializationContext context) {
        if (!ArrayUtils.isEmpty(function.conditions)) {
            json.add("conditions", context.serialize(function.conditions));
        }
    }

    @Override
    public void serialize(JsonObject json, Object value, JsonSerializationContext context) {
        this.writeConditions(json, (ConditionalLootFunction) value, context);
    }

    @Override
    public final ConditionalLootFunction deserialize(JsonObject json, JsonDeserializationContext context) {
        Condition[] conditions = (Condition[]) JsonUtils.getAsObject(json, "conditions", new Condition[0], context, Condition[].class);
        return this.createWithConditions(json, context, conditions);
    }

    public abstract ConditionalLootFunction createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions);
}
