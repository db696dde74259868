/*
 * Converts a block-state-tag loot function to and from JSON as a block id plus a list of property
 * names, on top of the shared condition fields. Both write entry points funnel into
 * serializeBlockState. Reading resolves the block first, then looks up each named property on that
 * block's state definition.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.HashSet;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * Serializer for {@link BlockStateTagFunction}.
 */
public final class BlockStatePredicateSerializer
extends ConditionalSerializer {

    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction m, JsonSerializationContext ctx) {
        serializeBlockState(json, (BlockStateTagFunction)m, ctx);
    }

    @Override
    public void serialize(JsonObject json, Object m, JsonSerializationContext ctx) {
        serializeBlockState(json, (BlockStateTagFunction)m, ctx);
    }

    public void serializeBlockState(JsonObject json, BlockStateTagFunction m, JsonSerializationContext ctx) {
	// This calls super explicitly because this class overrides writeConditions to reach this
	// method, so an unqualified call would recurse forever.
	super.writeConditions(json, m, ctx);
	json.addProperty("block", Registries.BLOCK.getKey(m.source).toString());
	JsonArray array = new JsonArray();
	m.tagKeys.forEach(
	    (Consumer<Property2>) (match) -> array.add(match.getName()));
	json.add("properties", array);
    }

    @Override
    public BlockStateTagFunction createWithConditions(JsonObject json, JsonDeserializationContext ctx, Condition[] c) {
	ResourceLocation location = new ResourceLocation(JsonUtils.getAsString(json, "block"));
	CustomBlock block;
	// An id with no registered block fails here with an IllegalArgumentException naming the id.
	// The block is also cast to CustomBlock and kept for the constructor.
	StateDefinition blockState = (block = (CustomBlock)((Optional<?>) Registries.BLOCK.getOptional(location
		)).orElseThrow(
		    () -> new IllegalArgumentException("Can't find block " + location))
	    ).getStateDefinition();
	// Property names that repeat in the JSON collapse into one entry in this set.
	HashSet properties = Sets.newHashSet();
	JsonArray array = JsonUtils.getAsJsonArray(json, "properties", (JsonArray)null);

	// A missing "properties" array leaves the set empty.
	if (array != null)
	    array.forEach(
		(json2) -> properties.add(
		    blockState.getProperty(
			JsonUtils.convertToString(json2, "property")))
		);
	return new BlockStateTagFunction(c, block, properties);
    }
}
