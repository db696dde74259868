/*
 * Choices pair whose first list is chosen on every call: the active list when the condition is
 * true, the fallback list otherwise. The second list is always the fallback.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.BooleanSupplier;

public final class ConditionalList implements Choices {
   public final BooleanSupplier condition;
   public final List fallbackList;
   public final List activeList;

   public ConditionalList(BooleanSupplier condition, List activeList, List fallbackList) {
      this.condition = condition;
      this.activeList = activeList;
      this.fallbackList = fallbackList;
   }

   @Override
   public List getFirst() {
      // The condition is evaluated anew on each call and never cached.
      return this.condition.getAsBoolean() ? this.activeList : this.fallbackList;
   }

   @Override
   public List getSecond() {
      return this.fallbackList;
   }
}
