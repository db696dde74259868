/*
 * Chooses a block state per position, deferring to a BlockStateLookup when the threshold argument
 * is positive and otherwise comparing notReplaced with the stored threshold.
 */
package com.prisavo.client;

public final class ThresholdChooser implements TaskSource {

    public final BlockState fallback;
    public final int threshold;

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public BlockState chooseState(BlockStateLookup blockState, int predicate, int notReplaced, int posZ, double threshold) {
        if (threshold > 0.0) {
            return blockState.getBlockStateAt(predicate, notReplaced, posZ);
        }
        // The threshold parameter shadows the field; with field 10, notReplaced 12 gives air and 9
        // gives fallback.
        return notReplaced >= this.threshold ? Blocks2.AIR.defaultBlockState() : this.fallback;
    }


    public ThresholdChooser(int threshold, BlockState fallback) {
        this.threshold = threshold;
        this.fallback = fallback;
    }

}
