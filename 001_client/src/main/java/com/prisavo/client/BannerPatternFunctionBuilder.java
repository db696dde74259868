package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

public final class BannerPatternFunctionBuilder extends LootFunctionBuilder {
   private final ImmutableList.Builder<Pair<BannerPattern, DyeColor>> pairs = ImmutableList.builder();
   private final boolean enabled;

   /**
    * Pairs keep the order they are added in, and a repeated pattern and colour pair is kept as a
    * separate entry.
    */
   public BannerPatternFunctionBuilder addEntry(BannerPattern pair, DyeColor color) {
      this.pairs.add(Pair.of(pair, color));
      return this;
   }

   public BannerPatternFunctionBuilder(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public ResultConsumerFunction build() {
      // The list is frozen here, so pairs added after this call do not reach the returned
      // function.
      return new BannerPatternFunction(this.getConditions(), this.pairs.build(), this.enabled);
   }

   @Override
   public BannerPatternFunctionBuilder self() {
      return this;
   }
}
