/*
 * A single-slot container tied to a block state, world and position, holding the stack given at
 * construction with a maximum stack size of 1. Only the bottom face exposes slot 0, and
 * canReplaceAt always refuses. canPlaceAt passes only for bone meal from below, and only until the
 * first tick. That tick resets the composter at the stored position to its first stage and marks
 * the container initialized.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class LockedSlotContainer extends ItemStackHandler implements PlacementRules {

    private final WorldAccessor2 world;
    private final BlockPos pos;
    private boolean initialized;
    private final BlockState owner;

    @Override
    public boolean canPlaceAt(final int index, final ItemStack item, final Direction3 direction) {
        // Bone meal can be taken out from below until the container has been updated
        if (!this.initialized && direction == Direction3.DOWN && item.isItem(ItemRegistry.BONE_MEAL)) {
            return true;
        }

        return false;
    }

    @Override
    public void tick() {
        // Reset the composter to its first stage
        Composter.resetToFirstStage(this.owner, this.world, this.pos);
        // This is set after the reset, so from the first tick on canPlaceAt returns false for
        // every input.
        this.initialized = true;
    }

    @Override
    public boolean canReplaceAt(final int index, final ItemStack item,
                                     @Nullable final Direction3 direction) {
        return false;
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public int[] getIndexes(final Direction3 side) {
        // Only the bottom face exposes the slot
        return side == Direction3.DOWN ? new int[] { 0 } : new int[0];
    }

    public LockedSlotContainer(final BlockState owner, final WorldAccessor2 world,
                                             final BlockPos pos, final ItemStack filledItem) {
        super(new ItemStack[] { filledItem });
        this.owner = owner;
        this.world = world;
        this.pos = pos;
    }
}
