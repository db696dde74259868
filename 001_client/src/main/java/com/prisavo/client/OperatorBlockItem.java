package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The item of an operator-only block: it places its block only for a player who may use such blocks
 * (building instantly with a permission level of at least 2), or when no player places it.
 */
public final class OperatorBlockItem extends BlockItem {
    public OperatorBlockItem(CustomBlock block, ItemProperties properties) {
        super(block, properties);
    }

    @Nullable
    @Override
    public BlockState getPlacementState(PositionedState context) {
        Player player = context.getBlockEntity();
        return player != null && !player.isIdleWithoutFood() ? null : super.getPlacementState(context);
    }
}
