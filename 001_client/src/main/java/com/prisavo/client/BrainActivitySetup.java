package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Optional;

/**
 * The hoglin's brain (ZombifiedHoglin): the activities it runs, which one it is in and the sound
 * that goes with it, and how it takes what it hits or what hurts it as its attack target.
 * The code gives the hoglin's memories and sensors but no activity lists of its own, so the lists
 * are put together from the behaviours the other brains of the code use for the same jobs: CORE
 * looks at and walks to its targets (as every brain here), FIGHT, while an attack target is
 * remembered, walks to it and strikes it (as the brute's fight list), and IDLE wanders (the goat's
 * wander set).
 */
public final class BrainActivitySetup {
    // Plain values, as the code gives none for the hoglin: a strike every 20 ticks (the brute's),
    // chasing at normal speed, a target remembered for 200 ticks after a hit, and a repellent that
    // reaches as far as the sensor that finds it looks (8 blocks).
    private static final int ATTACK_COOLDOWN = 20;
    private static final float CHASE_SPEED = 1.0F;
    private static final long TARGET_MEMORY_TICKS = 200L;
    private static final double REPELLENT_RANGE = 8.0D;

    private BrainActivitySetup() {
    }

    public static Brain configureBrain(Brain brain) {
        brain.setActivityWithPriority(Activity.CORE, 0, ImmutableList.of(new LookAroundTask(45, 90), new FollowTargetTask()));
        brain.setActivityWithPriority(Activity.IDLE, 10, ImmutableList.of(new ShuffledRunFunction(ImmutableList.of(Pair.of(new TimedEffectSource(1.0F), 2), Pair.of(new ConditionalModifier(1.0F, 3), 2), Pair.of(new AlwaysTrueCondition(30, 60), 1)))));
        brain.addActivityWithMemory(Activity.FIGHT, 10, ImmutableList.of(new ActionTimeoutHandler(), new ThresholdSignal(CHASE_SPEED), new ItemUseAbility(ATTACK_COOLDOWN)), MemoryKey.ATTACK_TARGET);
        // All activities are registered before the default is set and the first one is picked.
        brain.setActiveActivitiesNotRequired(ImmutableSet.of(Activity.CORE));
        brain.setDefaultActivity(Activity.IDLE);
        brain.updateActivity();
        return brain;
    }

    /**
     * Picks FIGHT while an attack target is remembered, else IDLE; a change of activity plays the
     * new activity's sound. The hoglin shows as aggressive while it has a target.
     */
    public static void updateActivity(ZombifiedHoglin hoglin) {
        Brain brain = hoglin.getBrain();
        Activity previous = brain.getCurrentActivity().orElse(null);
        brain.setFirstActivityFrom(ImmutableList.of(Activity.FIGHT, Activity.IDLE));
        if (previous != brain.getCurrentActivity().orElse(null)) {
            findCurrentActivity(hoglin).ifPresent(hoglin::playSoundEvent);
        }
        hoglin.setAggressive(brain.hasMemoryValue(MemoryKey.ATTACK_TARGET));
    }

    /**
     * The sound of what the hoglin is doing: angry while it fights, retreating while a repellent is
     * near, its ambient sound otherwise.
     */
    public static Optional<ConfigHolder> findCurrentActivity(ZombifiedHoglin hoglin) {
        return hoglin.getBrain().getCurrentActivity().map(activity -> {
            if (activity == Activity.FIGHT) {
                return SoundEventKeys.ENTITY_HOGLIN_ANGRY;
            }
            return isNearTarget(hoglin, hoglin.blockPosition()) ? SoundEventKeys.ENTITY_HOGLIN_RETREAT : SoundEventKeys.ENTITY_HOGLIN_AMBIENT;
        });
    }

    /**
     * Whether the hoglin remembers no attack target.
     */
    public static boolean hasNoTarget(ZombifiedHoglin hoglin) {
        return !hoglin.getBrain().hasMemoryValue(MemoryKey.ATTACK_TARGET);
    }

    /**
     * What the hoglin hits stays its attack target for a while.
     */
    public static void alertOnThreat(ZombifiedHoglin hoglin, LivingEntity target) {
        hoglin.getBrain().setMemoryWithExpiry(MemoryKey.ATTACK_TARGET, target, TARGET_MEMORY_TICKS);
    }

    /**
     * What hurts the hoglin becomes its attack target, if the hoglin may attack it.
     */
    public static void alertOnHurt(ZombifiedHoglin hoglin, LivingEntity attacker) {
        if (hoglin.canAttack(attacker)) {
            alertOnThreat(hoglin, attacker);
        }
    }

    /**
     * Whether the position lies within reach of the repellent the hoglin's sensor found.
     */
    public static boolean isNearTarget(ZombifiedHoglin hoglin, BlockPos pos) {
        Optional repellent = hoglin.getBrain().getMemoryInternal(MemoryKey.NEAREST_REPELLENT);
        return repellent.isPresent() && ((BlockPos) repellent.get()).closerThan(pos, REPELLENT_RANGE);
    }
}
