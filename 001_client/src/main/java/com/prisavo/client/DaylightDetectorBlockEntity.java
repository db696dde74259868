/*
 * Block entity with no state of its own, built under the daylight detector type.
 */
package com.prisavo.client;

public final class DaylightDetectorBlockEntity extends BlockEntity {

    public DaylightDetectorBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.DAYLIGHT_DETECTOR, pos, state);
    }
}
