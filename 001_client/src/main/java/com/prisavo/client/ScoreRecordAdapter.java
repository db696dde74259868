/*
 * Converts a ConditionalMatcher to and from JSON as a "scores" object, which maps each name to a
 * serialized RangeIntPredicate, plus an "entity" member for its context. serialize casts the model
 * and hands it to serializeRecord; deserialize rebuilds the map and the BossBarStyle context and
 * constructs a new matcher from them.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ScoreRecordAdapter implements JsonAdapter {
   @Override
   public void serialize(JsonObject json, Object model, JsonSerializationContext context) {
      // A model that is not a ConditionalMatcher fails this cast with a ClassCastException.
      this.serializeRecord(json, (ConditionalMatcher)model, context);
   }

   public void serializeRecord(JsonObject json, ConditionalMatcher record, JsonSerializationContext context) {
      JsonObject jsonObject2 = new JsonObject();
      Iterator iterator = record.entries.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, RangeIntPredicate> entry = (Map.Entry)iterator.next();
         jsonObject2.add(entry.getKey(), context.serialize(entry.getValue()));
      }

      json.add("scores", jsonObject2);
      json.add("entity", context.serialize(record.context));
   }

   @Override
   public ConditionalMatcher deserialize(JsonObject jsonObject, JsonDeserializationContext jsonDeserializationContext) {
      JsonObject jsonObject2 = JsonUtils.getAsJsonObject(jsonObject, "scores");
      Set<Map.Entry<String, JsonElement>> set = jsonObject2.entrySet();
      // A linked map keeps the scores in the JSON object's order, so the matcher sees them in the
      // order they were written.
      Map<String, RangeIntPredicate> map = Maps.newLinkedHashMap();
      Iterator<Map.Entry<String, JsonElement>> iterator = set.iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, JsonElement> entry = (Map.Entry)iterator.next();
         map.put(entry.getKey(), (RangeIntPredicate)JsonUtils.convertToObject(entry.getValue(), "score", jsonDeserializationContext, RangeIntPredicate.class));
      }

      BossBarStyle entityPredicate = (BossBarStyle)JsonUtils.getAsObject(jsonObject, "entity", jsonDeserializationContext, BossBarStyle.class);
      return new ConditionalMatcher(map, entityPredicate);
   }
}
