/*
 * Converts an enchantment chance condition to and from JSON using two keys: "enchantment", the
 * registry id, and "chances", a float array handled through the Gson context.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;

public final class EnchantmentChanceSerializer implements JsonAdapter {
   @Override
   public void serialize(JsonObject json, Object object, JsonSerializationContext context) {
      this.writeToJson(json, (EnchantmentChanceCondition) object, context);
   }

   @Override
   public EnchantmentChanceCondition deserialize(JsonObject object, JsonDeserializationContext context) {
      ResourceLocation key = new ResourceLocation(JsonUtils.getString(object, "enchantment"));
      // An id that is not in the enchantment registry fails the parse with a JsonParseException
      // instead of returning null.
      Enchantment enchantment = (Enchantment) ((java.util.Optional<?>) Registries.ENCHANTMENT.getOptional(key)).orElseThrow(() -> {
         return new JsonParseException("Invalid enchantment id: " + key);
      });
      float[] chances = (float[]) JsonUtils.getObject(object, "chances", context, float[].class);
      return new EnchantmentChanceCondition(enchantment, chances);
   }

   public void writeToJson(JsonObject json, EnchantmentChanceCondition condition, JsonSerializationContext context) {
      // The enchantment is written as its registry key, so deserialize can read the same string
      // back.
      json.addProperty("enchantment", Registries.ENCHANTMENT.getKey(condition.enchantments).toString());
      json.add("chances", context.serialize(condition.chances));
   }
}
