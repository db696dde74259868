/*
 * Parses a JSON string into a list of ReleaseInfo entries read from an array member of the root
 * object. The member name is obtained through the lookup helpers. Any failure is logged, and the
 * list built so far is returned, never null.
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

public final class JsonEntryList extends FieldDumpBase {
   private static final Logger LOGGER = LogManager.getLogger();
   public List<ReleaseInfo> entries = Lists.newArrayList();

   public static JsonEntryList fromJson(String json) {
      JsonEntryList list = new JsonEntryList();

      try {
         JsonParser parser = new JsonParser();
         JsonObject root = parser.parse(json).getAsJsonObject();
         // If the member is absent, get returns null and this throws. That ends up in the catch
         // below and leaves the list empty.
         if (root.get(CallerKeyUtil.applyCallerKey("")).isJsonArray()) {
            Iterator iterator = root.get(TextLookupHelper.lookup("")).getAsJsonArray().iterator();

            while(iterator.hasNext()) {
               JsonElement element = (JsonElement)iterator.next();
               // An element that is not an object, or that ReleaseInfo rejects, stops the loop,
               // but entries added before it stay in the list.
               list.entries.add(ReleaseInfo.fromJson(element.getAsJsonObject()));
            }
         }
      } catch (Exception e) {
         LOGGER.error(CallerKeyUtil.applyCallerKey(""), e.getMessage());
      }

      return list;
   }
}
