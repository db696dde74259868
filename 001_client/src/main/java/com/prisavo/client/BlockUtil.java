package com.prisavo.client;

/**
 * Block checks the features share.
 */
public final class BlockUtil {

    private BlockUtil() {
    }

    /**
     * Whether a feature may put an attachment where this state stands: in air, or in water, which
     * the attachment then takes up as its waterlogging.
     */
    public static boolean canPlaceAt(BlockState state) {
        return state.isAir() || state.is(Blocks2.WATER);
    }
}
