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
 * Reads and writes a loot pool as JSON: its entries, conditions, functions and the two roll
 * counts. Conditions and functions are left out when there are none, as ConditionalSerializer
 * does for "conditions".
 */
public final class LootPoolAdapter implements JsonDeserializer<LootPool>, JsonSerializer<LootPool> {
    // The code gives no keys besides "conditions": the field names in lower case.
    private static final String ENTRIES = "entries";
    private static final String CONDITIONS = "conditions";
    private static final String FUNCTIONS = "functions";
    private static final String ROLLS = "rolls";
    private static final String BONUS_ROLLS = "bonus_rolls";

    @Override
    public LootPool deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject json = JsonUtils.convertToJsonObject(element, "loot pool");
        ConditionGroup[] entries = (ConditionGroup[]) JsonUtils.getAsObject(json, ENTRIES, context, ConditionGroup[].class);
        Condition[] conditions = (Condition[]) JsonUtils.getAsObject(json, CONDITIONS, new Condition[0], context, Condition[].class);
        ResultConsumerFunction[] functions = (ResultConsumerFunction[]) JsonUtils.getAsObject(json, FUNCTIONS, new ResultConsumerFunction[0], context, ResultConsumerFunction[].class);
        Bound rolls = (Bound) JsonUtils.getAsObject(json, ROLLS, context, Bound.class);
        // A pool without bonus rolls gets none, as LootPoolBuilder starts it.
        Bound bonusRolls = (Bound) JsonUtils.getAsObject(json, BONUS_ROLLS, ConstantRange.of(0.0F), context, Bound.class);
        return new LootPool(entries, conditions, functions, rolls, bonusRolls);
    }

    @Override
    public JsonElement serialize(LootPool pool, Type type, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        json.add(ROLLS, context.serialize(pool.rolls));
        json.add(BONUS_ROLLS, context.serialize(pool.bonusRolls));
        json.add(ENTRIES, context.serialize(pool.entries));
        if (!ArrayUtils.isEmpty(pool.conditions)) {
            json.add(CONDITIONS, context.serialize(pool.conditions));
        }
        if (!ArrayUtils.isEmpty(pool.functions)) {
            json.add(FUNCTIONS, context.serialize(pool.functions));
        }
        return json;
    }
}
