package com.prisavo.client;

import java.util.function.Function;

/**
 * Builds the loot function that keeps a drop's count within bounds (ConditionalGroup, written
 * as "limit" by LimitAdapter) from an IntBounds; an end at Integer.MIN_VALUE/MAX_VALUE is open.
 */
public final class CountLimiter {
    private CountLimiter() {
    }

    public static LootFunctionBuilder limit(IntBounds bounds) {
        Bound min = bounds.min == Integer.MIN_VALUE ? null : ConstantRange.of(bounds.min);
        Bound max = bounds.max == Integer.MAX_VALUE ? null : ConstantRange.of(bounds.max);
        RangeIntPredicate range = new RangeIntPredicate(min, max);
        return ConditionalLootFunction.ofFunction((Function<Condition[], ResultConsumerFunction>) conditions -> new ConditionalGroup(conditions, range));
    }
}
