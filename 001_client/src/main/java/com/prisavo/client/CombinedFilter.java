/*
 * Condition that resolves a Bound against the loot context and then tests the resolved value,
 * together with that context, with a range predicate. Its dependencies are the union of the
 * Bound's dependencies and the predicate's allowed values.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Set;

public final class CombinedFilter implements Condition {

    public final Bound source;
    public final RangeIntPredicate filter;

    public CombinedFilter(Bound v, RangeIntPredicate filter) {
        this.source = v;
        this.filter = filter;
    }

    public boolean matches(LootContext3 context) {
        return this.filter.test(context, this.source.resolve(context));
    }

    @Override
    public RegistrySerializerHolder getSource() {
        return PredicateTypes.COMBINED;
    }

    @Override
    public boolean test(Object o) {
        // Any argument is cast to LootContext3, so an object of another type throws
        // ClassCastException.
        return matches((LootContext3) o);
    }

    public static Provider createFactory(Bound value, RangeIntPredicate modifier) {
        // Each call to the provider builds a new filter from the captured value and modifier.
        return () -> new CombinedFilter(value, modifier);
    }

    @Override
    public Set getDependencies() {
        return Sets.union(source.getDependencies(), filter.getAllowedValues());
    }
}
