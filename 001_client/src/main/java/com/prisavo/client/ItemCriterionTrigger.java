package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * Criterion under UsedTotemTrigger.USED_TOTEM that matches the used item against a single item
 * predicate.
 */
public final class ItemCriterionTrigger extends AbstractCriterionInstance
{
    private final ItemPredicate item;

    public ItemCriterionTrigger(ConditionList conditions, ItemPredicate item) {
        super(UsedTotemTrigger.USED_TOTEM, conditions);
        this.item = item;
    }

    @Override
    public JsonObject toJson(GsonSerializer context) {
        JsonObject object = super.toJson(context);
        object.add("item", item.toJson());
        return object;
    }

    public boolean matchesItem(ItemStack stack) {
        return item.matches(stack);
    }
}
