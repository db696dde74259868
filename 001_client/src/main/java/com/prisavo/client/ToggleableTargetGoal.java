/*
 * Nearest-attackable-target goal for an AbstractRaider that can be switched off: while disabled it
 * never starts, and while enabled, the default, the parent's checks decide.
 */
package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class ToggleableTargetGoal extends NearestAttackableTargetGoal {

    private boolean enabled = true;

    public void setEnabled(boolean active) {
        this.enabled = active;
    }

    @Override
    public boolean canUse() {
        return this.enabled && super.canUse();
    }

    public ToggleableTargetGoal(AbstractRaider mobEntity, Class targetClass, int unseenMemoryTicks, boolean checkSight, boolean nearbyOnly, @Nullable Predicate targetPredicate) {
        super(mobEntity, targetClass, unseenMemoryTicks, checkSight, nearbyOnly, targetPredicate);
    }

}
