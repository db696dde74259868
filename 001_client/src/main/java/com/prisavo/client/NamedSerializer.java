/*
 * Loot entry serializer for entries that refer to another table by name. Both serialize hooks cast
 * to LootTableReference and go through writeNamed. writeNamed writes the common weighted-entry
 * fields through the parent, then a "name" property. create reads "name" back as a
 * ResourceLocation and passes it on with the weight, quality, conditions and functions it is
 * given.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class NamedSerializer extends WeightedEntrySerializer
{
    @Override
    public void serializeCommon(JsonObject json, FunctionsNode object,
                                JsonSerializationContext conditionIn)
    {
        this.writeNamed(json, (LootTableReference) object, conditionIn);
    }

    @Override
    public void serializeExtra(JsonObject json, ConditionGroup group,
                          JsonSerializationContext conditionIn)
    {
        this.writeNamed(json, (LootTableReference) group, conditionIn);
    }

    @Override
    public LootTableReference create(JsonObject json,
                             JsonDeserializationContext context, int weight, int quality,
                             Condition[] conditions, ResultConsumerFunction[] functions)
    {
        var resourcelocation =
                new ResourceLocation(JsonUtils.getAsString(json, "name"));
        return new LootTableReference(resourcelocation, weight, quality, conditions, functions);
    }

    public void writeNamed(JsonObject json, LootTableReference entry, JsonSerializationContext context)
    {
        // Calls the parent's serializeCommon directly, because this class's override would lead
        // straight back into writeNamed.
        super.serializeCommon(json, entry, context);
        json.addProperty("name", entry.name.toString());
    }
}
