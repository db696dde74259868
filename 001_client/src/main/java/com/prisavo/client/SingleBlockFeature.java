/*
 * Loot condition that passes when a block state is of one configured block. CODEC11 reads and
 * writes it as a single block field looked up through the block registry, mapping straight to and
 * from the constructor and the block field.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class SingleBlockFeature extends LootCondition {
   public static final Codec CODEC11 = Registries.BLOCK.fieldOf("block").xmap((block) -> new SingleBlockFeature((CustomBlock) block), (feature) -> {
      return ((SingleBlockFeature) feature).block;
   }).codec();
   private final CustomBlock block;

   @Override
   public boolean test(BlockState blockState, Random random) {
      return blockState.isBehaviour(this.block);
   }

   @Override
   public LootConditionType getType() {
      return LootConditionType.BLOCK_MATCH;
   }

   public SingleBlockFeature(CustomBlock block) {
      this.block = block;
   }
}
