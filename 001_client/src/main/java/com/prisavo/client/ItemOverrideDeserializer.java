/*
 * A Gson deserializer that turns an override JSON object into a SpriteGroup. The "model" string
 * becomes a ResourceLocation, and each entry of the "predicate" object becomes a WeightedPredicate
 * pairing a ResourceLocation key with a float value.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class ItemOverrideDeserializer implements JsonDeserializer {

   @Override
   public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
      return this.deserializeOverride(element, type, context);
   }

   public List deserializePredicates(JsonObject object) {
      // A LinkedHashMap keeps the predicates in JSON order. If two keys build equal
      // ResourceLocations, the later value overwrites the earlier one.
      Map map = Maps.newLinkedHashMap();
      JsonObject jsonobject = JsonUtils.getJsonObject(object, "predicate");

      for (Map.Entry entry : jsonobject.entrySet()) {
         map.put(new ResourceLocation((String) entry.getKey()), JsonUtils.convertToFloat((JsonElement) entry.getValue(), (String) entry.getKey()));
      }

      // Collected into an ImmutableList, so callers cannot add or remove predicates.
      return (List) map.entrySet().stream().map((entry) -> {
         return new WeightedPredicate((ResourceLocation) ((Map.Entry) entry).getKey(), (Float) ((Map.Entry) entry).getValue());
      }).collect(ImmutableList.toImmutableList());
   }

   public SpriteGroup deserializeOverride(JsonElement element, Type arg2, JsonDeserializationContext context) throws JsonParseException {
      // Gson throws IllegalStateException here when the element is not a JSON object.
      JsonObject jsonobject = element.getAsJsonObject();
      ResourceLocation resourcelocation = new ResourceLocation(JsonUtils.getString(jsonobject, "model"));
      List list = this.deserializePredicates(jsonobject);
      return new SpriteGroup(resourcelocation, list);
   }
}
