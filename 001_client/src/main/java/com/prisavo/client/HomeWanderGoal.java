/*
 * A movement-flagged goal that runs while the villager raider is alive, has no attack target, and
 * belongs to a started raid. Starting it clears the villager's leader flag and stopping it sets
 * the flag back to true. Each tick may play the mob's sound or make the villager jump.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class HomeWanderGoal
extends Goal {
    public final AbstractRaider mob;
    private final AbstractRaider villager;

    public HomeWanderGoal(AbstractRaider mob, AbstractRaider villager) {
        this.mob = mob;
        this.villager = villager;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    @Override
    public boolean canUse() {
        FireworkSite raid = this.villager.getRaid();
        return this.villager.isAlive() && this.villager.getAttackingTarget() == null && raid != null && raid.isStarted();
    }

    @Override
    public void start() {
        this.villager.setLeader(false);
        super.start();
    }

    @Override
    public void stop() {
        this.villager.setLeader(true);
        super.stop();
    }

    @Override
    public void tick() {
        // Sound plays with a 1-in-100 chance per tick when the villager is not celebrating; the
        // jump has a 1-in-50 chance when it is not already jumping.
        if (!this.villager.isCelebrating() && AbstractRaider.getRandomForPatrol(this.villager).nextInt(100) == 0) {
            this.mob.playSound(this.mob.getRaiderGoal(), AbstractRaider.getSpeedFor(this.mob), this.mob.getSoundPitch());
        }
        if (!this.villager.jumping && AbstractRaider.getRandomForWave(this.villager).nextInt(50) == 0) {
            this.villager.getJumpControl().jump();
        }
        super.tick();
    }
}
