package com.prisavo.client;

import java.util.EnumSet;

/**
 * The wandering trader's walk to its wander target (WanderingTrader.getWanderTarget): while it has
 * a target and nobody trades with it, the walker heads there at the given speed; within the stop
 * distance it has arrived, and the target is cleared.
 */
public final class WanderToTargetGoal extends Goal {
    private final WanderingTrader trader;
    private final EquippedMob walker;
    private final double stopDistance;
    private final double speed;

    public WanderToTargetGoal(WanderingTrader trader, EquippedMob walker, double stopDistance, double speed) {
        this.trader = trader;
        this.walker = walker;
        this.stopDistance = stopDistance;
        this.speed = speed;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    @Override
    public boolean canUse() {
        BlockPos target = this.trader.getWanderTarget();
        return target != null && !this.trader.hasTradingPlayer() && !this.hasArrived(target);
    }

    @Override
    public boolean canContinueToUse() {
        return this.canUse();
    }

    @Override
    public void stop() {
        this.walker.getNavigation().stop();
        BlockPos target = this.trader.getWanderTarget();
        if (target != null && this.hasArrived(target)) {
            this.trader.setWanderTarget(null);
        }
    }

    @Override
    public void tick() {
        BlockPos target = this.trader.getWanderTarget();
        if (target != null && this.walker.getNavigation().isDone()) {
            this.walker.getNavigation().moveTo(target.getX() + 0.5D, target.getY(), target.getZ() + 0.5D, this.speed);
        }
    }

    private boolean hasArrived(BlockPos target) {
        return target.closerThanCenter(this.walker.position(), this.stopDistance);
    }
}
