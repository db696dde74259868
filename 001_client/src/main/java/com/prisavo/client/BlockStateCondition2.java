package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class BlockStateCondition2 extends LootCondition {
   private final BlockState blockState;
   public static final Codec CODEC = BlockState.CODEC.fieldOf("block_state").xmap(BlockStateCondition2::new, (condition) -> {
      return ((BlockStateCondition2)condition).blockState;
   }).codec();

   public BlockStateCondition2(BlockState blockState) {
      super();
      this.blockState = blockState;
   }

   @Override
   public LootConditionType getType() {
      return LootConditionType.BLOCK_STATE;
   }

   @Override
   public boolean test(BlockState state, Random random) {
      return state == this.blockState;
   }
}
