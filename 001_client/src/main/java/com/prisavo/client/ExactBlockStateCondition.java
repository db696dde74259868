package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class ExactBlockStateCondition extends LootCondition {
   private final BlockState blockState;
   public static final Codec CODEC = BlockState.CODEC.fieldOf("block_state").xmap(ExactBlockStateCondition::new, (condition) -> {
      return condition.blockState;
   }).codec();

   public ExactBlockStateCondition(BlockState blockState) {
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
