/*
 * Reacts to a mob's remembered attack target. On start it may set DANCING and records the target's
 * block position as CELEBRATE_LOCATION. It then clears the attack memories, unless the target is a
 * player and forgiveDeadPlayers is off.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.function.BiPredicate;

public final class SwitchStateBehavior extends CooldownGoal
{
    private final BiPredicate shouldAssert;
    private final int         maxAttempts;

    public SwitchStateBehavior(final int maxAttempts, final BiPredicate shouldAssert) {
        // Required memory states: an attack target present, DANCING and ANGRY_AT registered, and
        // CELEBRATE_LOCATION absent.
        super(ImmutableMap.of(MemoryKey.ATTACK_TARGET, PresenceState.VALUE_PRESENT, MemoryKey.ANGRY_AT, PresenceState.REGISTERED, MemoryKey.CELEBRATE_LOCATION, PresenceState.VALUE_ABSENT, MemoryKey.DANCING, PresenceState.REGISTERED));
        this.maxAttempts = maxAttempts;
        this.shouldAssert = shouldAssert;
    }
    
    @Override
    public boolean canContinue(final ServerLevel serverWorld, final LivingEntity mobentity) {
        // True only while the remembered target is dead or dying.
        final LivingEntity livingentity = this.getSwitchState(mobentity);
        return livingentity.isDeadOrDying();
    }
    
    @Override
    public void onStart(final ServerLevel worldIn, final LivingEntity owner, final long gameTime) {
        final LivingEntity target = this.getSwitchState(owner);
        if (this.shouldAssert.test(owner, target)) {
            owner.getBrain().setMemoryWithExpiry(MemoryKey.DANCING, true, this.maxAttempts);
        }
        owner.getBrain().setMemoryWithExpiry(MemoryKey.CELEBRATE_LOCATION, target.blockPosition(), this.maxAttempts);
        if (target.getType() != EntityType.PLAYER || worldIn.getGameRules().getBoolean(GameRules.forgiveDeadPlayers)) {
            owner.getBrain().eraseMemory(MemoryKey.ATTACK_TARGET);
            owner.getBrain().eraseMemory(MemoryKey.ANGRY_AT);
        }
    }
    
    private LivingEntity getSwitchState(final LivingEntity owner) {
        // Calls get() on the stored ATTACK_TARGET memory, so that memory must be set, as the
        // superclass map requires.
        return (LivingEntity)owner.getBrain().getMemoryInternal(MemoryKey.ATTACK_TARGET).get();
    }
}
