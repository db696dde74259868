package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Builds a loot item function. Collects the conditions under which the function applies; the
 * concrete builder hands them to the function it builds.
 */
public abstract class LootFunctionBuilder implements ConfigSource, ModelHolder {
   private final List conditions = Lists.newArrayList();

   public abstract LootFunctionBuilder self();

   public abstract ResultConsumerFunction build();

   public Condition[] getConditions() {
      // A new array in insertion order, so conditions added later do not change it.
      return (Condition[]) this.conditions.toArray(new Condition[0]);
   }

   @Override
   public LootFunctionBuilder convertTo(Provider provider) {
      this.conditions.add(provider.provide());
      return this.self();
   }

   @Override
   public final LootFunctionBuilder getValue() {
      return this.self();
   }

   @Override
   public ResultConsumerFunction getRenderType() {
      return this.build();
   }
}
