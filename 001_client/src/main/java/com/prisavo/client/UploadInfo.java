package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * What the service answers to a request to upload a world: the token the upload goes with and
 * whether the upload may start. The code gives no JSON keys; the fields' own names are used.
 */
public final class UploadInfo extends FieldDumpBase {
   private static final Logger LOGGER = LogManager.getLogger();
   @Nullable
   private String token;
   private boolean valid;

   @Nullable
   public String getToken() {
      return this.token;
   }

   public boolean isValid() {
      return this.valid;
   }

   @Nullable
   public static UploadInfo fromJson(String json) {
      try {
         JsonObject root = new JsonParser().parse(json).getAsJsonObject();
         UploadInfo info = new UploadInfo();
         JsonElement token = root.get("token");
         info.token = token != null && !token.isJsonNull() ? token.getAsString() : null;
         JsonElement valid = root.get("valid");
         info.valid = valid != null && !valid.isJsonNull() && valid.getAsBoolean();
         return info;
      } catch (Exception e) {
         LOGGER.error("Could not parse the upload info: {}", e.getMessage());
         return null;
      }
   }

   /**
    * The request body that hands back the token of an earlier upload, if there was one.
    */
   public static String toBody(@Nullable String token) {
      JsonObject body = new JsonObject();
      if (token != null) {
         body.addProperty("token", token);
      }
      return body.toString();
   }
}
