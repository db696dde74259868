package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.Optional;

/**
 * A block-state property holding the whole numbers from min to max, both included.
 */
public class IntegerProperty extends Property2<Integer> {
    private final ImmutableSet values;

    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    public IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        if (min < 0) {
            throw new IllegalArgumentException("Min value of " + name + " must be 0 or greater");
        } else if (max <= min) {
            throw new IllegalArgumentException("Max value of " + name + " must be greater than min (" + min + ")");
        }

        // Kept in ascending order: the first value (min) is the one a new state starts with, and
        // cycling steps upward and wraps from max back to min.
        ImmutableSet.Builder builder = ImmutableSet.builder();
        for (int i = min; i <= max; ++i) {
            builder.add(i);
        }

        this.values = builder.build();
    }

    @Override
    public Collection getPossibleValues() {
        return this.values;
    }

    @Override
    public Optional deserializeValue(String value) {
        // A number outside the range, or text that is no number, is not a value.
        try {
            Integer number = Integer.valueOf(value);
            return this.values.contains(number) ? Optional.of(number) : Optional.empty();
        } catch (NumberFormatException numberformatexception) {
            return Optional.empty();
        }
    }

    @Override
    public String serializeValue(Comparable value) {
        return value.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof IntegerProperty && super.equals(o)) {
            return this.values.equals(((IntegerProperty) o).values);
        } else {
            return false;
        }
    }

    @Override
    public int computeHashCode() {
        return 31 * super.computeHashCode() + this.values.hashCode();
    }
}
