package com.prisavo.client;

/**
 * The zombie's egg raid (Zombie, priority 4): while the mobGriefing rule is on it walks to the
 * nearest turtle egg block within 24 blocks (and the given height), stamps on it, and after a while
 * destroys it. The entity it is given sounds the destroy-egg sound (ENTITY_ZOMBIE_DESTROY_EGG, which
 * nothing else plays). The search width and the stamping time are plain values.
 */
public final class SoundEntity extends MoveToBlockGoal {
    private static final int SEARCH_RANGE = 24;
    private static final int STAMP_TICKS = 60;
    private final Entity soundSource;
    private int ticksOnEgg;

    public SoundEntity(RangedMob mob, Entity soundSource, double speedModifier, int verticalSearchRange) {
        super(mob, speedModifier, SEARCH_RANGE, verticalSearchRange);
        this.soundSource = soundSource;
    }

    @Override
    public boolean canUse() {
        return this.mob.level.getWorldData().getBoolean(GameRules.mobGriefing) && super.canUse();
    }

    @Override
    public boolean isValidTargetPos(BlockAccess level, BlockPos pos) {
        return level.getBlockState(pos).isOf(Blocks2.TURTLE_EGG);
    }

    /**
     * The zombie stands in the egg block itself.
     */
    @Override
    public BlockPos getMoveToTarget() {
        return this.targetPos;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.ticksOnEgg = 0;
    }

    @Override
    public void updateTask() {
        super.updateTask();
        if (!this.isTargetReached()) {
            return;
        }
        ++this.ticksOnEgg;
        if (this.ticksOnEgg >= STAMP_TICKS && this.isValidTargetPos(this.mob.level, this.targetPos)) {
            this.mob.level.destroyBlock(this.targetPos, false);
            this.soundSource.playSound(SoundEventKeys.ENTITY_ZOMBIE_DESTROY_EGG, 0.7F, 0.9F + this.mob.getRandom().nextFloat() * 0.2F);
            this.ticksOnEgg = 0;
        }
    }
}
