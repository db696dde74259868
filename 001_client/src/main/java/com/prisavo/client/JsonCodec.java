/*
 * Two-way contract that converts a value to a Gson JsonElement and back, with each direction given
 * Gson's matching context.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

public interface JsonCodec {
   JsonElement serialize(Object value, JsonSerializationContext context);

   Object deserialize(JsonElement json, JsonDeserializationContext context);
}
