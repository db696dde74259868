package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

/**
 * The goat's ram (BalanceConfig's RAM activity): once a ram target position is remembered, the goat
 * runs at it in a straight line. The first living thing in its way that the filter accepts is hit
 * with the goat's attack damage, pushed back along the run with the knockback the goat gives and
 * gets the ram sound. A hit, the end of the run or the time running out ends the ram: the target is
 * forgotten and the ram cooldown set again.
 * <p>
 * The memories are the ones the activity is keyed by: VOLATILE_MEMORY is the ram cooldown (the
 * activity needs it absent, BalanceConfig.setupResources first sets it and a core CountdownBehavior
 * counts it down); CONTINUE_MEMORY is the ram target, a Vector3 (the long jump waits while one is
 * held), which the preparing behaviour of the activity sets.
 */
public final class ZombieAttackBehavior extends CooldownGoal {
    public static final MemoryKey RAM_COOLDOWN = MemoryKey.VOLATILE_MEMORY;
    public static final MemoryKey RAM_TARGET = MemoryKey.CONTINUE_MEMORY;
    /** Plain value: the longest a run may take, in ticks. */
    private static final int MAX_RUN_TICKS = 200;
    /** Plain value: how near the target position counts as arrived. */
    private static final double ARRIVED_DISTANCE = 0.25D;

    private final Function<Goat, ParticleCounter> cooldown;
    private final TargetPredicate filter;
    private final float speed;
    private final ToDoubleFunction<Goat> knockback;
    private final Function<Goat, ConfigHolder> sound;
    private Vector3 direction = Vector3.ZERO;

    public ZombieAttackBehavior(Function<Goat, ParticleCounter> cooldown, TargetPredicate filter, float speed, ToDoubleFunction<Goat> knockback, Function<Goat, ConfigHolder> sound) {
        super(ImmutableMap.of(RAM_COOLDOWN, PresenceState.VALUE_ABSENT, RAM_TARGET, PresenceState.VALUE_PRESENT), MAX_RUN_TICKS);
        this.cooldown = cooldown;
        this.filter = filter;
        this.speed = speed;
        this.knockback = knockback;
        this.sound = sound;
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        Vector3 target = this.getTarget(entity);
        Vector3 run = target.subtract(entity.position());
        this.direction = new Vector3(run.x, 0.0D, run.z).normalize();
        entity.getBrain().setMemory(MemoryKey.WALK_TARGET, Optional.of(new SpawnEntry(target, this.speed, 0)));
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long time) {
        return entity.isAlive() && entity.getBrain().hasMemoryValue(RAM_TARGET);
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity entity, long time) {
        Goat goat = (Goat) entity;
        List<LivingEntity> hit = level.getEntitiesOfClass(LivingEntity.class, this.filter, goat, goat.getBoundingBox());
        if (!hit.isEmpty()) {
            LivingEntity victim = hit.get(0);
            victim.hurt(DamageSource.mobAttack(goat, goat), (float) goat.getAttributeValue(Mobs.ATTACK_DAMAGE));
            victim.knockback(this.knockback.applyAsDouble(goat), -this.direction.x, -this.direction.z);
            level.playSound((Player) null, goat.getX(), goat.getY(), goat.getZ(), this.sound.apply(goat), goat.getSoundSource(), 1.0F, 1.0F);
            this.finish(goat);
        } else if (this.getTarget(goat).distanceToSqr(goat.position()) < ARRIVED_DISTANCE * ARRIVED_DISTANCE) {
            this.finish(goat);
        }
    }

    @Override
    public void onStop(ServerLevel level, LivingEntity entity, long time) {
        if (entity.getBrain().hasMemoryValue(RAM_TARGET)) {
            this.finish((Goat) entity);
        }
    }

    private Vector3 getTarget(LivingEntity entity) {
        return (Vector3) entity.getBrain().getMemoryInternal(RAM_TARGET).get();
    }

    /** The ram is over: the target is forgotten and the next ram waits out a new cooldown. */
    private void finish(Goat goat) {
        goat.getBrain().eraseMemory(RAM_TARGET);
        goat.getBrain().eraseMemory(MemoryKey.WALK_TARGET);
        goat.getBrain().setMemory(RAM_COOLDOWN, this.cooldown.apply(goat).sample(goat.getRandom()));
    }
}
