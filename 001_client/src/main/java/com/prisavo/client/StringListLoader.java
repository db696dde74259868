package com.prisavo.client;

import com.google.common.collect.Sets;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A set of names read from a JSON answer, such as the operators of a world.
 */
public final class StringListLoader extends FieldDumpBase {
   private static final Logger LOGGER = LogManager.getLogger();
   public Set values = Sets.newHashSet();

   public static StringListLoader fromJson(String json) {
      StringListLoader list = new StringListLoader();

      try {
         JsonParser parser = new JsonParser();
         JsonObject root = parser.parse(json).getAsJsonObject();
         // The code gives no key for the array; it is read under the field's own name.
         JsonElement array = root.get("values");
         if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
               list.values.add(element.getAsString());
            }
         }
      } catch (Exception e) {
         LOGGER.error("Could not parse the name list: {}", e.getMessage());
      }

      return list;
   }
}
