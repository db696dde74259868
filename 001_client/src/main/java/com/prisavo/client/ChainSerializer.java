/*
 * Converts gated item functions to and from JSON: the shared condition fields, a "source" object
 * and an "ops" array of transfer rules. Both write entry points go through writeChain. Reading
 * rebuilds the function from the conditions already parsed plus these two fields.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.List;

public final class ChainSerializer extends ConditionalSerializer
{
    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction value, JsonSerializationContext context)
    {
        writeChain(json, (GatedFunction) value, context);
    }

    @Override
    public void serialize(JsonObject json, Object object, JsonSerializationContext serializers)
    {
        writeChain(json, (GatedFunction) object, serializers);
    }

    @Override
    public GatedFunction createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditionsIn)
    {
        ItemSource obj = (ItemSource) JsonUtils.deserializeField(json, "source", context, ItemSource.class);
        List list = Lists.newArrayList();

        // Each "ops" entry must be a JSON object, and the rules keep their array order.
        for (JsonElement jsonelement : JsonUtils.getAsJsonArray(json, "ops"))
        {
            JsonObject jsonobject = JsonUtils.getAsJsonObject(jsonelement, "op");
            list.add(TransferRule.fromJson(jsonobject));
        }

        return new GatedFunction(conditionsIn, obj, list);
    }

    public void writeChain(JsonObject json, GatedFunction value, JsonSerializationContext context)
    {
        // Calls the parent version directly, because this class's own writeConditions override
        // leads back here and would recurse without end.
        super.writeConditions(json, value, context);
        json.add("source", context.serialize(value.condition));
        JsonArray jsonarray = new JsonArray();
        value.pairs.stream().map(TransferRule::toJson).forEach(jsonarray::add);
        json.add("ops", jsonarray);
    }
}
