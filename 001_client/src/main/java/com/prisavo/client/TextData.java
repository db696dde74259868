/*
 * Parses a JSON string into name, text and tooltip, each read with a null fallback. A parse
 * failure, JSON that isn't an object, or a read error is logged, and an object is still returned
 * with the fields not yet assigned left null.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TextData extends JsonContainer {
   public String name;
   public String tooltip;
   public String text;
   private static final Logger LOGGER = LogManager.getLogger();

   public static TextData fromJson(String json) {
      JsonParser parser = new JsonParser();
      TextData data = new TextData();

      try {
         // getAsJsonObject throws IllegalStateException for valid JSON that isn't an object, which
         // the catch below handles.
         JsonObject object = parser.parse(json).getAsJsonObject();
         data.name = JsonValues.getString(SkinManager.decodeString(""), object, (String)null);
         data.text = JsonValues.getString(UpdateBatch.decryptString(""), object, (String)null);
         data.tooltip = JsonValues.getString(SkinManager.decodeString(""), object, (String)null);
      } catch (Exception e) {
         LOGGER.error(UpdateBatch.decryptString(""), e.getMessage());
      }

      return data;
   }
}
