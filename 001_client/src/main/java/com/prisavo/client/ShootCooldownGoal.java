/*
 * A goal for a fox with a valid target that runs for 40 ticks, claiming look, jump and move, then
 * clears the fox's shooting flag when it stops.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class ShootCooldownGoal extends Goal {

    public int cooldown;
    public final Fox owner;

    @Override
    public void tick() {
        cooldown --;
    }
    @Override
    public void stop() {
        this.owner.setShooting(false);
    }

    @Override
    public void start() {
        cooldown = 40;
    }
    @Override
    public boolean canUse() {
        return owner.hasValidTarget();
    }
    @Override
    public boolean canContinueToUse() {
        // The goal ends once the target is no longer valid or the countdown, which tick lowers by
        // one from 40, reaches 0.
        return this.canUse() && cooldown > 0;
    }

    public ShootCooldownGoal(Fox ent) {
        super();
        this.owner = ent;
        setFlags(EnumSet.of(GoalFlag.LOOK, GoalFlag.JUMP, GoalFlag.MOVE));
    }
}
