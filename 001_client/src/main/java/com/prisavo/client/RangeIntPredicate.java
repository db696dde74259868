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
        return new RangeIntPredicate((Bound) null, ConstantFloat2.of(max));
    }

    public int getValue(LootContext3 context, int with) {
        return this.rangeValue.compute(context, with);
    }

    public boolean test(LootContext3 context, int with) {
        return this.rangeTest.test(context, with);
    }

    public RangeIntPredicate(@Nullable Bound min, @Nullable Bound max) {
        super();
        this.minRange = min;
        this.maxRange = max;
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

    public static RangeIntPredicate exactly(int value) {
        ConstantFloat2 constant = ConstantFloat2.of(value);
        return new RangeIntPredicate(constant, constant);
    }

    public Set getAllowedValues() {
        ImmutableSet.Builder builder = ImmutableSet.builder();
        if (this.minRange != null) {
            builder.addAll(this.minRange.getReferencedParams());
        }

        if (this.maxRange != null) {
            builder.addAll(this.maxRange.getReferencedParams());
        }

        return builder.build();
    }

    public static RangeIntPredicate atLeast(int min) {
        return new RangeIntPredicate(ConstantFloat2.of(min), (Bound) null);
    }

    public static RangeIntPredicate between(int min, int max) {
        return new RangeIntPredicate(ConstantFloat2.of(min), ConstantFloat2.of(max));
    }
}
