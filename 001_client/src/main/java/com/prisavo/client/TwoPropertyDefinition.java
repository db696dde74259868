/*
 * Maps each pair of values from two properties to a list of entries. Each pair is registered
 * through define, keyed by a ValueSet of the two created states. Entries can be added one at a
 * time, as a list, or for the whole cross product from a generator.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

public final class TwoPropertyDefinition extends StateDefinition2 {
   private final Property2 firstAxis;
   private final Property2 secondAxis;

   @Override
   public List getProperties() {
      // The first axis comes before the second, the same order used to build each ValueSet.
      return ImmutableList.of(this.firstAxis, this.secondAxis);
   }

   public TwoPropertyDefinition addEntry(Comparable firstValue, Comparable secondValue, JsonMapBuilder entry) {
      return this.addEntries(firstValue, secondValue, Collections.singletonList(entry));
   }

   public TwoPropertyDefinition addEntries(Comparable firstValue, Comparable secondValue, List entries) {
      this.define(ValueSet.of(this.firstAxis.createState(firstValue), this.secondAxis.createState(secondValue)), entries);
      return this;
   }

   /**
    * Loops over first-axis values on the outside and second-axis values inside. Two values by
    * three values gives six generator calls, and each result is cast to a List.
    */
   public StateDefinition2 fillWithLists(BiFunction generator) {
      this.firstAxis
         .getPossibleValues()
         .forEach(first -> this.secondAxis.getPossibleValues().forEach(second -> this.addEntries((Comparable) first, (Comparable) second, (List)generator.apply(first, second))));
      return this;
   }

   /**
    * Uses the same traversal, but each result is a single JsonMapBuilder wrapped into a
    * one-element list.
    */
   public StateDefinition2 fillWithEntries(BiFunction generator) {
      this.firstAxis
         .getPossibleValues()
         .forEach(first -> this.secondAxis.getPossibleValues().forEach(second -> this.addEntry((Comparable) first, (Comparable) second, (JsonMapBuilder)generator.apply(first, second))));
      return this;
   }

   public TwoPropertyDefinition(Property2 firstAxis, Property2 secondAxis) {
      this.firstAxis = firstAxis;
      this.secondAxis = secondAxis;
   }
}
