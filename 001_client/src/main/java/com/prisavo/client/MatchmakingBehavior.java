/*
 * Brain behaviour that pairs a mob in love with a nearby mob of the target type and breeds the two
 * once they are close. onStart takes the first compatible nearby mob, writes each mob into the
 * other's PARTNER memory and sets a deadline 60 to 109 ticks ahead. Each running tick calls
 * CombatHelper.alertTeam and breeds once the pair is within 3 blocks and the deadline is reached.
 * shouldTick needs a live, compatible partner still found in the brain before the deadline passes.
 * onStop erases the partner, timer and look memories and resets the deadline.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Optional;

public final class MatchmakingBehavior extends CooldownGoal {
    private static final int PRIORITY = 110;
    private static final int BASE_COOLDOWN = 60;
    private static final int MAX_DISTANCE = 3;
    private final EntityType targetType;
    private final float radius;
    private long cooldownEnd;

    public MatchmakingBehavior(EntityType targetType, float radius) {
        // Entry needs nearby-mob memory present and no remembered partner; the timer and
        // look-target memories only have to be registered.
        super(ImmutableMap.of(MemoryKey.NEARBY_MOBS, PresenceState.VALUE_PRESENT, MemoryKey.PARTNER, PresenceState.VALUE_ABSENT, MemoryKey.PAIRING_TIMER, PresenceState.REGISTERED, MemoryKey.LOOK_TARGET, PresenceState.REGISTERED), 110);
        this.targetType = targetType;
        this.radius = radius;
    }

    public boolean hasEligibleMate(ServerLevel level, BreedableMob mob) {
        // The in-love check runs first, so a mob that is not in love never scans its nearby-mob
        // memory.
        return mob.isInLove() && this.findEligibleMate(mob).isPresent();
    }

    public boolean shouldTick(ServerLevel level, LivingEntity entity, long gameTime) {
        return this.isReadyToPair(level, (BreedableMob) entity, gameTime);
    }

    public void tickPairing(ServerLevel level, BreedableMob mob, long gameTime) {
        BreedableMob partner = this.getPartner(mob);
        CombatHelper.alertTeam(mob, partner, this.radius);
        // Breeding needs both a distance under 3 blocks and the deadline from pairWith to be
        // reached. Both PARTNER memories are erased afterwards so neither mob keeps pairing with
        // the other.
        if (mob.closerThan(partner, 3.0D) && gameTime >= this.cooldownEnd) {
            mob.breed(level, partner);
            mob.getBrain().eraseMemory(MemoryKey.PARTNER);
            partner.getBrain().eraseMemory(MemoryKey.PARTNER);
        }
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity entity, long gameTime) {
        this.tickPairing(level, (BreedableMob) entity, gameTime);
    }

    public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
        this.pairWith(level, (BreedableMob) entity, gameTime);
    }

    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return this.hasEligibleMate(level, (BreedableMob) entity);
    }

    public boolean isReadyToPair(ServerLevel level, BreedableMob mob, long gameTime) {
        if (!this.isPartnerSet(mob)) {
            return false;
        }
        BreedableMob partner = this.getPartner(mob);
        // Fails if the partner died, can no longer mate, is not found in the mob's brain by
        // CombatHelper.containsEntity, or the deadline has passed. With cooldownEnd 1100, tick
        // 1100 still passes and tick 1101 fails.
        return !partner.isAlive() || !mob.canMateWith(partner) || !CombatHelper.containsEntity(mob.getBrain(), partner) || gameTime > this.cooldownEnd ? false : true;
    }

    private BreedableMob getPartner(BreedableMob mob) {
        // Unchecked Optional.get, which throws NoSuchElementException when PARTNER is empty.
        return (BreedableMob) mob.getBrain().getMemoryInternal(MemoryKey.PARTNER).get();
    }

    private boolean isPartnerSet(BreedableMob mob) {
        Brain brain;
        // A remembered partner of any type other than targetType counts as not set.
        return (brain = mob.getBrain()).hasMemoryValue(MemoryKey.PARTNER) && ((AgeableMob) brain.getMemoryInternal(MemoryKey.PARTNER).get()).getType() == this.targetType;
    }

    public void onStop(ServerLevel level, LivingEntity entity, long gameTime) {
        this.clearPairing(level, (BreedableMob) entity, gameTime);
    }

    public void clearPairing(ServerLevel level, BreedableMob mob, long gameTime) {
        mob.getBrain().eraseMemory(MemoryKey.PARTNER);
        mob.getBrain().eraseMemory(MemoryKey.PAIRING_TIMER);
        mob.getBrain().eraseMemory(MemoryKey.LOOK_TARGET);
        // Resetting the deadline to 0 makes every later tick past it until pairWith sets a new
        // one.
        this.cooldownEnd = 0L;
    }

    public void pairWith(ServerLevel level, BreedableMob mob, long gameTime) {
        // Unchecked get: this throws if no compatible nearby mob exists, and hasEligibleMate is
        // the check for that case.
        BreedableMob partner = (BreedableMob) this.findEligibleMate(mob).get();
        mob.getBrain().setMemoryNullable(MemoryKey.PARTNER, partner);
        // PARTNER is written on both mobs, so each one's brain refers to the other.
        partner.getBrain().setMemoryNullable(MemoryKey.PARTNER, mob);
        CombatHelper.alertTeam(mob, partner, this.radius);
        // The deadline is 60 ticks plus a random 0 to 49. For example, tick 1000 with a roll of 20
        // gives 1080.
        this.cooldownEnd = gameTime + 60L + (long) mob.getRandom().nextInt(50);
    }

    private Optional findEligibleMate(BreedableMob mob) {
        // Takes the first mob, in memory-list order, that is of targetType and accepted by
        // canMateWith. The cast throws for a mob of that type that is not a BreedableMob.
        return ((List<AgeableMob>) mob.getBrain().getMemoryInternal(MemoryKey.NEARBY_MOBS).get()).stream().filter((nearby) -> {
            return nearby.getType() == this.targetType;
        }).map((nearby) -> {
            return (BreedableMob) nearby;
        }).filter(mob::canMateWith).findFirst();
    }
}
