package com.prisavo.client;

/**
 * The worried animal's shelter from a thunderstorm (GeneticAnimal, priority 2): while the owner is
 * retreating it walks to the nearest solid block whose space above cannot see the sky, and it gives
 * up once the storm is over.
 */
public final class SafeSpotGoal extends MoveToBlockGoal {
    // Plain search sizes: 8 blocks around, 4 up or down.
    private static final int SEARCH_RANGE = 8;
    private static final int VERTICAL_RANGE = 4;
    private final GeneticAnimal owner;

    public SafeSpotGoal(RangedMob mob, GeneticAnimal owner, double speedModifier) {
        super(mob, speedModifier, SEARCH_RANGE, VERTICAL_RANGE);
        this.owner = owner;
    }

    @Override
    public boolean canUse() {
        return this.owner.isRetreating() && !this.isSheltered(this.mob.getBlockPos()) && super.canUse();
    }

    @Override
    public boolean canContinueExecuting() {
        return this.owner.isRetreating() && super.canContinueExecuting();
    }

    @Override
    public boolean isValidTargetPos(BlockAccess level, BlockPos pos) {
        return level.getBlockState(pos).getMaterial().isSolid() && level.getBlockState(pos.above()).isAir() && this.isSheltered(pos.above());
    }

    private boolean isSheltered(BlockPos pos) {
        return !this.mob.level.canSeeSky(pos);
    }
}
