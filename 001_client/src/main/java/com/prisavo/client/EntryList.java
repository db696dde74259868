/*
 * Parses JSON text into a list of UnitProfile entries read from one array member of the top-level
 * object; any parse, lookup or conversion failure is logged and the method returns whatever
 * entries were read before it.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class EntryList extends FieldDumpBase {
   private static final Logger logger = LogManager.getLogger();
   public List entries;

   public static EntryList fromJson(String string) {
      EntryList e = new EntryList();
      // The list is created before parsing, so a failed parse still returns a non-null, possibly
      // empty list.
      e.entries = Lists.newArrayList();

      try {
         JsonParser parser = new JsonParser();
         JsonObject object = parser.parse(string).getAsJsonObject();
         // Entries are read only when the member holds an array; a missing member makes get return
         // null and the exception is caught below.
         if (object.get(SpriteCacheRegistry.decodeLiteral("")).isJsonArray()) {
            Iterator iterator = object.get(StepResult.decodeString("")).getAsJsonArray().iterator();

            while(iterator.hasNext()) {
               JsonElement element = (JsonElement)iterator.next();
               // Each array element must itself be a JSON object, or getAsJsonObject throws and
               // ends the loop early.
               e.entries.add(UnitProfile.fromJsonObject(element.getAsJsonObject()));
            }
         }
      } catch (Exception ex) {
         logger.error(SpriteCacheRegistry.decodeLiteral(""), ex.getMessage());
      }

      return e;
   }
}
