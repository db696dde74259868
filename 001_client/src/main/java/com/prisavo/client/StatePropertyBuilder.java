/*
 * Builds a state definition over a single property, tying a list of JsonMapBuilder entries to each
 * of its values through define. addListsFor and addSingles call the given function once for each
 * possible value. putSingle wraps one entry in a one-element list before passing it to putList.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public final class StatePropertyBuilder extends StateDefinition2 {

    private final Property2 property;

    @Override
    public List<Property2> getProperties() {
        return ImmutableList.of(this.property);
    }

    public StatePropertyBuilder(Property2 property) {
        this.property = property;
    }

    public StateDefinition2 addListsFor(Function<Comparable, List<JsonMapBuilder>> function) {
        property.getPossibleValues().forEach(value -> {
            this.putList((Comparable) value, function.apply((Comparable) value));
        });
        return this;
    }

    public StatePropertyBuilder putList(Comparable comparable, List<JsonMapBuilder> json2s) {
        // Each list is keyed by a value set that holds just this property at the given value.
        this.define(ValueSet.of(this.property.createState(comparable)), json2s);
        return this;
    }

    public StatePropertyBuilder putSingle(Comparable comparable, JsonMapBuilder json2) {
        return this.putList(comparable, Collections.singletonList(json2));
    }

    public StateDefinition2 addSingles(Function<Comparable, JsonMapBuilder> dataFunction) {
        property.getPossibleValues().forEach(value -> {
            this.putSingle((Comparable) value, dataFunction.apply((Comparable) value));
        });
        return this;
    }

}
