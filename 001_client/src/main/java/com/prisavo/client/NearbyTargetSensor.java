package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.function.BiPredicate;

/**
 * The last step of the RIDE activity (SoldierBrainTasks): the mob lets go of what it rides, or of
 * the RIDE_TARGET it is heading for, when that entity is more than maxDistance blocks away or the
 * predicate says to let go of it. A riding mob gets off, and the ride target is forgotten.
 */
public final class NearbyTargetSensor<E extends LivingEntity> extends CooldownGoal {
    private final int maxDistance;
    private final BiPredicate<E, Entity> letGoIf;

    public NearbyTargetSensor(int maxDistance, BiPredicate<E, Entity> letGoIf) {
        super(ImmutableMap.of(MemoryKey.RIDE_TARGET, PresenceState.REGISTERED));
        this.maxDistance = maxDistance;
        this.letGoIf = letGoIf;
    }

    @Override
    public boolean canContinue(ServerLevel worldIn, LivingEntity owner) {
        Entity ride = owner.getVehicle() != null ? owner.getVehicle() : (Entity) owner.getBrain().getMemoryInternal(MemoryKey.RIDE_TARGET).orElse(null);
        if (ride == null) {
            return false;
        }
        return !ride.closerThan(owner, this.maxDistance) || this.letGoIf.test((E) owner, ride);
    }

    @Override
    public void onStart(ServerLevel worldIn, LivingEntity owner, long gameTime) {
        owner.stopRiding();
        owner.getBrain().eraseMemory(MemoryKey.RIDE_TARGET);
    }
}
