/*
 * An immutable pairing of a ChatHoverAction with its value, converted to and from JSON. toJson
 * always writes "action" and "contents"; fromJson reads "contents" when present and otherwise
 * parses a "value" component and converts it through the action. fromJson returns null when the
 * action is missing or unknown, or when neither form yields a value.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Objects;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class HoverEvent {
   private final ChatHoverAction action;
   private final Object value;

   public HoverEvent(ChatHoverAction chatAction, Object eventValue) {
      this.action = chatAction;
      this.value = eventValue;
   }

   public ChatHoverAction getAction() {
      return this.action;
   }

   @Nullable
   public Object getValue(ChatHoverAction a) {
      // Returns the value normalized by the asked action only when it is this event's action; any
      // other action gives null.
      return this.action == a ? a.normalize(this.value) : null;
   }

   public JsonObject toJson() {
      JsonObject jsonobject = new JsonObject();
      jsonobject.addProperty("action", this.action.getActionName());
      jsonobject.add("contents", this.action.encodeJson(this.value));
      return jsonobject;
   }

   @Nullable
   public static HoverEvent fromJson(JsonObject json) {
      String s = JsonUtils.getString(json, "action", (String) null);
      if (s == null) {
         return null;
      } else {
         ChatHoverAction t = ChatHoverAction.byName(s);
         if (t == null) {
            return null;
         } else {
            JsonElement jsonelement = json.get("contents");
            if (jsonelement != null) {
               // Decoding is delegated entirely to the action, which may itself return null.
               return t.decodeJson(jsonelement);
            } else {
               // Fallback for input without "contents": the "value" element is parsed as a text
               // component and handed to the action's parseValue.
               TextBuilder component = ComponentSerializer.parseComponent(json.get("value"));
               return component != null ? t.parseValue(component) : null;
            }
         }
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         HoverEvent hoverevent = (HoverEvent)other;
         // Actions compare by identity and values by equals, matching hashCode below.
         return this.action == hoverevent.action && Objects.equals(this.value, hoverevent.value);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int i = this.action.hashCode();
      // A null value contributes 0, so for example two events with the same action and null values
      // hash equally.
      return 31 * i + (this.value != null ? this.value.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "HoverEvent{action=" + this.action + ", value='" + this.value + '\'' + '}';
   }
   
   public static final Logger LOGGER = LogManager.getLogger();
}
