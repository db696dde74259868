/*
 * Advancement criterion instance that holds one item predicate, tests stacks against it and writes
 * it under the "item" key on top of the parent's JSON. Every factory uses an empty condition list.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonObject;

public final class ItemCriterion extends AbstractCriterionInstance
{
    private final ItemPredicate predicate;

    public ItemCriterion(ConditionList conditions, ItemPredicate item)
    {
        super(ItemConsumedTrigger.TRIGGER_ID, conditions);
        this.predicate = item;
    }

    public boolean matches(ItemStack stack)
    {
        return this.predicate.matches(stack);
    }

    @Override
    public JsonObject toJson(GsonSerializer cond)
    {
        JsonObject super1 = super.toJson(cond);
        super1.add("item", this.predicate.toJson());
        return super1;
    }

    public static ItemCriterion ofPredicate(ItemPredicate predicate)
    {
        return new ItemCriterion(ConditionList.EMPTY, predicate);
    }

    /**
     * Matches the single item type from getBlockType, with both int ranges ANY, both enchantment
     * predicates EMPTY, null for the two set-typed slots and NBT ANY.
     */
    public static ItemCriterion ofItem(ResultSupplier item)
    {
        return new ItemCriterion(ConditionList.EMPTY, new ItemPredicate((PickableSet)null, ImmutableSet.of(item.getBlockType()), IntRange.ANY, IntRange.ANY, 
                EnchantmentPredicate.EMPTY, EnchantmentPredicate.EMPTY, (ModifierGroup)null, NbtPredicate.ANY));
    }

    public static ItemCriterion any()
    {
        return new ItemCriterion(ConditionList.EMPTY, ItemPredicate.ANY);
    }
}
