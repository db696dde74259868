package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

/**
 * Block test that passes every block; one shared instance, written with no fields.
 */
public final class AlwaysTrueCondition2 extends LootCondition {
   public static final AlwaysTrueCondition2 INSTANCE = new AlwaysTrueCondition2();
   public static final Codec<AlwaysTrueCondition2> CODEC = Codec.unit(() -> INSTANCE);

   private AlwaysTrueCondition2() {
      super();
   }

   @Override
   public LootConditionType getType() {
      return LootConditionType.ALWAYS_TRUE;
   }

   @Override
   public boolean test(BlockState state, Random random) {
      return true;
   }
}
