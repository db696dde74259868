/*
 * Base for loot functions that change an item stack only when all of their conditions hold. The
 * constructor combines the conditions once into a single predicate with PredicateTypes.allOf.
 * apply casts its untyped arguments and passes them to applyConditionally, which calls the
 * subclass's modify only if that predicate accepts the context; otherwise it returns the stack
 * unchanged.
 */
package com.prisavo.client;

import java.util.function.Function;
import java.util.function.Predicate;

public abstract class ConditionalLootFunction implements ResultConsumerFunction {
   public final Condition[] conditions;
   private final Predicate conditionMatcher;


   @Override
   public Object apply(Object itemStack, Object lootContext) {
      // Throws ClassCastException if the arguments are not an ItemStack and a LootContext3.
      return this.applyConditionally((ItemStack)itemStack, (LootContext3)lootContext);
   }

   public ConditionalLootFunction(Condition[] conditions) {
      this.conditions = conditions;
      this.conditionMatcher = PredicateTypes.allOf(conditions);
   }

   public static LootFunctionBuilder ofFunction(Function function) {
      return new SupplierWrapper(function);
   }

   @Override
   public void visit(AccessRules collector) {
      ResultConsumerFunction.super.visit(collector);

      // Each condition is visited under a prefix that carries its index, so the third condition
      // gets ".conditions[2]" and reports can point at the right entry.
      for(int i = 0; i < this.conditions.length; ++i) {
         this.conditions[i].visit(collector.withPrefix(".conditions[" + i + "]"));
      }

   }

   public abstract ItemStack modify(ItemStack stack, LootContext3 context);

   public final ItemStack applyConditionally(ItemStack stack, LootContext3 context) {
      return this.conditionMatcher.test(context) ? this.modify(stack, context) : stack;
   }
}
