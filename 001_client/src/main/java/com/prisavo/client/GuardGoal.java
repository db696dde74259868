package com.prisavo.client;

/**
 * A tame cat that is not told to sit walks to a bed within range and lies down on it while it is
 * there (Cat.setLying; the lying pose and purring follow from that flag). Its sibling
 * AvoidEntityGoal sits the cat on a block in the same way.
 */
public final class GuardGoal extends MoveToBlockGoal {
    private final Cat cat;

    public GuardGoal(Cat cat, double speedModifier, int searchRange) {
        super(cat, speedModifier, searchRange);
        this.cat = cat;
    }

    @Override
    public boolean canUse() {
        return this.cat.isTame() && !this.cat.isSitting3() && super.canUse();
    }

    @Override
    public void tick() {
        super.tick();
        this.cat.setLying(this.isTargetReached());
    }

    @Override
    public void stop() {
        super.stop();
        this.cat.setLying(false);
    }

    /** A bed block with room above it. */
    @Override
    public boolean canReachTarget(BlockAccess level, BlockPos pos) {
        return level.getBlockState(pos).isIn(BlockTags.BEDS) && level.getBlockState(pos.up()).isAir();
    }
}
