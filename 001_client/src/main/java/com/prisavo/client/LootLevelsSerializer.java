/*
 * Converts a ConditionalFunction to and from JSON, adding a "levels" value and a "treasure" flag
 * to the conditions handled by the base serializer.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class LootLevelsSerializer extends ConditionalSerializer {
   public LootLevelsSerializer() {
      super();
   }

   public void serializeConfig(JsonObject json, ConditionalFunction function, JsonSerializationContext context) {
      // The base class writes the conditions first, then levels and treasure go into the same
      // object.
      super.writeConditions(json, function, context);
      json.add("levels", context.serialize(function.valueSource));
      json.addProperty("treasure", function.treasureAllowed);
   }

   @Override
   public void writeConditions(JsonObject json, ConditionalLootFunction modifier, JsonSerializationContext context) {
      // Both overrides cast to ConditionalFunction and delegate, so any other type throws
      // ClassCastException.
      this.serializeConfig(json, (ConditionalFunction)modifier, context);
   }

   @Override
   public void serialize(JsonObject json, Object value, JsonSerializationContext context) {
      this.serializeConfig(json, (ConditionalFunction)value, context);
   }

   @Override
   public ConditionalFunction createWithConditions(JsonObject json, JsonDeserializationContext context, Condition[] conditions) {
      Bound levels = (Bound) JsonUtils.deserialize(json, "levels", context, Bound.class);
      // A missing "treasure" key reads as false.
      boolean treasure = JsonUtils.getBoolean(json, "treasure", false);
      return new ConditionalFunction(conditions, levels, treasure);
   }
}
