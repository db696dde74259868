package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * Criterion under FilledBucketTrigger.FILLED_BUCKET that matches the filled bucket against a single
 * item predicate.
 */
public final class ItemAction extends AbstractCriterionInstance
{
    private final ItemPredicate item;

    public ItemAction(ConditionList conditions, ItemPredicate item) {
        super(FilledBucketTrigger.FILLED_BUCKET, conditions);
        this.item = item;
    }

    @Override
    public JsonObject toJson(GsonSerializer context) {
        JsonObject object = super.toJson(context);
        object.add("item", item.toJson());
        return object;
    }

    public boolean matches(ItemStack stack) {
        return item.matches(stack);
    }
}
