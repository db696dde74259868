package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * Fired when a player enchants an item at an enchanting table (CriteriaTriggers.itemEnchanted),
 * with the enchanted stack and the levels spent. The callers name no id or JSON keys: the id
 * follows the Stat.ENCHANT_ITEM awarded beside it, and the keys name the two values.
 */
public final class EnchantedItemTrigger extends TriggerRegistry {
    public static final ResourceLocation ID = new ResourceLocation("enchant_item");

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public EnchantedItemCriterion parseTrigger(JsonObject json, ConditionList conditions, DeserializationContext context) {
        return new EnchantedItemCriterion(conditions, ItemPredicate.fromJson(json.get("item")), IntRange.fromJson(json.get("levels")));
    }

    public void trigger(ServerSidePlayer player, ItemStack stack, int levels) {
        this.triggerMatching(player, (EnchantedItemCriterion criterion) -> criterion.matches(stack, levels));
    }
}
