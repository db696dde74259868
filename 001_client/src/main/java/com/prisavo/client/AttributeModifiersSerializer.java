/*
 * Reads and writes a loot function whose payload is a list of attribute modifier entries stored
 * under "modifiers", next to the conditions handled by ConditionalSerializer. Both serialize and
 * writeConditions route to writeModifiers. Reading goes through createWithConditions, which builds
 * a MultiSourceFunction from the parsed entries and the predicates it is given.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public final class AttributeModifiersSerializer
        extends ConditionalSerializer {
    public void writeModifiers(JsonObject json, MultiSourceFunction serializer, JsonSerializationContext context) {
        // Called on super on purpose: writeConditions is overridden to call writeModifiers, so a
        // plain call here would recurse without end.
        super.writeConditions(json, serializer, context);
        JsonArray jsonarray = new JsonArray();

        // The sources list is cast unchecked; every element must be an AttributeModifierEntry, or
        // the loop throws ClassCastException.
        for (AttributeModifierEntry modifier : (List<AttributeModifierEntry>) serializer.sources) {
            jsonarray.add(modifier.serialize(context));
        }

        json.add("modifiers", jsonarray);
    }

    @Override
    public void serialize(JsonObject json, Object ctx, JsonSerializationContext serializer) {
        this.writeModifiers(json, (MultiSourceFunction)ctx, serializer);
    }

    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction value, JsonSerializationContext serializer) {
        this.writeModifiers(json, (MultiSourceFunction)value, serializer);
    }

    @Override
    public MultiSourceFunction createWithConditions(JsonObject json, JsonDeserializationContext serializationContext, Condition[] predicates) {
        JsonArray jsonarray = JsonUtils.getAsJsonArray(json, "modifiers");
        List<AttributeModifierEntry> list = Lists.newArrayListWithExpectedSize(jsonarray.size());

        for (JsonElement jsonelement : jsonarray) {
            JsonObject jsonobject = JsonUtils.convertToJsonObject(jsonelement, "modifier");
            list.add(AttributeModifierEntry.deserialize(jsonobject, serializationContext));
        }

        // An empty array, such as "modifiers": [], is rejected, so a function with zero modifiers
        // can't be loaded.
        if (list.isEmpty()) {
            throw new JsonSyntaxException("Invalid attribute modifiers array; cannot be empty");
        }
        return new MultiSourceFunction(predicates, list);
    }
}
