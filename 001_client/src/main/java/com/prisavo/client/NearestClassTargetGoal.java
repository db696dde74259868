package com.prisavo.client;

/**
 * Targets the nearest entity of the given class, as NearestTargetGoal7 does; mustSee asks for a line of
 * sight.
 */
public class NearestClassTargetGoal extends NearestTargetGoal7 {
    public NearestClassTargetGoal(EquippedMob mob, Class type, boolean mustSee) {
        super(mob, type, mustSee);
    }
}
