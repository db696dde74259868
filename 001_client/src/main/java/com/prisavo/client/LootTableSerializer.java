/*
 * Both serialize overrides cast their argument to LootTableReference and route to
 * serializeWithName, which writes the common fields through the superclass and then adds the name.
 * create reads the name back into a ResourceLocation and builds the reference with the weight,
 * quality, conditions and functions the caller parsed.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

/**
 * Reads and writes a LootTableReference: the table's id under "name", as DynamicEntrySerializer does for
 * its entries.
 */
public final class LootTableSerializer extends WeightedEntrySerializer {

    public void serializeWithName(JsonObject json, LootTableReference entry, JsonSerializationContext ctx) {
        // Calls super explicitly, because this class's own serializeCommon routes back here and
        // would recurse without end.
        super.serializeCommon(json, entry, ctx);
        json.addProperty("name", entry.name.toString());
    }

    @Override public void serializeExtra(JsonObject json, ConditionGroup conditionGroup, JsonSerializationContext ctx) {
        this.serializeWithName(json, (LootTableReference)conditionGroup, ctx);
    }

    @Override public void serializeCommon(JsonObject json, FunctionsNode functionsNode, JsonSerializationContext ctx) {
        this.serializeWithName(json, (LootTableReference)functionsNode, ctx);
    }

    @Override public LootTableReference create(JsonObject json, JsonDeserializationContext deserializationContext, int weight, int quality, Condition[] conditions, ResultConsumerFunction[] functions) {
        ResourceLocation resourceLocation = new ResourceLocation(JsonUtils.getString(json, "name"));
        return new LootTableReference(resourceLocation, weight, quality, conditions, functions);
    }
}
