package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.Optional;

/**
 * A block-state property whose values are true and false, written as "true" and "false".
 */
public class BooleanProperty extends Property2<Boolean> {
    private final ImmutableSet values = ImmutableSet.of(true, false);

    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }

    public BooleanProperty(String name) {
        super(name, Boolean.class);
    }

    @Override
    public Collection getPossibleValues() {
        return this.values;
    }

    @Override
    public Optional deserializeValue(String value) {
        // Only the exact lower-case words are accepted; anything else is not a value.
        return !"true".equals(value) && !"false".equals(value) ? Optional.empty() : Optional.of(Boolean.valueOf(value));
    }

    @Override
    public String serializeValue(Comparable value) {
        return value.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof BooleanProperty && super.equals(o)) {
            return this.values.equals(((BooleanProperty) o).values);
        } else {
            return false;
        }
    }

    @Override
    public int computeHashCode() {
        return 31 * super.computeHashCode() + this.values.hashCode();
    }
}
