package com.prisavo.client;

import com.google.gson.JsonObject;

/**
 * Criterion instance for a trade, matched on villager conditions and the traded item.
 */
public final class VillagerTradeTriggerInstance extends AbstractCriterionInstance {
    private final ConditionList villager;
    private final ItemPredicate item;

    @Override
    public JsonObject toJson(GsonSerializer serializer) {
        // Adds "item" and "villager" to the base JSON, which holds the player conditions.
        JsonObject object = super.toJson(serializer);
        object.add("item", item.toJson());
        object.add("villager", villager.toJson(serializer));
        return object;
    }

    public boolean matches(LootContext3 context, ItemStack stack) {
        // The villager conditions are checked first; the item is tested only when they pass.
        if(!villager.test(context)) {
            return false;
        }
        return item.test(stack);
    }

    public static VillagerTradeTriggerInstance createDefault() {
        // Uses the empty condition lists and ItemPredicate.ANY for every part.
        return new VillagerTradeTriggerInstance(ConditionList.EMPTY, ConditionList.EMPTY, ItemPredicate.ANY);
    }

    public VillagerTradeTriggerInstance(ConditionList playerConditions, ConditionList villagerConditions, ItemPredicate itemPredicate) {
        // Player conditions go to the base class under VillagerTradeTrigger.ID.
        super(VillagerTradeTrigger.ID, playerConditions);
        villager = villagerConditions;
        item = itemPredicate;
    }

}
