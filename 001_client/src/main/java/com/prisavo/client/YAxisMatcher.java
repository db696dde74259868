/*
 * Block entity whose two-argument constructor uses the END_PORTAL type; isYAxis is true only for
 * directions whose axis is Y.
 */
package com.prisavo.client;

public class YAxisMatcher extends BlockEntity {
    public boolean isYAxis(Direction3 dir) {
        if (dir.getAxis() == Axis.Y) return true;
        return false;
    }

    public YAxisMatcher(BlockPos pos, BlockState state) {
        this(BlockEntityType.END_PORTAL, pos, state);
    }

    public YAxisMatcher(BlockEntityType type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
