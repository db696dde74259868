package com.prisavo.client;

import java.util.Set;

/**
 * Loot function that keeps a stack's count inside a range (LimitAdapter reads it from "limit"):
 * below the minimum it is raised to it, above the maximum cut down to it.
 */
public final class ConditionalGroup extends ConditionalLootFunction {
    public final RangeIntPredicate source;

    public ConditionalGroup(Condition[] conditions, RangeIntPredicate limit) {
        super(conditions);
        this.source = limit;
    }

    @Override
    public LootItemFunctionType getOutput() {
        return Constants.LIMIT_COUNT;
    }

    @Override
    public Set<ComponentKeys<?>> getDependencies() {
        return this.source.getDependencies();
    }

    @Override
    public ItemStack modify(ItemStack stack, LootContext3 context) {
        stack.setCount(this.source.getValue(context, stack.getCount()));
        return stack;
    }
}
