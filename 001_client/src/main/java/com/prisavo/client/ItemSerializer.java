/*
 * Converts item loot entries to JSON and back. Both serialize hooks write the shared weighted
 * fields plus the item's registry key under "name", and create reads that name back into an item.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

public final class ItemSerializer extends WeightedEntrySerializer {
   @Override
   public void serializeExtra(JsonObject json, ConditionGroup entry, JsonSerializationContext context) {
      this.writeItem(json, (LootEntryBuilder)entry, context);
   }

   public void writeItem(JsonObject json, LootEntryBuilder entry, JsonSerializationContext context) {
      // Calls the parent version explicitly, because this.serializeCommon is overridden to come
      // back here and would recurse without end.
      super.serializeCommon(json, entry, context);
      ResourceLocation key;
      if ((key = Registries.ITEM.getKey(entry.item)) == null) {
         // An item with no registry key cannot be written by name, so serialization fails instead
         // of emitting the entry without a name.
         throw new IllegalArgumentException("Can't serialize unknown item " + entry.item);
      } else {
         json.addProperty("name", key.toString());
      }
   }

   @Override
   public void serializeCommon(JsonObject json, FunctionsNode entry, JsonSerializationContext context) {
      this.writeItem(json, (LootEntryBuilder)entry, context);
   }

   @Override
   public LootEntryBuilder create(JsonObject json, JsonDeserializationContext context, int weight, int quality, Condition[] conditions, ResultConsumerFunction[] functions) {
      Item item = JsonUtils.getAsItem(json, "name");
      return new LootEntryBuilder(item, weight, quality, conditions, functions);
   }
}
