/*
 * Builds a state table keyed by the combined values of three properties, where each entry is a
 * list of model builders. putList defines one entry, put wraps a single builder in a one-element
 * list, and the fill methods call one of them for every value combination.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

public final class TripleAxisTableBuilder extends StateDefinition2
{
    private final Property2 firstAxis;
    private final Property2 secondAxis;
    private final Property2 thirdAxis;
    
    public StateDefinition2 fillTable(final TriFunction triFunction) {
        // Nested loops run the first axis outermost and the third innermost; with 2, 3 and 4
        // possible values that gives 24 entries, one function call each.
        this.firstAxis.getPossibleValues().forEach(comparable -> this.secondAxis.getPossibleValues().forEach(comparable2 -> this.thirdAxis.getPossibleValues().forEach(comparable3 -> this.put((Comparable) comparable, (Comparable) comparable2, (Comparable) comparable3, (JsonMapBuilder)triFunction.apply(comparable, comparable2, comparable3)))));
        return this;
    }
    
    public TripleAxisTableBuilder put(final Comparable comparable, final Comparable comparable2, final Comparable comparable3, final JsonMapBuilder onto) {
        return this.putList(comparable, comparable2, comparable3, Collections.singletonList(onto));
    }
    
    public TripleAxisTableBuilder(final Property2 firstAxis, final Property2 secondAxis, final Property2 thirdAxis) {
        this.firstAxis = firstAxis;
        this.secondAxis = secondAxis;
        this.thirdAxis = thirdAxis;
    }
    
    public TripleAxisTableBuilder putList(final Comparable comparable, final Comparable comparable2, final Comparable comparable3, final List list) {
        // Keys the list by all three axis values together, in constructor order.
        this.define(ValueSet.of(this.firstAxis.createState(comparable), this.secondAxis.createState(comparable2), this.thirdAxis.createState(comparable3)), list);
        return this;
    }
    
    public StateDefinition2 fillListTable(final TriFunction triFunction) {
        this.firstAxis.getPossibleValues().forEach(comparable -> this.secondAxis.getPossibleValues().forEach(comparable2 -> this.thirdAxis.getPossibleValues().forEach(comparable3 -> this.putList((Comparable) comparable, (Comparable) comparable2, (Comparable) comparable3, (List)triFunction.apply(comparable, comparable2, comparable3)))));
        return this;
    }
    
    @Override
    public List getProperties() {
        // Returned in the same order the axes are used for the keys.
        return ImmutableList.of(this.firstAxis, this.secondAxis, this.thirdAxis);
    }
}
