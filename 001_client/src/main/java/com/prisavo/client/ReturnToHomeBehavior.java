/*
 * An axolotl brain behaviour that requires the ROAMING and HOME memories to be present. It may
 * tick only while the axolotl is in water or a bubble and ROAMING is still held. On start it
 * erases the travel target and travel cooldown memories and grants Regeneration. It continues only
 * while the axolotl stays in water or a bubble.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class ReturnToHomeBehavior extends CooldownGoal {

    public boolean isRoaming(ServerLevel level, Axolotl axolotl) {
        return axolotl.isInWaterOrBubble();
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long timestamp) {
        // The cast means the behaviour must be attached to axolotls only, because any other entity
        // throws ClassCastException here.
        this.applyEffect(level, (Axolotl) entity, timestamp);
    }

    public boolean canApply(ServerLevel level, Axolotl level2, long time) {
        return level2.isInWaterOrBubble() && level2.getBrain().hasMemoryValue(MemoryKey.ROAMING);
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return this.isRoaming(level, (Axolotl) entity);
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long timestamp) {
        return canApply(level, (Axolotl) entity, timestamp);
    }

    public ReturnToHomeBehavior() {
        super(ImmutableMap.of(MemoryKey.ROAMING, PresenceState.VALUE_PRESENT, MemoryKey.HOME, PresenceState.VALUE_PRESENT), 200);
    }

    public void applyEffect(ServerLevel level, Axolotl axolotl, long time) {
        Brain brain = axolotl.getBrain();
        brain.eraseMemory(MemoryKey.TRAVEL_TARGET);
        brain.eraseMemory(MemoryKey.TRAVEL_COOLDOWN);
        // Regeneration is applied for 200 ticks at amplifier 0, the lowest level.
        axolotl.addEffect(new MobEffectInstance(Effects.REGENERATION, 200, 0));
    }

}
