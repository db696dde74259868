/*
 * Collects MobEffect-to-Bound entries in a hash map and builds a RandomStatusEffectFunction from
 * them.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

public final class HandlerMapBuilder extends LootFunctionBuilder {
   private final Map handlers = Maps.newHashMap();

   public HandlerMapBuilder withHandler(MobEffect entry, Bound provider) {
      // Adding the same effect again replaces the earlier bound. The same map object is passed to
      // the built function.
      this.handlers.put(entry, provider);
      return this;
   }

   @Override
   public HandlerMapBuilder self() {
      return this;
   }

   @Override
   public ResultConsumerFunction build() {
      // The conditions collected by LootFunctionBuilder are combined with the handler map.
      return new RandomStatusEffectFunction(this.getConditions(), this.handlers);
   }
}
