/*
 * Collects property names with range predicates and, on each `provide`, builds a
 * `ConditionalMatcher` from those entries and the base style.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

public final class MapBuilder implements Provider {
   private final Map entries = Maps.newHashMap();
   private final BossBarStyle base;

   public MapBuilder(BossBarStyle base) {
      this.base = base;
   }

   public MapBuilder withEntry(String property, RangeIntPredicate value) {
      // A repeated property name replaces its earlier predicate; the builder is returned for
      // chaining.
      this.entries.put(property, value);
      return this;
   }

   @Override
   public Condition provide() {
      return new ConditionalMatcher(this.entries, this.base);
   }
}
