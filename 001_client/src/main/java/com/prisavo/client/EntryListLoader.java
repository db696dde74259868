package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The entries of one world read from a JSON answer (RealmsApiClient.fetchEntryListById), each kept
 * as the JSON object the service sent.
 */
public final class EntryListLoader extends FieldDumpBase {
   private static final Logger LOGGER = LogManager.getLogger();
   public List<JsonObject> entries = Lists.newArrayList();

   public static EntryListLoader fromJson(String json) {
      EntryListLoader list = new EntryListLoader();

      try {
         JsonParser parser = new JsonParser();
         JsonObject root = parser.parse(json).getAsJsonObject();
         // The code gives no key for the array; it is read under the field's own name.
         JsonElement array = root.get("entries");
         if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
               if (element.isJsonObject()) {
                  list.entries.add(element.getAsJsonObject());
               }
            }
         }
      } catch (Exception e) {
         LOGGER.error("Could not parse the entry list: {}", e.getMessage());
      }

      return list;
   }
}
