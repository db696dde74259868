/*
 * Converts scaled score conditions to and from JSON using three keys: score, target and scale.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class ScoredTargetSerializer implements JsonAdapter {

   @Override
   public ScaledCondition deserialize(JsonObject json, JsonDeserializationContext context) {
      String key = JsonUtils.getString(json, "score");
      // scale is optional and defaults to 1.0; score is read as a string, and target is
      // deserialized through the context as a NameLookup.
      float scale = JsonUtils.getFloatOrDefault(json, "scale", 1.0F);
      NameLookup target = (NameLookup) JsonUtils.getAsObject(json, "target", context, NameLookup.class);
      return new ScaledCondition(target, key, scale);
   }

   public void serializeFields(JsonObject json, ScaledCondition condition, JsonSerializationContext context) {
      // Writes the same keys that deserialize reads and always includes scale, so the output reads
      // back the same.
      json.addProperty("score", condition.key);
      json.add("target", context.serialize(condition.source));
      json.addProperty("scale", condition.scale);
   }

   @Override
   public void serialize(JsonObject object, Object o, JsonSerializationContext context) {
      this.serializeFields(object, (ScaledCondition) o, context);
   }
}
