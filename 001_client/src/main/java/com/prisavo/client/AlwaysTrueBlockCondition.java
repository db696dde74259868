package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

/**
 * Block test that passes every block; one shared instance, written with no fields.
 */
public final class AlwaysTrueBlockCondition extends LootCondition {
   public static final AlwaysTrueBlockCondition INSTANCE = new AlwaysTrueBlockCondition();
   public static final Codec<AlwaysTrueBlockCondition> CODEC = Codec.unit(() -> INSTANCE);

   private AlwaysTrueBlockCondition() {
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
