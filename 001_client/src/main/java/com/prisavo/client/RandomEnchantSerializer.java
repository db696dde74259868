package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * Writes the enchantments a RandomEnchantFunction picks from as ids under "enchantments"; with
 * none it picks from all, and the key is left out.
 */
public final class RandomEnchantSerializer extends ConditionalSerializer {
    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction function, JsonSerializationContext context) {
        super.writeConditions(json, function, context);
        List enchantments = ((RandomEnchantFunction) function).enchantments;
        if (!enchantments.isEmpty()) {
            JsonArray array = new JsonArray();
            for (Object enchantment : enchantments) {
                ResourceLocation id = Registries.ENCHANTMENT.getKey(enchantment);
                if (id == null) {
                    throw new IllegalArgumentException("Don't know how to serialize enchantment " + enchantment);
                }
                array.add(new JsonPrimitive(id.toString()));
            }
            json.add("enchantments", array);
        }
    }

    @Override
    public RandomEnchantFunction createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
        List enchantments = Lists.newArrayList();
        if (json.has("enchantments")) {
            for (JsonElement element : JsonUtils.getAsJsonArray(json, "enchantments")) {
                String name = JsonUtils.convertToString(element, "enchantment");
                Object enchantment = Registries.ENCHANTMENT.get(new ResourceLocation(name));
                if (enchantment == null) {
                    throw new JsonSyntaxException("Unknown enchantment '" + name + "'");
                }
                enchantments.add(enchantment);
            }
        }
        return new RandomEnchantFunction(conditions, enchantments);
    }
}
