/*
 * Goal that makes an untamed horse-like mob walk around while ridden and sometimes throw its
 * rider. canUse stores a nearby position from PathSearchUtil.findPathNearby, and start walks there
 * at speed. The goal continues while the mob is untamed, ridden and still navigating, and tick
 * rolls the tame-or-buck check.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class TameByRidingGoal extends Goal {

    private final AbstractHorse mob;
    private double targetX;
    private double targetY;
    private double targetZ;
    private final double speed;

    @Override
    public void tick() {
        // Roughly a one in 50 chance per tick.
        if (!this.mob.isTame() && this.mob.getRandom().nextInt(50) == 0) {
            Entity passenger;
            if ((passenger = this.mob.getPassengers().get(0)) == null) {
                return;
            }

            if (passenger instanceof Player) {
                int temper = this.mob.getTemper();
                int maxTemper;
                // Taming succeeds with chance temper/maxTemper: with maxTemper 100 and temper 30,
                // 30 of nextInt's 100 values pass. The positive check keeps nextInt from getting a
                // bound it rejects.
                if ((maxTemper = this.mob.getMaxTemper()) > 0 && this.mob.getRandom().nextInt(maxTemper) < temper) {
                    this.mob.handleBreeding((Player)passenger);
                    return;
                }

                // A failed roll adds 5 temper; a non-player rider skips this and is just thrown.
                this.mob.addTemper(5);
            }

            this.mob.ejectPassengers();
            this.mob.tryRearUp();
            this.mob.level.broadcastEntityEvent(this.mob, (byte)6);
        }

    }

    @Override
    public void start() {
        this.mob.getRootNavigation().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    @Override
    public boolean canContinueToUse() {
        if (!this.mob.isTame() && !this.mob.getRootNavigation().isDone() && this.mob.isVehicle()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canUse() {
        if (!this.mob.isTame() && this.mob.isVehicle()) {
            Vector3 target;
            if ((target = PathSearchUtil.findPathNearby(this.mob, 5, 4)) == null) {
                return false;
            }
            this.targetX = target.x;
            this.targetY = target.y;
            this.targetZ = target.z;
            return true;
        } else {
            return false;
        }
    }

    public TameByRidingGoal(AbstractHorse mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }
}
