package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

/**
 * Writes a FortuneEnchantFunction's enchantment id, the kind of its count formula under "formula"
 * and the formula's own settings under "parameters", left out when empty.
 */
public final class FortuneEnchantSerializer extends ConditionalSerializer {
    @Override
    public void writeConditions(JsonObject json, ConditionalLootFunction function, JsonSerializationContext context) {
        super.writeConditions(json, function, context);
        FortuneEnchantFunction fortune = (FortuneEnchantFunction) function;
        json.addProperty("enchantment", Registries.ENCHANTMENT.getKey(fortune.enchantment).toString());
        json.addProperty("formula", fortune.formula.getFunctionType().toString());
        JsonObject parameters = new JsonObject();
        fortune.formula.serialize(parameters, context);
        if (parameters.size() > 0) {
            json.add("parameters", parameters);
        }
    }

    @Override
    public FortuneEnchantFunction createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
        ResourceLocation enchantmentId = new ResourceLocation(JsonUtils.getAsString(json, "enchantment"));
        Enchantment enchantment = (Enchantment) ((java.util.Optional<?>) Registries.ENCHANTMENT.getOptional(enchantmentId)).orElseThrow(() -> new JsonParseException("Invalid enchantment id: " + enchantmentId));
        ResourceLocation formulaId = new ResourceLocation(JsonUtils.getAsString(json, "formula"));
        FormulaDeserializer deserializer = (FormulaDeserializer) FortuneEnchantFunction.handlers.get(formulaId);
        if (deserializer == null) {
            throw new JsonParseException("Invalid formula id: " + formulaId);
        }
        JsonObject parameters = json.has("parameters") ? JsonUtils.getAsJsonObject(json, "parameters") : new JsonObject();
        return new FortuneEnchantFunction(conditions, enchantment, deserializer.deserialize(parameters, context));
    }
}
