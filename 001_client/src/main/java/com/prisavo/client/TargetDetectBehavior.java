package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * The goat's preparation for a ram (BalanceConfig's RAM activity, before ZombieAttackBehavior's
 * run). It picks the nearest living thing that the filter accepts, within the longest ram distance.
 * It walks to a start point on the line from that target through the goat, between the shortest
 * and longest ram distance from the target, and waits there for the preparation time. Then it
 * plays the preparation sound and remembers where the target stands as the ram target
 * (ZombieAttackBehavior.RAM_TARGET). When the target is lost first, no ram target is left, and
 * the ram cooldown gets the given number of ticks.
 */
public final class TargetDetectBehavior extends CooldownGoal {
    /** Plain value: the longest the walk and the wait may take together, in ticks. */
    private static final int MAX_PREPARE_TICKS = 160;
    /** Plain value: how near the start point counts as arrived. */
    private static final double ARRIVED_DISTANCE = 1.0D;

    private final Function<Goat, Integer> cooldownOnFailure;
    private final int minRamDistance;
    private final int maxRamDistance;
    private final float walkSpeed;
    private final TargetPredicate filter;
    private final int prepareTicks;
    private final Function<Goat, ConfigHolder> prepareSound;
    @Nullable
    private LivingEntity target;
    private Vector3 startPoint = Vector3.ZERO;
    private int waited;

    public TargetDetectBehavior(Function<Goat, Integer> cooldownOnFailure, int minRamDistance, int maxRamDistance, float walkSpeed, TargetPredicate filter, int prepareTicks, Function<Goat, ConfigHolder> prepareSound) {
        super(ImmutableMap.of(ZombieAttackBehavior.RAM_COOLDOWN, PresenceState.VALUE_ABSENT, ZombieAttackBehavior.RAM_TARGET, PresenceState.VALUE_ABSENT), MAX_PREPARE_TICKS);
        this.cooldownOnFailure = cooldownOnFailure;
        this.minRamDistance = minRamDistance;
        this.maxRamDistance = maxRamDistance;
        this.walkSpeed = walkSpeed;
        this.filter = filter;
        this.prepareTicks = prepareTicks;
        this.prepareSound = prepareSound;
    }

    /**
     * Starts only when a target the filter accepts stands within the longest ram distance.
     */
    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        this.target = level.getNearestEntity(LivingEntity.class, this.filter, entity, entity.getX(), entity.getY(), entity.getZ(), entity.getBoundingBox().inflate(this.maxRamDistance));
        return this.target != null;
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        Vector3 targetPos = this.target.position();
        Vector3 away = entity.position().subtract(targetPos);
        Vector3 flat = new Vector3(away.x, 0.0D, away.z);
        double distance = flat.length();
        // The start point keeps the goat's side of the target, clamped into the ram distances.
        double wanted = Math.max(this.minRamDistance, Math.min(this.maxRamDistance, distance));
        Vector3 direction = distance > 1.0E-4D ? flat.normalize() : new Vector3(1.0D, 0.0D, 0.0D);
        this.startPoint = targetPos.add(direction.scale(wanted));
        this.waited = 0;
        entity.getBrain().setMemory(MemoryKey.WALK_TARGET, Optional.of(new SpawnEntry(this.startPoint, this.walkSpeed, 0)));
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long time) {
        return this.target != null && this.target.isAlive() && this.filter.test(entity, this.target) && !entity.getBrain().hasMemoryValue(ZombieAttackBehavior.RAM_TARGET);
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity entity, long time) {
        if (entity.position().distanceToSqr(this.startPoint) > ARRIVED_DISTANCE * ARRIVED_DISTANCE) {
            return;
        }
        Goat goat = (Goat) entity;
        if (this.waited == 0) {
            entity.getBrain().eraseMemory(MemoryKey.WALK_TARGET);
            goat.playSound(this.prepareSound.apply(goat), 1.0F, 1.0F);
        }
        if (++this.waited >= this.prepareTicks) {
            entity.getBrain().setMemory(ZombieAttackBehavior.RAM_TARGET, this.target.position());
        }
    }

    @Override
    public void onStop(ServerLevel level, LivingEntity entity, long time) {
        if (!entity.getBrain().hasMemoryValue(ZombieAttackBehavior.RAM_TARGET)) {
            entity.getBrain().eraseMemory(MemoryKey.WALK_TARGET);
            entity.getBrain().setMemory(ZombieAttackBehavior.RAM_COOLDOWN, this.cooldownOnFailure.apply((Goat) entity));
        }
        this.target = null;
    }
}
