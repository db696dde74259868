/*
 * Parses a JSON object string and keeps one string field from it as type, passing null as the
 * fallback.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class JsonTypeHolder extends FieldDumpBase {
   private static final Logger LOGGER = LogManager.getLogger();
   public String type;
   
   public static JsonTypeHolder fromJson(String json) {
	  
	  JsonParser parser;
      JsonTypeHolder mcmetadatasection = new JsonTypeHolder();

      // A parse error or non-object input is logged, and the holder is still returned with type
      // left null instead of the exception propagating.
      try {
         JsonObject jsonobject = (parser = new JsonParser()).parse(json).getAsJsonObject();
         mcmetadatasection.type = JsonValues.getString(StringDecrypter.decrypt(""), jsonobject, (String)null);
      } catch (Exception exception) {
         LOGGER.error(ImageFormat.unmaskText(""), exception.getMessage());
      }

      return mcmetadatasection;
   }
}
