/*
 * A brain behaviour that is set up to run only while an attack-target memory is present. When it
 * starts, it erases that memory if the target is dead or dying. A dead player target is the
 * exception: it is erased only when the forgiveDeadPlayers game rule is on.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class PresentValueCleaner extends CooldownGoal {

    public void clearPresentValue(ServerLevel level, EquippedMob equippedMob, long time) {
        CombatHelper.getTargetEntity(equippedMob, MemoryKey.ATTACK_TARGET).ifPresent(target -> {
            // For example, a dying zombie target is always forgotten, but a dying player is
            // forgotten only when the forgiveDeadPlayers rule is true.
            if (((LivingEntity) target).isDeadOrDying() && (((LivingEntity) target).getType() != EntityType.PLAYER || level.getWorldData().getBoolean(GameRules.forgiveDeadPlayers))) {
                equippedMob.getBrain().eraseMemory(MemoryKey.ATTACK_TARGET);
            }
        });
    }

    public PresentValueCleaner() {
        super(ImmutableMap.of(MemoryKey.ATTACK_TARGET, PresenceState.VALUE_PRESENT));
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity livingEntity, long time) {
        this.clearPresentValue(level, (EquippedMob)livingEntity, time);
    }
}
