package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Arrays;

/**
 * Writes the entries an EntryListNode fills into the stack under "children".
 */
public final class EntryListSerializer extends ConditionalSerializer {
    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction function, JsonSerializationContext context) {
        super.writeConditions(json, function, context);
        json.add("children", context.serialize(((EntryListNode) function).children));
    }

    @Override
    public EntryListNode createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
        ConditionGroup[] entries = (ConditionGroup[]) JsonUtils.getAsObject(json, "children", context, ConditionGroup[].class);
        return new EntryListNode(conditions, Arrays.asList(entries));
    }
}
