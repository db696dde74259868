package com.prisavo.client;

import com.google.common.collect.ImmutableList;

/**
 * Builds a MultiSourceFunction from the attribute modifier entries held here and the conditions
 * gathered by the base builder. No caller adds entries yet, so no adding member is written.
 */
public final class EntryListBuilder extends LootFunctionBuilder {
   private final ImmutableList.Builder<AttributeModifierEntry> entries = ImmutableList.builder();

   @Override
   public ResultConsumerFunction build() {
      // The list is frozen here, so entries added after this call do not reach the function.
      return new MultiSourceFunction(this.getConditions(), this.entries.build());
   }

   @Override
   public EntryListBuilder self() {
      return this;
   }
}
