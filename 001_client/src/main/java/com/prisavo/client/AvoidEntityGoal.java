/*
 * A tame cat's goal that walks to a block it can rest on and keeps the cat's sitting flag in step
 * with arrival. canUse requires a tame cat that is not already sitting before the superclass check
 * runs. canReachTarget needs air above and accepts a chest with no viewers, a lit furnace, or any
 * bed part other than HEAD. The flag is set from isTargetReached at start and cleared on both stop
 * and reset.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public final class AvoidEntityGoal
extends MoveToBlockGoal {
    private final Cat mover;

    @Override
    public void onStart() {
        super.onStart();
        this.mover.setSittingFlag(this.isTargetReached());
    }

    @Override
    public boolean canUse() {
        if (!this.mover.isTame()) return false;
        if (this.mover.isSitting3()) return false;
        if (!super.canUse()) return false;
        return true;
    }

    @Override
    public boolean canReachTarget(BlockAccess levelReader, BlockPos blockPos) {
        if (!levelReader.isAirAt(blockPos.up())) {
            return false;
        }
        BlockState blockState = levelReader.getBlockState(blockPos);
        if (blockState.isBehaviour(Blocks2.CHEST)) {
            // A chest with one or more viewers is refused.
            if (ChestBlockEntity3.countViewers(levelReader, blockPos) >= 1) return false;
            return true;
        }
        if (blockState.isBehaviour(Blocks2.FURNACE) && (Boolean) blockState.getValue(BlockStateProperties.LIT)) {
            return true;
        }
        // Bed blocks with no PART property pass through orElse(true); only the HEAD part is
        // refused.
        return blockState.matchesPredicate(BlockTags.BEDS, (Predicate<BlockBase>) state -> state.getOptionalValue(BedBlock.PART).map(bedPart -> {
            if (bedPart == ArmorSlot.HEAD) return false;
            return true;
        }).orElse(true));
    }

    @Override
    public void stop() {
        super.stop();
        this.mover.setSittingFlag(false);
    }

    @Override
    public void reset() {
        super.reset();
        this.mover.setSittingFlag(false);
    }

    public AvoidEntityGoal(Cat cat, double d) {
        // The speed d is passed through unchanged, along with the fixed value 8.
        super(cat, d, 8);
        this.mover = cat;
    }
}
