/*
 * Contract for named types that can be built from a JSON object.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public interface JsonParsedType {
   public String getTypeName();

   public Object deserialize(JsonObject json);
}
