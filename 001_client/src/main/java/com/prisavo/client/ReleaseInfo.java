/*
 * Holds release metadata read from a JSON object. fromJson fills the fields one by one, using key
 * names obtained from string helper calls.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ReleaseInfo extends FieldDumpBase {
   public String displayName;
   public String version;
   public String releaseType;
   public Date releaseDate;
   private static final Logger logger = LogManager.getLogger();
   public String releaseId;

   public static ReleaseInfo fromJson(JsonObject json) {
      ReleaseInfo info = new ReleaseInfo();

      try {
         info.releaseId = JsonValues.getString(StringDecryptor.decryptString(""), json, "");
         info.releaseType = JsonValues.getString(HttpMethods.decryptString(""), json, "");
         info.displayName = JsonValues.getString(StringDecryptor.decryptString(""), json, "");
         info.version = JsonValues.getString(HttpMethods.decryptString(""), json, "");
         info.releaseDate = JsonValues.getDate(StringDecryptor.decryptString(""), json);
      } catch (Exception e) {
         logger.error(HttpMethods.decryptString(""), e.getMessage());
      }

      return info;
   }
}
