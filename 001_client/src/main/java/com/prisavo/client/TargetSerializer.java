/*
 * Stores a BlockEntitySources in JSON as one target string. Writing uses the delegate's name, and
 * reading hands that string to BlockEntitySources.parse, so a round trip depends on parse
 * accepting the names that getName produces.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class TargetSerializer implements JsonAdapter {
   @Override
   public void serialize(JsonObject json, Object src, JsonSerializationContext context) {
      this.writeTarget(json, (BlockEntitySources)src, context);
   }

   public void writeTarget(JsonObject json, BlockEntitySources target, JsonSerializationContext context) {
      json.addProperty("target", target.delegate.getName());
   }

   @Override
   public BlockEntitySources deserialize(JsonObject json, JsonDeserializationContext context) {
      return BlockEntitySources.parse(JsonUtils.getString(json, "target"));
   }
}
