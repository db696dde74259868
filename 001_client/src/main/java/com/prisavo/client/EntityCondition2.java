/*
 * Abstract test over three block positions and a random source. CODEC picks each subclass's codec
 * from the registered type stored under "predicate_type".
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public abstract class EntityCondition2 {
   public static final Codec<EntityCondition2> CODEC = BuiltinRegistries.ENTITY_CONDITION_TYPE.dispatch("predicate_type", EntityCondition2::getType, EntityConditionType::codec);

   public abstract EntityConditionType getType();

   public abstract boolean test(BlockPos pExploded, BlockPos pExplosion, BlockPos pEntity, Random pRandom);
}
