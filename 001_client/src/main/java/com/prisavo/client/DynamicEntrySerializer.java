package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class DynamicEntrySerializer extends WeightedEntrySerializer {

    public void serializeWithName(JsonObject json, ConfiguredNode configuredNode, JsonSerializationContext ctx) {
        super.serializeCommon(json, configuredNode, ctx);
        // The definition's string form is written as "name", which create reads back into a
        // ResourceLocation.
        json.addProperty("name", configuredNode.definition.toString());
    }

    /**
     * Both overrides cast to ConfiguredNode, so any other node type throws ClassCastException.
     */
    @Override public void serializeExtra(JsonObject json, ConditionGroup conditionGroup, JsonSerializationContext ctx) {
        this.serializeWithName(json, (ConfiguredNode)conditionGroup, ctx);
    }
    @Override public void serializeCommon(JsonObject json, FunctionsNode functionsNode, JsonSerializationContext ctx) {
        this.serializeWithName(json, (ConfiguredNode)functionsNode, ctx);
    }

    @Override public ConfiguredNode create(JsonObject json, JsonDeserializationContext deserializationContext, int weight, int quality, Condition[] conditions, ResultConsumerFunction[] functions) {
        ResourceLocation resourceLocation = new ResourceLocation(JsonUtils.getString(json,"name"));
        return new ConfiguredNode(resourceLocation, weight, quality, conditions, functions);
    }

}
