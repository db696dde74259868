/*
 * Collects entries, conditions and functions for a LootPool, with rolls starting as a constant 1
 * and bonus rolls as 0. Every adder and setter returns the builder for chaining. build copies the
 * three lists into arrays and passes them to the LootPool constructor in the order conditions,
 * entries, functions, followed by both roll bounds.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class LootPoolBuilder implements ContextProvider, ConfigSource {
   private final List entries = Lists.newArrayList();
   private final List conditions = Lists.newArrayList();
   private final List functions = Lists.newArrayList();
   private Bound rolls;
   private Bound bonusRolls;

   public LootPoolBuilder() {
      this.rolls = ConstantRange.of(1.0F);
      this.bonusRolls = ConstantRange.of(0.0F);
   }

   public LootPoolBuilder setRolls(Bound amount) {
      this.rolls = amount;
      return this;
   }

   // TableRegistrar sets the rolls and adds the entries under these names
   public LootPoolBuilder rolls(Bound amount) {
      return this.setRolls(amount);
   }

   public LootPoolBuilder addEntry(AbstractBuilder entry) {
      return this.addCondition(entry);
   }

   public LootPoolBuilder setBonusRolls(Bound amount) {
      this.bonusRolls = amount;
      return this;
   }

   @Override
   public LootPoolBuilder convertTo(Provider provider) {
      // The value the provider yields is stored, not the provider itself.
      this.entries.add(provider.provide());
      return this;
   }

   public LootPoolBuilder addCondition(AbstractBuilder condition) {
      this.conditions.add(condition.build());
      return this;
   }

   @Override
   public LootPoolBuilder addFunction(ModelHolder matcherBuilder) {
      this.functions.add(matcherBuilder.getRenderType());
      return this;
   }

   @Override
   public LootPoolBuilder getValue() {
      return this;
   }

   public LootPool build() {
      // rolls starts non-null, so this only throws after setRolls or rolls was given null.
      if (this.rolls == null) {
         throw new IllegalArgumentException("Rolls not set");
      } else {
         // The lists are untyped, so toArray throws ArrayStoreException if an element does not fit
         // the target array type.
         return new LootPool((ConditionGroup[])this.conditions.toArray(new ConditionGroup[0]), (Condition[])this.entries.toArray(new Condition[0]), (ResultConsumerFunction[])this.functions.toArray(new ResultConsumerFunction[0]), this.rolls, this.bonusRolls);
      }
   }
}
