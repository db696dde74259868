/*
 * Advancement trigger with the id "player_generates_container_loot". parseTrigger turns the JSON
 * "loot_table" string into an entry carrying the given conditions. trigger asks triggerMatching to
 * fire, for that player, the entries whose loot table matches the one just generated.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class ContainerLootTrigger extends TriggerRegistry
{
    public static final ResourceLocation TRIGGER_ID;
    
    @Override
    public ResourceLocation getId() {
        return ContainerLootTrigger.TRIGGER_ID;
    }
    
    @Override
    public LootTableEntry parseTrigger(final JsonObject json, final ConditionList conditions, final DeserializationContext dc) {
        final ResourceLocation lootTable = new ResourceLocation(JsonUtils.getString(json, "loot_table"));
        return new LootTableEntry(conditions, lootTable);
    }
    
    public void trigger(final ServerSidePlayer player, final ResourceLocation lootTable) {
        this.triggerMatching(player, (Predicate<LootTableEntry>)entry -> entry.matchesLootTable(lootTable));
    }
    
    static {
        TRIGGER_ID = new ResourceLocation("player_generates_container_loot");
    }
}
