package com.prisavo.client;

import java.util.Random;
import java.util.Set;

/**
 * A sensor of a brain. Every scanRate ticks it looks at the world around its entity and writes
 * what it found into the entity's memories; getTargetClasses names the memories it fills, which
 * the brain registers for it.
 */
public abstract class TimedSearcher {
    private static final Random RANDOM = new Random();
    private static final TargetPredicate NEAR = TargetPredicate.createAny().withMaxDistance(16.0D);
    private static final TargetPredicate FAR = TargetPredicate.createHostile().withMaxDistance(16.0D);
    private static final TargetPredicate HIDDEN = TargetPredicate.createHostile().withMaxDistance(16.0D).withoutLineOfSight();
    private final int scanRate;
    private long timeToTick;

    public TimedSearcher(int scanRate) {
        this.scanRate = scanRate;
        // Sensors start at random offsets so that those of many entities do not fire on one tick.
        this.timeToTick = (long)RANDOM.nextInt(scanRate);
    }

    public TimedSearcher() {
        this(20);
    }

    public final void tickTimer(ServerLevel level, LivingEntity entity) {
        if (--this.timeToTick <= 0L) {
            this.timeToTick = (long)this.scanRate;
            this.onTimerFired(level, entity);
        }
    }

    public abstract void onTimerFired(ServerLevel level, LivingEntity entity);

    public abstract Set getTargetClasses();

    /**
     * Whether the entity sees the target within 16 blocks.
     */
    public static boolean canSeeNear(LivingEntity entity, Object target) {
        return target instanceof LivingEntity && NEAR.test(entity, (LivingEntity)target);
    }

    /**
     * Whether the entity sees the target within 16 blocks and may attack it.
     */
    public static boolean canSeeFar(LivingEntity entity, Object target) {
        return target instanceof LivingEntity && FAR.test(entity, (LivingEntity)target);
    }

    /**
     * Whether the entity may attack the target within 16 blocks, seen or not.
     */
    public static boolean canSeeHidden(LivingEntity entity, Object target) {
        return target instanceof LivingEntity && HIDDEN.test(entity, (LivingEntity)target);
    }
}
