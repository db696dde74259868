/*
 * One-slot container for a composter. It accepts a compostable item from above only until it
 * starts processing, and nothing can be extracted. On tick, a held item is passed to
 * Composter.tryIncreaseLevel, a level event reports whether the state changed, and the slot is
 * emptied.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class FuelSlotMenu extends ItemStackHandler implements PlacementRules
{
    private final BlockPos pos;
    private final WorldAccessor2 level;
    private boolean processing;
    private final BlockState state;

    @Override
    public boolean canReplaceAt(final int index, final ItemStack stack, @Nullable final Direction3 side) {
        // processing is set on the first tick that finds an item and is never cleared here, so
        // only one item is ever accepted.
        return !this.processing && side == Direction3.UP && Composter.compostChances.containsKey(stack.getItem());
    }

    @Override
    public int[] getIndexes(final Direction3 side) {
        if (side == Direction3.UP) {
            // Only the top face exposes slot 0; every other face exposes no slots.
            return new int[] { 0 };
        }
        return new int[0];
    }

    public FuelSlotMenu(final BlockState state, final WorldAccessor2 level, final BlockPos pos) {
        super(1);
        this.state = state;
        this.level = level;
        this.pos = pos;
    }

    @Override
    public boolean canPlaceAt(final int index, final ItemStack stack, final Direction3 direction) {
        // Extraction is refused for every slot and side.
        return false;
    }

    @Override
    public void tick() {
        ItemStack stack;
        if (!(stack = this.getItem(0)).isEmpty()) {
            this.processing = true;
            final BlockState newState = Composter.tryIncreaseLevel(this.state, this.level, this.pos, stack);
            // The event data is 1 when tryIncreaseLevel returned a different state and 0 when it
            // did not.
            this.level.levelEventAt(1500, this.pos, (newState != this.state) ? 1 : 0);
            this.setItem(0, ItemStack.EMPTY);
        }
    }

    @Override
    public int getMaxStackSize() {
        // Each slot holds at most one item.
        return 1;
    }
}
