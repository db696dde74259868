package com.prisavo.client;

public final class TurtlePanicGoal extends MoveToBlockGoal {
    public TurtlePanicGoal(TravelingMob myMob, double speedModifier) {
        super(myMob, speedModifier);
    }

    @Override
    public boolean canUse() {
        // Only active after being hurt by a mob or while on fire.
        if (this.mob.getLastHurtByMob() == null && !this.mob.isOnFire()) {
            return false;
        }
        BlockPos blockPos;
        if ((blockPos = this.findNearestBlock(this.mob.level, this.mob, 7, 4)) != null) {
            this.targetX = blockPos.getX();
            this.targetY = blockPos.getY();
            this.targetZ = blockPos.getZ();
            return true;
        }
        // No block found within the 7/4 search range, so fall back to a random target.
        return this.findRandomTarget();
    }
}
