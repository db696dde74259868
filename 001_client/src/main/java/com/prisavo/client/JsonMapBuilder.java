/*
 * An insertion-ordered map from NamedFunction keys to values made by key.create, serialized by get
 * into a JsonObject through each value's addTo. put rejects a repeated key, merge combines two
 * builders, and serializeAll turns a list of builders into one object or an array.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class JsonMapBuilder implements Supplier {
   
	public static JsonMapBuilder create() {
      return new JsonMapBuilder();
   }

   /**
    * a's entries come first; a key present in both keeps a's position but takes a1's value, with
    * no duplicate check.
    */
   public static JsonMapBuilder merge(JsonMapBuilder a, JsonMapBuilder a1) {
      JsonMapBuilder merged = new JsonMapBuilder();
      merged.entries.putAll(a.entries);
      merged.entries.putAll(a1.entries);
      return merged;
   }

   private final Map entries = Maps.newLinkedHashMap();

   public JsonMapBuilder put(NamedFunction a, Object a1) {
      // Map.put has already stored the new value when the duplicate is detected, so the map holds
      // the replacement when the exception is thrown.
      NamedFunctionValue previous = (NamedFunctionValue)this.entries.put(a, a.create(a1));
      if (previous != null) {
         throw new IllegalStateException("Replacing value of " + previous + " with " + a1);
      } else {
         return this;
      }
   }

   @Override
   public JsonElement get() {
      JsonObject jsonobject = new JsonObject();
      this.entries.values().forEach((Consumer<NamedFunctionValue>) (entry) -> {
         entry.addTo(jsonobject);
      });
      return jsonobject;
   }

   public static JsonElement serializeAll(List builders) {
      // A single builder yields its object directly; any other size, including an empty list,
      // yields a JsonArray, e.g. two builders give an array of two objects.
      if (builders.size() == 1) {
         return ((JsonMapBuilder) builders.get(0)).get();
      } else {
         JsonArray jsonarray = new JsonArray();
         builders.forEach((Consumer<JsonMapBuilder>) (a) -> {
        	 jsonarray.add(a.get());
         });
         return jsonarray;
      }
   }
}
