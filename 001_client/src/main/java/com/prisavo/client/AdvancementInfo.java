/*
 * Holds the display data of one advancement and fills it from a JSON object. fromJson starts from
 * the defaults set by the constructor, then overwrites each field in turn with a string read from
 * the object; each read passes a fallback as its third argument. Any exception is logged, and the
 * partly filled object is still returned, never null.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class AdvancementInfo extends JsonContainer {
   public String id;
   /**
    * This is the only field read with a null fallback and the only one the constructor leaves
    * unset, so callers must allow for null.
    */
   @Nullable
   public String iconPath;
   public String name;
   public String title;
   public String completionText;
   public String description;
   public FrameType frame;
   public String background;
   public String parentId;
   private static final Logger LOGGER = LogManager.getLogger();

   /**
    * Every string except iconPath starts empty and the frame starts as TASK, so an object whose
    * parsing fails still has non-null values there.
    */
   public AdvancementInfo() {
      this.id = "";
      this.name = "";
      this.title = "";
      this.background = "";
      this.description = "";
      this.parentId = "";
      this.completionText = "";
      this.frame = FrameType.TASK;
   }

   public static AdvancementInfo fromJson(JsonObject json) {
      AdvancementInfo info = new AdvancementInfo();

      try {
         info.id = JsonValues.getString(ScriptedEntryHolder.decryptString(""), json, "");
         info.name = JsonValues.getString(ServerData.decode(""), json, "");
         info.title = JsonValues.getString(ScriptedEntryHolder.decryptString(""), json, "");
         info.background = JsonValues.getString(ServerData.decode(""), json, "");
         info.description = JsonValues.getString(ScriptedEntryHolder.decryptString(""), json, "");
         info.iconPath = JsonValues.getString(ServerData.decode(""), json, (String)null);
         info.parentId = JsonValues.getString(ScriptedEntryHolder.decryptString(""), json, "");
         info.completionText = JsonValues.getString(ServerData.decode(""), json, "");
         // valueOf throws IllegalArgumentException for a string that names no FrameType constant;
         // the catch below then leaves frame as TASK.
         info.frame = FrameType.valueOf(JsonValues.getString(ScriptedEntryHolder.decryptString(""), json, FrameType.TASK.name()));
      } catch (Exception e) {
         LOGGER.error(ServerData.decode(""), e.getMessage());
      }

      return info;
   }
}
