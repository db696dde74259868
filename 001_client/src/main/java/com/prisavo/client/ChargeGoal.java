/*
 * Movement goal for a potion-throwing witch that heads for a standable block only at night while
 * it is in water. As it starts, it turns off forced aggression and makes the ranged attack goal
 * current.
 */
package com.prisavo.client;

public final class ChargeGoal
extends MoveToBlockGoal {
    private final PotionThrowingWitch owner;

    @Override
    public boolean canUse() {
        // The Y check admits heights down to three blocks below the level's minimum build height.
        if (super.canUse() && !this.owner.level.isDaylight() && this.owner.isInWater() && this.owner.getY() >= this.owner.level.getMinBuildHeight() - 3) {
            return true;
        }
        return false;
    }

    @Override
    public void start() {
        this.owner.setForceAggressive(false);
        PotionThrowingWitch.setCurrentGoal(this.owner, this.owner.rangedAttackGoal);
        super.start();
    }

    @Override
    public boolean canContinueToUse() {
        return super.canContinueToUse();
    }

    @Override
    public boolean canAttack(BlockAccess blockAccess, BlockPos blockPos) {
        BlockPos blockPos2 = blockPos.up();
        // A block qualifies only when two air blocks are stacked above it and it has a surface the
        // witch can stand on.
        if (blockAccess.isAirAt(blockPos2) && blockAccess.isAirAt(blockPos2.up())) {
            BlockState blockState = blockAccess.getState(blockPos);
            return blockState.canEntityStandOn(blockAccess, blockPos, this.owner);
        }
        return false;
    }

    public ChargeGoal(PotionThrowingWitch potionThrowingWitch, double d) {
        super(potionThrowingWitch, d, 8, 2);
        this.owner = potionThrowingWitch;
    }

    @Override
    public void stop() {
        super.stop();
    }
}
