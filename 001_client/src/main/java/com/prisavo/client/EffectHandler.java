package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class EffectHandler extends CooldownGoal {

    public void applyEffect(Level2 level, BabyPiglin entity, long duration) {
        SoldierBrainTasks.tryUseOffHandItem(entity, true);
    }

    @Override
    public void onStart(Level2 world, LivingEntity entity, long duration) {
        applyEffect(world, (BabyPiglin) entity, duration);
    }

    /**
     * Requirement map: FLAG_MEMORY must be in the VALUE_ABSENT state.
     */
    public EffectHandler() {
        super(ImmutableMap.of(MemoryKey.FLAG_MEMORY, PresenceState.VALUE_ABSENT));
    }

    /**
     * True only when the off-hand holds something other than BARTER_ITEM; canContinue reuses this
     * check, so the task keeps running while it holds.
     */
    public boolean canApply(Level2 world, BabyPiglin entity) {
        return !entity.getOffhandItem().isEmpty6() && !entity.getOffhandItem().isItem(ItemRegistry.BARTER_ITEM);
    }

    @Override
    public boolean canContinue(Level2 world, LivingEntity entity) {
        return canApply(world, (BabyPiglin) entity);
    }
}
