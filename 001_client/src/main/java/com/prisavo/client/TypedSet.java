package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * A tag that holds a fixed set of values, kept in the order they were given.
 */
public final class TypedSet implements PickableSet {
    private static final TypedSet EMPTY = new TypedSet(ImmutableSet.of());
    private final Set values;
    private final List entries;

    private TypedSet(Set values) {
        this.values = values;
        this.entries = ImmutableList.copyOf(values);
    }

    public static TypedSet empty() {
        return EMPTY;
    }

    public static TypedSet ofCollection(Collection values) {
        return new TypedSet(ImmutableSet.copyOf(values));
    }

    @Override
    public List getEntries() {
        return this.entries;
    }

    @Override
    public boolean contains(Object o) {
        return this.values.contains(o);
    }
}
