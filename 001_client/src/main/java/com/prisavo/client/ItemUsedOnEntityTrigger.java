/*
 * Criterion instance for ItemUsedOnEntityCriterion.TRIGGER_ID that pairs an item predicate with
 * loot conditions on the target entity. matches tests the stack first and evaluates the entity
 * conditions only when the item passes. toJson adds both of them to the base JSON.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class ItemUsedOnEntityTrigger extends AbstractCriterionInstance {
    private final ItemPredicate itemPredicate;
    private final ConditionList entityConditions;

    public static ItemUsedOnEntityTrigger create(ConditionList parser, PlacementBuilder itemBuilder, ConditionList entityConditions) {
        // The builder is turned into a predicate here, at creation, and only the built predicate
        // is kept.
        return new ItemUsedOnEntityTrigger(parser, itemBuilder.build(), entityConditions);
    }

    public ItemUsedOnEntityTrigger(ConditionList parser, ItemPredicate itemPredicate, ConditionList entityConditions) {
        super(ItemUsedOnEntityCriterion.TRIGGER_ID, parser);
        this.itemPredicate = itemPredicate;
        this.entityConditions = entityConditions;
    }

    public boolean matches(ServerSidePlayer player, ItemStack stack, LootContext3 lootContext) {
        if (!this.itemPredicate.matches(stack)) {
            return false;
        } else {
            return this.entityConditions.test(lootContext);
        }
    }

    @Override
    public JsonObject toJson(GsonSerializer entityPredicateSerializer) {
        // The base class writes its shared fields first, and the "item" and "entity" entries are
        // then added to that same object.
        JsonObject jsonobject = super.toJson(entityPredicateSerializer);
        jsonobject.add("item", this.itemPredicate.toJson());
        jsonobject.add("entity", this.entityConditions.toJson(entityPredicateSerializer));
        return jsonobject;
    }
}
