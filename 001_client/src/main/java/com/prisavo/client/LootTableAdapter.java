package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Reads and writes a loot table as JSON: the name of its parameter set, its pools and its
 * functions. A table that names no set uses LootTable.EMPTY, the generic set.
 */
public final class LootTableAdapter implements JsonDeserializer<LootTable>, JsonSerializer<LootTable> {
    // The code gives no keys for tables: the field names in lower case, the set's name as "type".
    private static final String TYPE = "type";
    private static final String POOLS = "pools";
    private static final String FUNCTIONS = "functions";

    @Override
    public LootTable deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject json = JsonUtils.convertToJsonObject(element, "loot table");
        ContextParams paramSet = LootTable.EMPTY;
        if (json.has(TYPE)) {
            ResourceLocation name = new ResourceLocation(JsonUtils.getString(json, TYPE));
            paramSet = LootContextParamSets.getParamSet(name);
            if (paramSet == null) {
                throw new JsonParseException("Invalid loot table parameter set: " + name);
            }
        }
        LootPool[] pools = (LootPool[]) JsonUtils.getAsObject(json, POOLS, new LootPool[0], context, LootPool[].class);
        ResultConsumerFunction[] functions = (ResultConsumerFunction[]) JsonUtils.getAsObject(json, FUNCTIONS, new ResultConsumerFunction[0], context, ResultConsumerFunction[].class);
        return new LootTable(paramSet, pools, functions);
    }

    @Override
    public JsonElement serialize(LootTable table, Type type, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        if (table.paramSet != LootTable.EMPTY) {
            ResourceLocation name = LootContextParamSets.getName(table.paramSet);
            if (name != null) {
                json.addProperty(TYPE, name.toString());
            }
        }
        if (table.pools.length > 0) {
            json.add(POOLS, context.serialize(table.pools));
        }
        if (!ArrayUtils.isEmpty(table.functions)) {
            json.add(FUNCTIONS, context.serialize(table.functions));
        }
        return json;
    }
}
