/*
 * Goal that moves a mob toward water blocks, at speed 2.0 for babies; it starts only while the mob
 * is out of water and has used no more than 1200 try ticks, and recalculates every 160 ticks.
 */
package com.prisavo.client;

public final class TimedGoal extends MoveToBlockGoal {
    private static final int MAX_TICKS = 1200;
    private final TravelingMob owner;

    @Override
    public boolean shouldRecalculate() {
        return this.tryTicks % 160 == 0;
    }

    @Override
    public boolean canUse() {
        return !this.owner.isInWater() && this.tryTicks <= MAX_TICKS && super.canUse() && this.isValidTarget(this.world, this.targetPos);
    }

    @Override
    public boolean canContinueToUse() {
        // Babies out of water need only the base check; other mobs also stop while wandering or
        // told to stay put.
        return this.owner.isBaby() && !this.owner.isInWater() ? super.canContinueToUse() : !this.owner.getWandering() && !this.owner.isInWater() && !this.owner.getStayPut() && super.canContinueToUse();
    }

    @Override
    public boolean isValidTarget(BlockAccess level, BlockPos pos) {
        return level.getState(pos).isOf(Blocks2.WATER);
    }

    public TimedGoal(TravelingMob mob, double speed) {
        super(mob, mob.isBaby() ? 2.0 : speed, 24);
        this.owner = mob;
        this.lowestY = -1;
    }
}
