/*
 * Loot function that replaces an item stack's count with a value the RangeIntPredicate computes
 * from the loot context and the current count; create wraps it in a builder that supplies the
 * conditions.
 */
package com.prisavo.client;

import java.util.Set;
import java.util.function.Function;

public final class MultiOutputNode extends ConditionalLootFunction {
   public final RangeIntPredicate source;

   @Override
   public LootItemFunctionType getOutput() {
      return Constants.IDENTITY;
   }

   public static LootFunctionBuilder create(RangeIntPredicate source) {
      return ofFunction((conditions) -> {
         return new MultiOutputNode((Condition[]) conditions, source);
      });
   }

   public MultiOutputNode(Condition[] conditions, RangeIntPredicate source) {
      super(conditions);
      this.source = source;
   }

   @Override
   public Set getDependencies() {
      // The dependencies are whatever the predicate reports as its allowed values.
      return this.source.getAllowedValues();
   }

   @Override
   public ItemStack modify(ItemStack stack, LootContext3 context) {
	  // The stack is changed in place and the same instance is returned.
	  stack.setCount(this.source.getValue(context, stack.getCount()));
      return stack;
   }
}
