package com.prisavo.client;

public final class CreativeLockSlot extends Slot {
    @Override
    public boolean mayPickup(Player player) {
        // A locked slot accepts only if the base check passes and the current item lacks the
        // CustomCreativeLock tag.
        if (super.mayPickup(player) && isCreativeLocked()) {
            return getItem().getTagElement("CustomCreativeLock") == null;
        } else return !isCreativeLocked();
    }

    /**
     * Whether the slot holds the lock item the creative hotbar tab puts in an empty saved hotbar.
     */
    public boolean isCreativeLocked() {
        return getItem().getItem() == Items.LOCK_ITEM;
    }

    public CreativeLockSlot(ItemContainer container, int i, int j, int k) {
        super(container, i, j, k);
    }
}
