package com.prisavo.client;

import java.util.EnumSet;

/**
 * Keeps a tamed animal sitting while it is ordered to sit: it stops moving and takes the sitting
 * pose, and gets up when the order ends. It does not sit down in water or in the air, nor while
 * its owner is within 12 blocks and under attack.
 */
public final class ControlledMoveGoal extends Goal {
    private final TamableAnimal mob;

    public ControlledMoveGoal(TamableAnimal mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(GoalFlag.JUMP, GoalFlag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!this.mob.isTame() || this.mob.isInWaterOrBubble() || !this.mob.isOnGround()) {
            return false;
        }
        LivingEntity owner = this.mob.getOwner();
        if (owner == null) {
            return true;
        }
        if (this.mob.distanceToSqr(owner) < 144.0D && owner.getLastHurtByMob() != null) {
            return false;
        }
        return this.mob.isSitting3();
    }

    @Override
    public boolean canContinueToUse() {
        return this.mob.isSitting3();
    }

    @Override
    public void start() {
        this.mob.getNavigation().stop();
        this.mob.setSittingFlag(true);
    }

    @Override
    public void stop() {
        this.mob.setSittingFlag(false);
    }
}
