/*
 * Describes an integer range with optional lower and upper bounds, read from a loot context on
 * each call, and uses it to clamp or test values. The constructor picks the clamp and test lambdas
 * once from which bounds are present, so later calls need no null checks. The static factories
 * build constant bounds.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import javax.annotation.Nullable;

public final class RangeIntPredicate {

    private final Compute rangeValue;
    private final StateTest rangeTest;
    @Nullable
    public final Bound minRange;
    @Nullable
    public final Bound maxRange;

    public static RangeIntPredicate atMost(int max) {
        return new RangeIntPredicate((Bound) null, ConstantRange.of(max));
    }

    /**
     * Example with between(2, 5): 7 gives 5, 1 gives 2 and 3 stays 3. With both bounds open the
     * value is returned as it is.
     */
    public int getValue(LootContext3 context, int with) {
        return this.rangeValue.compute(context, with);
    }

    /**
     * Bounds are inclusive: between(2, 5) passes 2 and 5 but fails 6, and atMost(3) passes any
     * value up to 3.
     */
    public boolean test(LootContext3 context, int with) {
        return this.rangeTest.test(context, with);
    }

    /**
     * The context parameters the bounds read; an open bound reads none.
     */
    public Set<ComponentKeys<?>> getDependencies() {
        ImmutableSet.Builder<ComponentKeys<?>> dependencies = ImmutableSet.builder();
        if (this.minRange != null) {
            dependencies.addAll(this.minRange.getDependencies());
        }
        if (this.maxRange != null) {
            dependencies.addAll(this.maxRange.getDependencies());
        }
        return dependencies.build();
    }

    public RangeIntPredicate(@Nullable Bound min, @Nullable Bound max) {
        super();
        this.minRange = min;
        this.maxRange = max;
        // Bounds are fetched through getInt on every call rather than cached, so a bound that
        // depends on the context can change between calls.
        if (min == null) {
            if (max == null) {
                this.rangeValue = (context, value) -> value;
                this.rangeTest = (context, value) -> true;
            } else {
                this.rangeValue = (context, value) -> Math.min(max.getInt(context), value);
                this.rangeTest = (context, value) -> value <= max.getInt(context);
            }
        } else if (max == null) {
            this.rangeValue = (context, value) -> Math.max(min.getInt(context), value);
            this.rangeTest = (context, value) -> value >= min.getInt(context);
        } else {
            this.rangeValue = (context, value) -> MathUtils.clamp(value, min.getInt(context), max.getInt(context));
            this.rangeTest = (context, value) -> value >= min.getInt(context) && value <= max.getInt(context);
        }

    }

    /**
     * One constant serves as both bounds, so only the given value passes test and getValue returns
     * that value for any input.
     */
    public static RangeIntPredicate exactly(int value) {
        ConstantRange constant = ConstantRange.of(value);
        return new RangeIntPredicate(constant, constant);
    }

    /**
     * Collects the same dependency keys from the bounds as getDependencies, not a set of numbers.
     */
    public Set getAllowedValues() {
        ImmutableSet.Builder builder = ImmutableSet.builder();
        if (this.minRange != null) {
            builder.addAll(this.minRange.getDependencies());
        }

        if (this.maxRange != null) {
            builder.addAll(this.maxRange.getDependencies());
        }

        return builder.build();
    }

    public static RangeIntPredicate atLeast(int min) {
        return new RangeIntPredicate(ConstantRange.of(min), (Bound) null);
    }

    public static RangeIntPredicate between(int min, int max) {
        return new RangeIntPredicate(ConstantRange.of(min), ConstantRange.of(max));
    }
}
