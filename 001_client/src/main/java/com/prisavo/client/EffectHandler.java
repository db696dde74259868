/*
 * Runs an off-hand item action for a BabyPiglin: while its off hand holds something other than the
 * barter item, onStart calls SoldierBrainTasks.tryUseOffHandItem with true.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class EffectHandler extends CooldownGoal {

    public void applyEffect(ServerLevel level, BabyPiglin entity, long duration) {
        SoldierBrainTasks.tryUseOffHandItem(entity, true);
    }

    @Override
    public void onStart(ServerLevel world, LivingEntity entity, long duration) {
        // The cast throws ClassCastException if the entity is not a BabyPiglin.
        applyEffect(world, (BabyPiglin) entity, duration);
    }

    /**
     * The superclass gets a one-entry map pairing FLAG_MEMORY with VALUE_ABSENT.
     */
    public EffectHandler() {
        super(ImmutableMap.of(MemoryKey.FLAG_MEMORY, PresenceState.VALUE_ABSENT));
    }

    public boolean canApply(ServerLevel world, BabyPiglin entity) {
        return !entity.getOffhandItem().isEmpty6() && !entity.getOffhandItem().isItem(ItemRegistry.BARTER_ITEM);
    }

    @Override
    public boolean canContinue(ServerLevel world, LivingEntity entity) {
        return canApply(world, (BabyPiglin) entity);
    }
}
