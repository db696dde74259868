/*
 * Implementers supply computeLightValue, and the inherited computeWeight returns that result
 * clamped into 0 to 1, so 1.4 becomes 1.0 and -0.3 becomes 0.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface ClampedSpawnWeightProvider extends SpawnWeightProvider {
    @Override
    @Deprecated
    default float computeWeight(ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity, int seed) {
        return MathUtils.clampFloat(this.computeLightValue(stack, world, entity, seed), 0.0F, 1.0F);
    }

    float computeLightValue(ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity, int seed);
}
