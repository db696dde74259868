package com.prisavo.client;

import javax.annotation.Nullable;

public final class RestrictedSpawner extends BlockItem {

    public RestrictedSpawner(final CustomBlock block, final ItemProperties properties) {
        super(block, properties);
    }

    @Nullable
    @Override
    public BlockState getPlacementState(final PositionedState context) {
        // A player without permission for restricted blocks cannot place this one
        final Player player = context.getBlockEntity();
        // A null player gets the parent's state. A player without the permission gets null
        // instead.
        return (player == null || player.isIdleWithoutFood()) ? super.getPlacementState(context) : null;
    }
}
