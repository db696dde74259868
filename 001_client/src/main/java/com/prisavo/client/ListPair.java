/*
 * Pair of two lists compared by content and built from a block state: the first holds matching
 * recipe variants or a single item, the second holds the state's values for the given properties.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class ListPair {
    private final List<Object> first;
    private final List<Object> second;

    public static ListPair ofRecipes(BlockState state, CompositeLootPool table, Collection properties) {
        StateDefinition<CustomBlock, BlockState> ds = state.getBehaviour().getStateDefinition();
        // Keeps the table entries whose predicate, built from the state's own definition, accepts
        // the state, in table order.
        List<Object> list = ((List<Selector>) table.getEntries()).stream().filter(entry -> entry.toPredicate(ds).test(state)).map(Selector::getVariant).collect(ImmutableList.toImmutableList());
        properties = mapValues(state, properties);
        return new ListPair(list, (List<Object>) properties);
    }

    public static ListPair ofItem(BlockState state, ContainerSource item, Collection properties) {
        properties = mapValues(state, properties);
        return new ListPair(ImmutableList.of(item), (List<Object>) properties);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ListPair other)) return false;
        if (Objects.equals(first, other.first) && Objects.equals(second, other.second)){
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Weights the first list so that the same two lists in swapped places usually hash
        // differently.
        return 31 * first.hashCode() + second.hashCode();
    }

    public ListPair(List<Object> first, List<Object> second) {
        this.first = first;
        this.second = second;
    }

    private static List<Object> mapValues(BlockState state, Collection properties) {
        // Values follow the collection's iteration order, so the same properties in another order
        // give an unequal pair.
        return (List<Object>) properties.stream().map(property -> state.getValue((Property2) property)).collect(ImmutableList.toImmutableList());
    }
}
