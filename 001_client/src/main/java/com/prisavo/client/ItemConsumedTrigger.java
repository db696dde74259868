/*
 * Trigger registered under "consume_item". parseTrigger wraps the JSON "item" predicate and the
 * given conditions in an ItemCriterion, and trigger gives triggerMatching a test that checks each
 * criterion against the consumed stack.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class ItemConsumedTrigger extends TriggerRegistry {
    public static final ResourceLocation TRIGGER_ID = new ResourceLocation("consume_item");

    @Override
    public ResourceLocation getId() {
        return TRIGGER_ID;
    }

    @Override
    public ItemCriterion parseTrigger(JsonObject object, ConditionList predicate, DeserializationContext context) {
        return new ItemCriterion(predicate, ItemPredicate.fromJson(object.get("item")));
    }

    public void trigger(ServerSidePlayer player, ItemStack stack) {
        this.triggerMatching(player, (ItemCriterion predicate) -> {
            return predicate.matches(stack);
        });
    }
}
