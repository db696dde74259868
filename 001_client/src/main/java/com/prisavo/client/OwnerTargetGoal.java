/*
 * Steers a PollinatingBee back toward its stored flowerPos as a MOVE goal, and drops that position
 * when it gives up. The goal may start only when flowerPos is set, the bee has no home radius,
 * more than 2400 ticks have passed since pollination, a flower is at flowerPos and
 * hasRoomFor(flowerPos, 2) is false. Each tick counts toward a 600-tick limit and re-paths
 * whenever the entry navigator is idle.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class OwnerTargetGoal
extends ConditionalTrigger {
    private static final int MAX_TICKS = 600;
    public final PollinatingBee owner3;
    public int ticks;

    @Override
    public void resetTimers() {
        this.ticks = 0;
        PollinatingBee.navigatorForTarget(this.owner3).resetTask();
        PollinatingBee.navigatorForCrop(this.owner3).stop();
    }

    @Override
    public void resetAll() {
        this.ticks = 0;
        super.resetAll();
    }

    public OwnerTargetGoal(PollinatingBee owner) {
        super(owner);
        this.owner3 = owner;
        // Starts at a random 0 to 9, so the first run can end up to 9 ticks early; both reset
        // methods set the counter back to 0.
        this.ticks = this.owner3.level.random.nextInt(10);
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    @Override
    public boolean isReadyToFire() {
        return this.owner3.flowerPos != null && !this.owner3.hasHomeRadius() && this.isAwakeTime() && this.owner3.isFlowerAt(this.owner3.flowerPos) && !this.owner3.hasRoomFor(this.owner3.flowerPos, 2);
    }

    @Override
    public boolean isActivationReady() {
        return this.isReadyToFire();
    }

    @Override
    public void tick() {
        if (this.owner3.flowerPos != null) {
            ++this.ticks;
            if (this.ticks > MAX_TICKS) {
                this.owner3.flowerPos = null;
                return;
            }
            if (PollinatingBee.navigatorForEntry(this.owner3).isDone()) {
                if (this.owner3.canEnterHive(this.owner3.flowerPos)) {
                    this.owner3.flowerPos = null;
                    return;
                }
                this.owner3.pathToFlower(this.owner3.flowerPos);
            }
        }
    }

    private boolean isAwakeTime() {
        if (this.owner3.ticksSincePollination > 2400) {
            return true;
        }
        return false;
    }
}
