/*
 * A goal that keeps a mob afloat: it may start while the mob is in lava, or in water deeper than
 * its swim height, and on each tick it jumps with 80% chance.
 */
package com.prisavo.client;

import java.util.EnumSet;

public class FloatInWaterGoal extends Goal {
    private final EquippedMob mob;

    @Override
    public void tick() {
        if (this.mob.getRandom().nextFloat() < 0.8F)
            this.mob.getJumpControl().jump();
    }

    /**
     * Returns whether execution should begin.
     */
    @Override
    public boolean canUse() {
        // && binds tighter than ||, so being in lava is enough whatever the fluid height.
        return this.mob.isInWater() && this.mob.getFluidHeight(FluidTags.water) > this.mob.getSwimHeight() || this.mob.isInLava();
    }

    public FloatInWaterGoal(EquippedMob mobIn) {
        this.mob = mobIn;
        this.setFlags(EnumSet.of(GoalFlag.JUMP));
        mobIn.getRootNavigation().setCanFloat(true);
    }
}
