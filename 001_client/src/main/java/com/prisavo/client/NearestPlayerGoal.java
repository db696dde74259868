package com.prisavo.client;

/**
 * Looks at the nearest entity of the given class within range, as LookAtNearestEntityGoal does.
 */
public class NearestPlayerGoal extends LookAtNearestEntityGoal {
    public NearestPlayerGoal(EquippedMob mob, Class type, float range) {
        super(mob, type, range);
    }
}
