package com.prisavo.client;

/**
 * A block entity under the daylight detector type that holds no state of its own.
 */
public final class ContinueGoal extends BlockEntity {

    public ContinueGoal(BlockPos pos, BlockState state) {
        super(BlockEntityType.DAYLIGHT_DETECTOR, pos, state);
    }
}
