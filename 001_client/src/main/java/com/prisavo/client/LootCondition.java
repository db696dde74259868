/*
 * Abstract test on a block state with a random source. CODEC chooses the subclass codec from the
 * registered type stored under "predicate_type".
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public abstract class LootCondition {
   public static final Codec<LootCondition> CODEC = Registries.LOOT_CONDITION_TYPE.dispatch("predicate_type", LootCondition::getType, LootConditionType::codec);

   public abstract LootConditionType getType();

   public abstract boolean test(BlockState type, Random pState);
}
