package com.prisavo.client;

import java.util.EnumSet;

/**
 * Looks at the nearest player within a fixed range, with the look and move flags that
 * LookAtEntityGoal sets.
 */
public final class LookAtPlayerGoal extends LookAtNearestEntityGoal {
    /** The range the other mobs' player look goals use (Enderman, LifetimeEntity). */
    private static final float RANGE = 8.0F;

    public LookAtPlayerGoal(EquippedMob mob) {
        super(mob, Player.class, RANGE);
        setFlags(EnumSet.of(GoalFlag.LOOK, GoalFlag.MOVE));
    }
}
