package com.prisavo.client;

/**
 * The elder kind of FlameSpirit that the structure pieces place (EntityType.ELDER_GUARDIAN). It
 * behaves as its parent; GuardianAttackGoal gives it the long attack range.
 */
public final class ElderGuardian extends FlameSpirit {
    public ElderGuardian(EntityType<? extends HostileMob> type, Level world) {
        super(type, world);
    }
}
