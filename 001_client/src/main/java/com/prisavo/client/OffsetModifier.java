/*
 * Loot function that sets an item stack's count from a number provider, either replacing the count
 * or adding to it, and clamps the result to the range from 0 to the stack's maximum size. The
 * static factories wrap construction in a builder that supplies the conditions.
 */
package com.prisavo.client;

import java.util.Set;

public final class OffsetModifier extends ConditionalLootFunction {
    public final Bound valueProvider;
    public final boolean additive;

    @Override
    public Set getDependencies() {
        return this.valueProvider.getDependencies();
    }

    @Override
    public LootItemFunctionType getOutput() {
        return Constants.SET_COUNT;
    }

    public OffsetModifier(Condition[] conditions, Bound value, boolean add) {
        super(conditions);
        this.valueProvider = value;
        this.additive = add;
    }

    public static LootFunctionBuilder ofRelative(Bound value, boolean add) {
        return ofAdditive(value, add);
    }

    public static LootFunctionBuilder ofAdditive(Bound value, boolean add) {
        return ofFunction((conditions) -> {
            return new OffsetModifier((Condition[]) conditions, value, add);
        });
    }

    @Override
    public ItemStack modify(ItemStack stack, LootContext3 lootContext) {
        // Example: additive with count 5, provider 70 and max 64 gives clamp(75, 0, 64) = 64;
        // non-additive with provider -3 gives 0.
        stack.setCount(MathUtils.clampInt((this.additive ? stack.getCount() : 0) + this.valueProvider.getInt(lootContext), 0, stack.getMaxStackSize()));
        return stack;
    }

    public static LootFunctionBuilder of(Bound value) {
        return ofFunction((conditions) -> {
            return new OffsetModifier((Condition[]) conditions, value, false);
        });
    }
}
