package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * An item property whose value comes from computeLightValue; ItemPredicates hands it out wherever
 * a SpawnWeightProvider is asked for. The value is passed on as it is, not clamped.
 */
public interface LightProvider2 extends SpawnWeightProvider {
   @Override
   default float computeWeight(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
      return this.computeLightValue(stack, level, entity, seed);
   }

   float computeLightValue(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed);
}
