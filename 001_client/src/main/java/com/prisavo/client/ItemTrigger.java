/*
 * Criterion instance, registered under the using-item trigger's id, that carries one item
 * predicate. create builds the conditions and predicate from two builders, toJson adds the
 * predicate under "item" to the base JSON, and matches passes stacks to the predicate.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class ItemTrigger extends AbstractCriterionInstance
{
    private final ItemPredicate item;

    public static ItemTrigger create(EntityPredicateBuilder builder, PlacementBuilder itemBuilder) {
        return new ItemTrigger(ConditionList.fromValue(builder.build()), itemBuilder.build());
    }

    public ItemTrigger(ConditionList conditions, ItemPredicate item) {
        super(UsingItemTrigger.ID, conditions);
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
