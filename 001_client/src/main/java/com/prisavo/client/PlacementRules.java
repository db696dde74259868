package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A container that opens different slots to each side, as hoppers see it. getIndexes lists the
 * slots reachable from a face, canReplaceAt says whether a stack may be put into a slot from that
 * face, and canPlaceAt whether the stack in a slot may be taken out through it.
 */
public interface PlacementRules extends ItemContainer {
    int[] getIndexes(Direction3 side);

    boolean canReplaceAt(int index, ItemStack stack, @Nullable Direction3 side);

    boolean canPlaceAt(int index, ItemStack stack, Direction3 side);
}
