/*
 * Converts a ContextPredicate to and from JSON through a single "predicate" field. serialize casts
 * its value to ContextPredicate and writes the condition's JSON; deserialize reads that field back
 * with JsonPredicate.fromJson and wraps the result.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class PredicateSerializer implements JsonAdapter {
   public void writePredicate(JsonObject json, ContextPredicate prop, JsonSerializationContext context) {
      json.add("predicate", prop.condition.toJson());
   }

   @Override
   public void serialize(JsonObject json, Object value, JsonSerializationContext context) {
      this.writePredicate(json, (ContextPredicate)value, context);
   }

   @Override
   public ContextPredicate deserialize(JsonObject json, JsonDeserializationContext context) {
      JsonPredicate predicate = JsonPredicate.fromJson(json.get("predicate"));
      return new ContextPredicate(predicate);
   }
}
