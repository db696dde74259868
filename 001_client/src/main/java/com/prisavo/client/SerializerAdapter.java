/*
 * Gson codec that writes a BlockEntitySources as a JSON string of its delegate's name and reads it
 * back by parsing that string.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;

public final class SerializerAdapter implements JsonCodec {
   public JsonElement serializeValue(BlockEntitySources sources, JsonSerializationContext context) {
      return new JsonPrimitive(sources.delegate.getName());
   }

   @Override
   public BlockEntitySources deserialize(JsonElement element, JsonDeserializationContext context) {
      // getAsString throws for JSON objects and arrays, so only a primitive string form is
      // accepted.
      return BlockEntitySources.parse(element.getAsString());
   }

   @Override
   public JsonElement serialize(Object value, JsonSerializationContext context) {
      // The untyped entry point casts, so a value of another type fails with ClassCastException.
      return this.serializeValue((BlockEntitySources)value, context);
   }
}
