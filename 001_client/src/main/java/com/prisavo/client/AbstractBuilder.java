/*
 * Collects Condition values into a child list and turns them into a group. convertTo asks a
 * Provider for one value, appends it to that list, and returns self() so calls can chain.
 * childrenArray returns the collected values as an array. The three combinators pair this builder
 * with another into composite builder types, and each subclass decides through build() what group
 * results.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public abstract class AbstractBuilder implements ConfigSource {
   
   private final List children = Lists.newArrayList();
   
   public CompositeBuilder3 joinWith(AbstractBuilder other) {
      return new CompositeBuilder3
            (this, other);
   }
   
   public abstract AbstractBuilder self();
   
   public abstract ConditionGroup build();
   
   public Condition[] childrenArray() {
      return (Condition[]) children.toArray(new Condition[0]);
   }
   
   public CompositeBuilder chainWith(AbstractBuilder other) {
      return new CompositeBuilder(this, other);
   }
   
   @Override
   public AbstractBuilder convertTo(Provider provider) {
      this.children.add(provider.provide());
      return self();
   }
   
   @Override
   public final AbstractBuilder getValue() {
      return this.self();
   }
   
   public AllOfEntryBuilder mergeWith(AbstractBuilder other) {
      return new AllOfEntryBuilder(this, other);
   }
}
