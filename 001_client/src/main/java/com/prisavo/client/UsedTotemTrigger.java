/*
 * Registers a criterion trigger under the id "used_totem". parseTrigger builds an item criterion
 * from the JSON "item" field plus its conditions. triggerForItem passes triggerMatching a test
 * that checks each criterion's matchesItem against the given stack.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

public final class UsedTotemTrigger extends TriggerRegistry {
    public static final ResourceLocation USED_TOTEM = new ResourceLocation("used_totem");

    @Override
    public ResourceLocation getId() {
        return USED_TOTEM;
    }

    @Override
    public ItemCriterionTrigger parseTrigger(JsonObject jsonObject, ConditionList ConditionList, DeserializationContext deserializationContext) {
        // Only the "item" member is read; other JSON fields are ignored.
        ItemPredicate itemPredicate = ItemPredicate.fromJson(jsonObject.get("item"));
        return new ItemCriterionTrigger(ConditionList, itemPredicate);
    }

    public void triggerForItem(ServerSidePlayer serverPlayer, ItemStack itemStack) {
        this.triggerMatching(serverPlayer, (Predicate<ItemCriterionTrigger>) (predicate) -> predicate.matchesItem(itemStack));
    }
}
