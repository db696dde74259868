package com.prisavo.client;

import java.util.EnumSet;

/**
 * A tame shoulder-riding mob that is not sitting flies to its owner and perches on the owner's
 * shoulder: once it may (isExpired, more than 100 ticks after it came into the world) and is
 * close enough, matchesAndConsume hands it to the owner, whose tryEquipShoulder decides whether a
 * shoulder takes it.
 */
public final class PerchGoal extends Goal {
    // Plain value (the code gives none): the mob perches within 2 blocks of its owner (squared).
    private static final double PERCH_DISTANCE_SQR = 4.0D;
    // Plain value: the speed it flies to its owner at.
    private static final double SPEED = 1.0D;
    private final TimedScreenBase mob;
    private ServerSidePlayer owner;
    private boolean perched;

    public PerchGoal(TimedScreenBase mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity owner = this.mob.getOwner();
        return owner instanceof ServerSidePlayer && owner.isAlive() && !owner.isSpectator()
                && !this.mob.isSittingFlag() && this.mob.isExpired();
    }

    @Override
    public void start() {
        this.owner = (ServerSidePlayer) this.mob.getOwner();
        this.perched = false;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.perched && this.owner != null && this.owner.isAlive() && !this.mob.isSittingFlag();
    }

    @Override
    public void tick() {
        if (this.mob.distanceToSqr(this.owner) <= PERCH_DISTANCE_SQR) {
            this.perched = this.mob.matchesAndConsume(this.owner);
        } else {
            this.mob.getNavigation().moveTo(this.owner, SPEED);
        }
    }

    @Override
    public void stop() {
        this.mob.getNavigation().stop();
        this.owner = null;
    }
}
