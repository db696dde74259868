package com.prisavo.client;

/**
 * Sends the rabbit to a carrot crop once its carrot timer has run out (KillerRabbitEntity
 * .isCarrotTimerDone), and has it eat the crop there while the mobGriefing rule is on; eating sets
 * the timer again.
 */
public final class EatCarrotCropGoal extends MoveToBlockGoal {
    // Plain ticks the timer is set to after a meal; the rabbit's tick counts it down.
    private static final int CARROT_COOLDOWN = 40;
    // Plain search reach around the rabbit, in blocks.
    private static final int SEARCH_RANGE = 16;

    private final KillerRabbitEntity rabbit;

    public EatCarrotCropGoal(KillerRabbitEntity rabbit) {
        super(rabbit, 0.7D, SEARCH_RANGE);
        this.rabbit = rabbit;
    }

    @Override
    public boolean canUse() {
        return this.rabbit.isCarrotTimerDone() && this.rabbit.level.getGameRules().getBoolean(GameRules.mobGriefing) && super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return this.rabbit.isCarrotTimerDone() && super.canContinueToUse();
    }

    @Override
    public boolean isHarvestable(BlockAccess level, BlockPos pos) {
        return level.getBlockState(pos).isOf(Blocks2.CARROTS);
    }

    @Override
    public void updateTask() {
        super.updateTask();
        if (this.hasReachedTarget() && this.isHarvestable(this.rabbit.level, this.targetPos)) {
            this.rabbit.level.destroyBlock(this.targetPos, false);
            this.rabbit.carrotTicks = CARROT_COOLDOWN;
        }
    }
}
