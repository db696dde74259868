/*
 * Listens to a container menu and fires the inventory-changed criteria trigger for the player held
 * in block. It fires only when a changed slot belongs to that player's own inventory. Data-value
 * changes are ignored.
 */
package com.prisavo.client;

public final class PowerHandler implements ContainerListener {
    public final ServerSidePlayer block;

    public PowerHandler(ServerSidePlayer a) {
        this.block = a;
    }

    @Override
    public void onSlotChanged(AbstractContainerMenu menu, int slotId, ItemStack itemStack) {
        Slot selectedSlot = menu.getSlot(slotId);
        // Slots of type SlotSyncHandler never fire the trigger, even when they belong to the
        // player's inventory.
        if(!(selectedSlot instanceof SlotSyncHandler)) {
            if(selectedSlot.container == block.getInventory()) {
                CriteriaTriggers.INVENTORY_CHANGED.trigger(block, block.getInventory(), itemStack);
            }
        }
    }

    @Override
    public void onDataChanged(AbstractContainerMenu menu, int id, int value) {
    }
}
