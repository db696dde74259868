/*
 * Immutable list of PropertyValue entries. with and union return new sets that append to the
 * receiver, which is left unchanged. Equality and hashing follow the list in insertion order,
 * while the string form sorts by property name. Two sets can therefore print alike yet compare
 * unequal.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class ValueSet {
   private static final ValueSet EMPTY = new ValueSet(ImmutableList.of());
   private static final Comparator<PropertyValue> ORDERING = Comparator.comparing((PropertyValue value) -> {
      return value.getProperty().getName();
   });
   private final List<PropertyValue> items;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof ValueSet && this.items.equals(((ValueSet)other).items);
      }
   }

   @Override
   public String toString() {
      return this.toJoinedString();
   }

   /**
    * Appends other after this set without removing duplicates, so a property present in both
    * appears twice.
    */
   public ValueSet union(ValueSet other) {
      return new ValueSet(ImmutableList.<PropertyValue>builder().addAll(this.items).addAll(other.items).build());
   }

   private ValueSet(List<PropertyValue> items) {
      this.items = items;
   }

   @Override
   public int hashCode() {
      return this.items.hashCode();
   }

   public static ValueSet of(PropertyValue... values) {
      // ImmutableList.copyOf rejects null elements, so a null value fails here.
      return new ValueSet(ImmutableList.copyOf(values));
   }

   public static ValueSet empty() {
      return EMPTY;
   }

   public String toJoinedString() {
      // Sorting affects only the output; the stream sort is stable, so entries with the same
      // property name keep their insertion order.
      return (String)this.items.stream().sorted(ORDERING).map(PropertyValue::toString).collect(Collectors.joining(","));
   }

   public ValueSet with(PropertyValue value) {
      return new ValueSet(ImmutableList.<PropertyValue>builder().addAll(this.items).add(value).build());
   }
}
