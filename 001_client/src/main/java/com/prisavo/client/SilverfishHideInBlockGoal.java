package com.prisavo.client;

import java.util.EnumSet;
import java.util.Random;

/**
 * Stroll goal that, now and then, turns a neighbouring block into a different state and removes
 * the mob.
 */
public final class SilverfishHideInBlockGoal extends RandomStrollGoal2 {
    private boolean foundTarget;
    private Direction3 direction;

    @Override
    public boolean canUse() {
        if (this.mob.getAttackingTarget() != null) {
            return false;
        }

        // Runs only while the mob has no attack target and its current path is finished.
        if (!this.mob.getRootNavigation().isDone()) {
            return false;
        }

        Random random = this.mob.getRandom();

        // Needs the mobGriefing rule. Then there is a 1-in-10 chance per check to test one
        // randomly chosen neighbour at about mid-body height.
        if (this.mob.level.getWorldData().getBoolean(GameRules.mobGriefing) && random.nextInt(10) == 0) {
            this.direction = Direction3.getRandom(random);
            BlockPos blockPos = new BlockPos(this.mob.getX(), this.mob.getY() + 0.5D, this.mob.getZ()).offset(this.direction);
            BlockState blockState = this.mob.level.getState(blockPos);

            if (WrapperBlock.hasWrapper(blockState)) {
                this.foundTarget = true;
                return true;
            }
        }

        // On a miss, the goal behaves as a plain random stroll.
        this.foundTarget = false;
        return super.canUse();
    }

    public SilverfishHideInBlockGoal(Husk huskEntity) {
        super(huskEntity, 1.0D, 10);
        setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    @Override
    public void start() {
        if (!this.foundTarget) {
            super.start();
            return;
        }

        WorldAccessor2 world = this.mob.level;
        BlockPos blockPos = new BlockPos(this.mob.getX(), this.mob.getY() + 0.5D, this.mob.getZ()).offset(this.direction);
        BlockState blockState = world.getState(blockPos);

        // The block is checked again because it may have changed since canUse ran.
        if (WrapperBlock.hasWrapper(blockState)) {
            world.setBlock(blockPos, WrapperBlock.getShapeState(blockState), 3);
            this.mob.spawnAnim();
            this.mob.discard();
        }
    }

    @Override
    public boolean canContinueToUse() {
        // Conversion happens entirely inside start, so the goal ends right after it.
        if (this.foundTarget) {
            return false;
        }

        return super.canContinueToUse();
    }
}
