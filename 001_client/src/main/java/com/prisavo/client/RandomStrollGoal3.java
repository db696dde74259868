/*
 * Goal that holds a fox still. It can start when the fox has no movement input and either it is
 * navigating or a countdown has expired while daylight, line of sight and no nearby target all
 * hold. Starting clears sprint, sneak, jump and swim, marks the fox persistent, halts navigation
 * and moves it to its own position at speed 0. Stopping rerolls the countdown to 0 to 139 and
 * calls resetStroll.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class RandomStrollGoal3 extends AbstractEntityBehavior {
    private static final int COOLDOWN_RANGE = 140;
    public final Fox mob;
    private int cooldown;

    public RandomStrollGoal3(Fox mob) {
        super(mob);
        this.mob = mob;
        this.cooldown = Fox.getInitRandom(this.mob).nextInt(140);
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK, GoalFlag.JUMP));
    }

    public boolean canUse() {
        if (this.mob.zza == 0.0F && this.mob.xxa == 0.0F && this.mob.yya == 0.0F) {
            // checkCooldown always runs first and decrements a positive countdown on every call,
            // so both canUse and canContinueToUse use it up. A fox that is already navigating
            // passes regardless.
            if (!this.checkCooldown() && !this.mob.isNavigating()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean checkCooldown() {
        if (this.cooldown > 0) {
            --this.cooldown;
            return false;
        } else {
            return this.mob.level.isDaylight() && this.hasLineOfSightToTarget() && !this.hasNearbyTarget() && !this.mob.isMoving;
        }
    }

    public boolean canContinueToUse() {
        return this.checkCooldown();
    }

    public void start() {
        this.mob.setSprinting(false);
        this.mob.setSneaking(false);
        this.mob.setJumping(false);
        this.mob.setSwimming(false);
        this.mob.setPersistent(true);
        this.mob.getRootNavigation().stop();
        this.mob.getRootMoveControl().moveTo(this.mob.getX(), this.mob.getY(), this.mob.getZ(), 0.0D);
    }

    public void stop() {
        this.cooldown = Fox.getStrollRandom(this.mob).nextInt(140);
        this.mob.resetStroll();
    }
}
