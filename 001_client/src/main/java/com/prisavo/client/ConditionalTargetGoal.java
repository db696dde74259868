/*
 * Nearest-target goal that only starts targeting while the mob's health is below half of its
 * maximum.
 */
package com.prisavo.client;

public final class ConditionalTargetGoal extends NearestAttackableTargetGoal {

        public ConditionalTargetGoal(final EquippedMob mob, final Class type) {
            super(mob, type, true);
        }

        @Override
        public boolean canUse2() {
            // For example, 9 of 20 health gives 0.45 and passes on to the parent check, while 10
            // of 20 gives 0.5 and returns false.
            if (this.mob.getHealth() / this.mob.getMaxHealthValue() >= 0.5f) return false;
            return super.canUse2();
        }
    }
