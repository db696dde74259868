/*
 * Holds a name string and an int read from a JSON object, and the same pair can also be read as an
 * error message and code. fromJson never throws: absent fields fall back to an empty name and -1,
 * and any failure is logged together with the raw input and returns a fallback whose version is
 * -1.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PackInfo {
   private final int version;
   private static final Logger LOGGER = LogManager.getLogger();
   private final String name;

   public static PackInfo fromJson(String obj) {
      try {
         JsonParser JsonParser;
         JsonObject JsonObject = (JsonParser = new JsonParser()).parse(obj).getAsJsonObject();
         String s = JsonValues.getString(AudioEffect.unmaskText(""), JsonObject, "");
         int i = JsonValues.getInt(DrawHelper2.decryptString(""), JsonObject, -1);
         return new PackInfo(s, i);
      } catch (Exception e) {
         LOGGER.error(AudioEffect.unmaskText(""), e.getMessage());
         LOGGER.error(DrawHelper2.decryptString(""), obj);
         return new PackInfo(AudioEffect.unmaskText(""), -1);
      }
   }

   private PackInfo(String iter2, int iter) {
      this.name = iter2;
      this.version = iter;
   }

   public String getName() {
      return this.name;
   }

   public int getVersion() {
      return this.version;
   }

   // Read as an error body: the number is the error code, the text its message.
   public int getErrorCode() {
      return this.version;
   }

   public String getErrorMessage() {
      return this.name;
   }
}
