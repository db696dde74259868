/*
 * Criterion instance for the container loot trigger that stores one loot table id, writes it under
 * "loot_table" on top of the base JSON, and matches another id by equals.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class LootTableEntry extends AbstractCriterionInstance {
   private final ResourceLocation lootTableId;

   @Override
   public JsonObject toJson(GsonSerializer serializer) {
      JsonObject json = super.toJson(serializer);
      json.addProperty("loot_table", this.lootTableId.toString());
      return json;
   }

   public boolean matchesLootTable(ResourceLocation lootTable) {
      return this.lootTableId.equals(lootTable);
   }

   /**
    * Uses ConditionList.EMPTY, so the entry carries no extra conditions.
    */
   public static LootTableEntry create(ResourceLocation lootTable) {
      return new LootTableEntry(ConditionList.EMPTY, lootTable);
   }

   public LootTableEntry(ConditionList conditions, ResourceLocation lootTableId) {
      super(ContainerLootTrigger.TRIGGER_ID, conditions);
      this.lootTableId = lootTableId;
   }
}
