/*
 * Callback that computes a float weight for an item stack from an optional level, an optional
 * entity and an int seed.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

@Deprecated
public interface SpawnWeightProvider {
   float computeWeight(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed);
}
