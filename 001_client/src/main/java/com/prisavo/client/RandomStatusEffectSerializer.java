package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

/**
 * Writes a RandomStatusEffectFunction's effects as a list of effect id and duration under
 * "effects".
 */
public final class RandomStatusEffectSerializer extends ConditionalSerializer {
    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction function, JsonSerializationContext context) {
        super.writeConditions(json, function, context);
        JsonArray array = new JsonArray();
        ((RandomStatusEffectFunction) function).effects.forEach((effect, duration) -> {
            ResourceLocation id = Registries.MOB_EFFECT.getKey(effect);
            if (id == null) {
                throw new IllegalArgumentException("Don't know how to serialize mob effect " + effect);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("type", id.toString());
            entry.add("duration", context.serialize(duration));
            array.add(entry);
        });
        json.add("effects", array);
    }

    @Override
    public RandomStatusEffectFunction createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
        Map<MobEffect, Bound> effects = Maps.newHashMap();
        if (json.has("effects")) {
            for (JsonElement element : JsonUtils.getAsJsonArray(json, "effects")) {
                JsonObject entry = JsonUtils.convertToJsonObject(element, "effect");
                String name = JsonUtils.getAsString(entry, "type");
                MobEffect effect = (MobEffect) Registries.MOB_EFFECT.get(new ResourceLocation(name));
                if (effect == null) {
                    throw new JsonSyntaxException("Unknown mob effect '" + name + "'");
                }
                effects.put(effect, (Bound) JsonUtils.getAsObject(entry, "duration", context, Bound.class));
            }
        }
        return new RandomStatusEffectFunction(conditions, effects);
    }
}
