/*
 * Gathers conditions from providers, calling each provide once when it is added, and wraps them in
 * a CompositeCondition. provide copies the list to a new array, so conditions added later do not
 * reach a condition already built.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class CompositeConditionBuilder implements Provider {
   private final List entries = Lists.newArrayList();

   @Override
   public Condition provide() {
      return new CompositeCondition((Condition[])this.entries.toArray(new Condition[0]));
   }

   @Override
   public CompositeConditionBuilder combineWith(Provider condition) {
      this.entries.add(condition.provide());
      return this;
   }

   public CompositeConditionBuilder(Provider... conditions) {
      Provider[] providers = conditions;
      int count = conditions.length;

      for(int i = 0; i < count; ++i) {
         Provider entry = providers[i];
         this.entries.add(entry.provide());
      }

   }
}
