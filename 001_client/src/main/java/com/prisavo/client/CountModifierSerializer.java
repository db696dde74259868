package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

/**
 * Writes a CountModifier's levels as an object from enchantment id to amount, under
 * "enchantments", and whether they are added under "add".
 */
public final class CountModifierSerializer extends ConditionalSerializer {
    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction function, JsonSerializationContext context) {
        super.writeConditions(json, function, context);
        CountModifier modifier = (CountModifier) function;
        JsonObject amounts = new JsonObject();
        modifier.amounts.forEach((enchantment, amount) -> {
            ResourceLocation id = Registries.ENCHANTMENT.getKey(enchantment);
            if (id == null) {
                throw new IllegalArgumentException("Don't know how to serialize enchantment " + enchantment);
            }
            amounts.add(id.toString(), context.serialize(amount));
        });
        json.add("enchantments", amounts);
        json.addProperty("add", modifier.additive);
    }

    @Override
    public CountModifier createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
        Map<Enchantment, Bound> amounts = Maps.newHashMap();
        if (json.has("enchantments")) {
            JsonObject object = JsonUtils.getAsJsonObject(json, "enchantments");
            object.entrySet().forEach(entry -> {
                String name = entry.getKey();
                Enchantment enchantment = (Enchantment) Registries.ENCHANTMENT.get(new ResourceLocation(name));
                if (enchantment == null) {
                    throw new JsonSyntaxException("Unknown enchantment '" + name + "'");
                }
                amounts.put(enchantment, (Bound) context.deserialize(entry.getValue(), Bound.class));
            });
        }
        return new CountModifier(conditions, amounts, JsonUtils.getAsBoolean(json, "add", false));
    }
}
