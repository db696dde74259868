package com.prisavo.client;

/**
 * Targets the nearest entity of the given class, as NearestAttackableTargetGoal does; mustSee asks for a line of
 * sight.
 */
public class NearestClassTargetGoal extends NearestAttackableTargetGoal {
    public NearestClassTargetGoal(EquippedMob mob, Class type, boolean mustSee) {
        super(mob, type, mustSee);
    }
}
