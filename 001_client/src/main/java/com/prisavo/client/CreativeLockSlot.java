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

    public CreativeLockSlot(ItemContainer container, int i, int j, int k) {
        super(container, i, j, k);
    }
}
