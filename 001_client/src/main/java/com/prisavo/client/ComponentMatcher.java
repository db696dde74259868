/*
 * Acts as a loot condition that passes only when the context carries a BLOCK_STATE parameter whose
 * block is the given pattern and whose properties satisfy the state predicate. getDependencies
 * declares that parameter, and test casts its argument to LootContext3 before delegating to
 * matches.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public final class ComponentMatcher implements Condition {
   public final CustomBlock pattern;
   public final StatePropertiesPredicate checker;

   @Override
   public Set getDependencies() {
      return ImmutableSet.of(ComponentKeys.BLOCK_STATE);
   }

   public ComponentMatcher(CustomBlock block, StatePropertiesPredicate state) {
      this.pattern = block;
      this.checker = state;
   }

   @Override
   public boolean test(Object o) {
      return this.matches((LootContext3) o);
   }

   @Override
   public RegistrySerializerHolder getSource() {
      return PredicateTypes.BLOCK_STATE;
   }

   public boolean matches(LootContext3 context) {
      BlockState state;
      // Short-circuits, so a missing parameter fails without calling isOf or the property checker.
      return (state = (BlockState) context.findParam(ComponentKeys.BLOCK_STATE)) != null && state.isOf(this.pattern) && this.checker.matches(state);
   }

   public static ProviderBuilder builder(CustomBlock block) {
      return new ProviderBuilder(block);
   }
}
