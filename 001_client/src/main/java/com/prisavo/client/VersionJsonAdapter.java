/*
 * Converts a NamedAmount to and from a JSON object with a string name and an int protocol.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class VersionJsonAdapter implements JsonDeserializer<NamedAmount>, JsonSerializer<NamedAmount> {

   @Override
   public NamedAmount deserialize(JsonElement element, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
      // The element must convert to an object through JsonUtils, and both name and protocol are
      // read with no default.
      JsonObject jsonobject = JsonUtils.convertToJsonObject(element, "version");
      return new NamedAmount(JsonUtils.getAsString(jsonobject, "name"), JsonUtils.getAsInt(jsonobject, "protocol"));
   }

   @Override
   public JsonElement serialize(NamedAmount version, Type type, JsonSerializationContext jsonSerializationContext) {
      JsonObject jsonobject = new JsonObject();
      // Writes the same two keys that deserialize reads, so a serialized value reads back to the
      // same name and amount.
      jsonobject.addProperty("name", version.getName());
      jsonobject.addProperty("protocol", version.getAmount());
      return jsonobject;
   }
}
