package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The container of a composter with nothing to give or take: it has no slots, so no face reaches any.
 */
public final class EmptyInventory extends ItemStackHandler implements PlacementRules {

    public EmptyInventory() {
        super(0);
    }

    @Override
    public int[] getIndexes(final Direction3 side) {
        return new int[0];
    }

    @Override
    public boolean canReplaceAt(final int index, final ItemStack item, @Nullable final Direction3 direction) {
        return false;
    }

    @Override
    public boolean canPlaceAt(final int index, final ItemStack item, final Direction3 direction) {
        return false;
    }
}
