package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * One EnchantedItemTrigger condition: the enchanted item and the range of levels spent.
 */
public final class EnchantedItemCriterion extends AbstractCriterionInstance {
    private final ItemPredicate item;
    private final IntRange levels;

    public EnchantedItemCriterion(ConditionList conditions, ItemPredicate item, IntRange levels) {
        super(EnchantedItemTrigger.ID, conditions);
        this.item = item;
        this.levels = levels;
    }

    public boolean matches(ItemStack stack, int levels) {
        return this.item.matches(stack) && this.levels.matches(levels);
    }

    @Override
    public JsonObject toJson(GsonSerializer serializer) {
        JsonObject json = super.toJson(serializer);
        json.add("item", this.item.toJson());
        json.add("levels", this.levels.toJson());
        return json;
    }
}
