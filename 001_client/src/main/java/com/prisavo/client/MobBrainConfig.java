package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Optional;

/**
 * The axolotl's brain (Axolotl): its activities and which one it is in. The code gives the
 * axolotl's memories and sensors but no activity lists of its own, so the lists are put together
 * as the hoglin's brain (BrainActivitySetup) puts them from the behaviours the other brains use:
 * CORE looks at and walks to its targets, FIGHT, while an attack target is remembered, walks to it
 * and strikes it, IDLE wanders, and PLAY_DEAD, while its play-dead time runs (Axolotl.hurt sets
 * it), holds still.
 */
public final class MobBrainConfig {
    // Plain values, as the code gives none for the axolotl: the hoglin's strike interval and speed.
    private static final int ATTACK_COOLDOWN = 20;
    private static final float CHASE_SPEED = 1.0F;

    private MobBrainConfig() {
    }

    public static Brain configureBrain(Brain brain) {
        brain.setActivityWithPriority(Activity.CORE, 0, ImmutableList.of(new LookAroundTask(45, 90), new FollowTargetTask()));
        brain.setActivityWithPriority(Activity.IDLE, 10, ImmutableList.of(new ShuffledRunFunction(ImmutableList.of(Pair.of(new TimedEffectSource(1.0F), 2), Pair.of(new ConditionalModifier(1.0F, 3), 2), Pair.of(new AlwaysTrueCondition(30, 60), 1)))));
        brain.addActivityWithMemory(Activity.FIGHT, 10, ImmutableList.of(new ActionTimeoutHandler(), new ThresholdSignal(CHASE_SPEED), new ItemUseAbility(ATTACK_COOLDOWN)), MemoryKey.ATTACK_TARGET);
        // Playing dead runs no behaviour: the axolotl holds still until the time is up.
        brain.addActivityWithMemory(Activity.PLAY_DEAD, 10, ImmutableList.of(), MemoryKey.PLAY_DEAD_TICKS);
        brain.setActiveActivitiesNotRequired(ImmutableSet.of(Activity.CORE));
        brain.setDefaultActivity(Activity.IDLE);
        brain.updateActivity();
        return brain;
    }

    /**
     * One brain update: the play-dead time runs down a tick (and is forgotten at zero), then the
     * activity is PLAY_DEAD while it runs, FIGHT while an attack target is remembered, else IDLE.
     */
    public static void updateActivity(Axolotl axolotl) {
        Brain brain = axolotl.getBrain();
        Optional<Integer> playDeadTicks = brain.getMemoryInternal(MemoryKey.PLAY_DEAD_TICKS);
        if (playDeadTicks.isPresent()) {
            int left = playDeadTicks.get() - 1;
            if (left > 0) {
                brain.setMemory(MemoryKey.PLAY_DEAD_TICKS, left);
            } else {
                brain.eraseMemory(MemoryKey.PLAY_DEAD_TICKS);
            }
        }
        brain.setFirstActivityFrom(ImmutableList.of(Activity.PLAY_DEAD, Activity.FIGHT, Activity.IDLE));
    }
}
