/*
 * Converts SlotValueProvider objects to and from JSON through a single "target" member. Writing
 * stores the name() of the provider's source. Reading deserializes that member as a BossBarStyle
 * and wraps it in a new provider.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class TargetAdapter implements JsonAdapter {
   public void writeTarget(JsonObject json, SlotValueProvider provider, JsonSerializationContext context) {
      json.addProperty("target", provider.source.name());
   }

   @Override
   public void serialize(JsonObject json, Object value, JsonSerializationContext context) {
      // Any value that is not a SlotValueProvider fails here with ClassCastException.
      this.writeTarget(json, (SlotValueProvider)value, context);
   }

   @Override
   public SlotValueProvider deserialize(JsonObject json, JsonDeserializationContext context) {
      BossBarStyle target = (BossBarStyle)JsonUtils.deserializeMember(json, "target", context, BossBarStyle.class);
      return new SlotValueProvider(target);
   }
}
