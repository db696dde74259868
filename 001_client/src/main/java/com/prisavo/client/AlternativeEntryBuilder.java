/*
 * Collects built loot entries and wraps them, together with this builder's conditions, into one
 * EntryListNode.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class AlternativeEntryBuilder extends LootFunctionBuilder {
   private final List children = Lists.newArrayList();

   @Override
   public AlternativeEntryBuilder self() {
      return this;
   }

   public AlternativeEntryBuilder addEntry(AbstractBuilder a) {
      // Each child is built at the moment it is added, so later changes to its builder are not
      // seen here.
      this.children.add(a.build());
      return this;
   }

   /**
    * The same as addEntry, under the name the loot tables use.
    */
   public AlternativeEntryBuilder withEntry(AbstractBuilder entry) {
      return this.addEntry(entry);
   }

   @Override
   public ResultConsumerFunction build() {
      return new EntryListNode(this.getConditions(), this.children);
   }
}
