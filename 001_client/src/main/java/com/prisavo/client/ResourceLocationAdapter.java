/*
 * Lets Gson read and write ResourceLocation values as plain JSON strings. Writing uses the
 * location's toString form, and reading builds a new ResourceLocation from the string. The untyped
 * interface methods cast and forward to the typed ones.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class ResourceLocationAdapter implements JsonDeserializer, JsonSerializer {
  @Override
  public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
    return this.deserializeLocation(jsonElement, type, jsonDeserializationContext);
  }

  public JsonElement serializeLocation(ResourceLocation value, Type unused, JsonSerializationContext jsonSerializationContext) {
    return new JsonPrimitive(value.toString());
  }

  public ResourceLocation deserializeLocation(JsonElement jsonElement, Type unused, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
    return new ResourceLocation(JsonUtils.convertToString(jsonElement, "location"));
  }

  public JsonElement serialize(Object source, Type type, JsonSerializationContext jsonSerializationContext) {
    // Passing anything other than a ResourceLocation makes the cast throw a ClassCastException.
    return this.serializeLocation((ResourceLocation)source, type, jsonSerializationContext);
  }
}
