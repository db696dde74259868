/*
 * Maps every combination of values of five properties to a list of JsonMapBuilder entries. putList
 * builds a ValueSet from one state per property, in the order first to fifth, and passes it to
 * define. putSingle wraps one builder in a singleton list. computeAll and computeLists visit the
 * full cartesian product, with first as the outer loop and fifth as the inner one. They call the
 * function once per combination, so properties with 2, 3, 2, 2 and 4 values give 96 calls.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

public final class FivePropertyDefinition extends StateDefinition2 {
    private final Property2 second;
    private final Property2 first;
    private final Property2 third;
    private final Property2 fourth;
    private final Property2 fifth;

    /**
     * The function's result is cast to JsonMapBuilder, so any other return type throws
     * ClassCastException at the first combination. The method returns this, so calls can be
     * chained.
     */
    public StateDefinition2 computeAll(QuintFunction function) {
        this.first.getPossibleValues()
                .forEach(firstValue -> this.second.getPossibleValues()
                        .forEach(secondValue -> this.third.getPossibleValues()
                                .forEach(thirdValue -> this.fourth.getPossibleValues()
                                        .forEach(fourthValue -> this.fifth.getPossibleValues().forEach(fifthValue -> this
                                                .putSingle((Comparable) firstValue, (Comparable) secondValue, (Comparable) thirdValue, (Comparable) fourthValue, (Comparable) fifthValue,
                                                        (JsonMapBuilder) function.apply(firstValue, secondValue,
                                                                thirdValue, fourthValue, fifthValue)))))));
        return this;
    }

    /**
     * The values must be passed in the same order as the constructor's properties, because each
     * one is turned into a state by the property in that position.
     */
    public FivePropertyDefinition putList(Comparable firstValue, Comparable secondValue, Comparable thirdValue,
            Comparable fourthValue, Comparable fifthValue, List values) {
        this.define(ValueSet.of(this.first.createState(firstValue), this.second.createState(secondValue),
                this.third.createState(thirdValue), this.fourth.createState(fourthValue),
                this.fifth.createState(fifthValue)), values);
        return this;
    }

    public FivePropertyDefinition(Property2 first, Property2 second, Property2 third, Property2 fourth, Property2 fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public List getProperties() {
        // The list order, first to fifth, matches the order used to build each ValueSet in
        // putList.
        return ImmutableList.of(this.first, this.second, this.third, this.fourth, this.fifth);
    }

    /**
     * Same traversal as computeAll, but the function must return a List, which is stored whole for
     * each combination.
     */
    public StateDefinition2 computeLists(QuintFunction function) {
        this.first.getPossibleValues()
                .forEach(firstValue -> this.second.getPossibleValues()
                        .forEach(secondValue -> this.third.getPossibleValues()
                                .forEach(thirdValue -> this.fourth.getPossibleValues()
                                        .forEach(fourthValue -> this.fifth.getPossibleValues()
                                                .forEach(fifthValue -> this.putList((Comparable) firstValue, (Comparable) secondValue, (Comparable) thirdValue,
                                                        (Comparable) fourthValue, (Comparable) fifthValue,
                                                        (List) function.apply(firstValue, secondValue, thirdValue,
                                                                fourthValue, fifthValue)))))));
        return this;
    }

    public FivePropertyDefinition putSingle(Comparable firstValue, Comparable secondValue, Comparable thirdValue,
            Comparable fourthValue, Comparable fifthValue, JsonMapBuilder value) {
        return this.putList(firstValue, secondValue, thirdValue, fourthValue, fifthValue,
                Collections.singletonList(value));
    }
}
