/*
 * A NameLookup that returns a fixed string regardless of context and declares no needed keys.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import javax.annotation.Nullable;

public final class LiteralValue implements NameLookup {
   public final String value;

   public LiteralValue(String value) {
      super();
      this.value = value;
   }

   @Override
   public Set keySet() {
      // An empty set means no context parameters are required.
      return ImmutableSet.of();
   }

   public static NameLookup of(String value) {
      return new LiteralValue(value);
   }

   public String getValue() {
      return this.value;
   }

   @Override
   @Nullable
   public String nameOf(LootContext3 context) {
      // Ignores the context and is null only if the value was null.
      return this.value;
   }

   @Override
   public ForwardingTypeWrapper getTable() {
      return NameTypes.table;
   }
}
