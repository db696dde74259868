package com.prisavo.client;

/**
 * Looks at the nearest entity of the given class within range, as NearestTargetGoal4 does.
 */
public class NearestPlayerGoal extends NearestTargetGoal4 {
    public NearestPlayerGoal(EquippedMob mob, Class type, float range) {
        super(mob, type, range);
    }
}
