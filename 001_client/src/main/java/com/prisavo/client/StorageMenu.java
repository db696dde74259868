/*
 * Container menu for a horse's inventory, pairing the inventory's startOpen in the constructor
 * with stopOpen in removed. The constructor adds two special slots at menu indices 0 and 1, then
 * three storage rows when the horse is a chested horse with a chest, then 27 main and 9 hotbar
 * player slots. quickMoveStack uses the horse inventory's size as the boundary between horse and
 * player slots when routing shift-clicked stacks.
 */
package com.prisavo.client;

public final class StorageMenu extends AbstractContainerMenu
{
    private final ItemContainer inventory;
    private final AbstractHorse container;
    
    public StorageMenu(final int containerId, final PlayerInventory playerInventory, final ItemContainer horseInventory, final AbstractHorse horse) {
        super((MenuType)null, containerId);
        inventory = horseInventory;
        container = horse;
        horseInventory.startOpen(playerInventory.holder);
        final int i = -18;
        this.addSlot(new RequirementNode(this, horseInventory, 0, 8, 18, horse));
        this.addSlot(new RestrictedSlot(this, horseInventory, 1, 8, 36, horse));
        if (this.hasChest(horse)) {
            for (int j = 0; j < 3; ++j) {
                for (int k = 0; k < ((AbstractChestedHorse)horse).getInventoryColumns(); ++k) {
                    // Storage indices start at 2; with 5 columns, row 1 column 0 is index 2 + 0 +
                    // 5 = 7, drawn at (80, 36).
                    this.addSlot(new Slot(horseInventory, 2 + k + j * ((AbstractChestedHorse)horse).getInventoryColumns(), 80 + k * 18, 18 + j * 18));
                }
            }
        }
        for (int i2 = 0; i2 < 3; ++i2) {
            for (int l = 0; l < 9; ++l) {
                // Player indices 9 to 35 are the main inventory; the -18 offset puts its first row
                // at y 84.
                this.addSlot(new Slot(playerInventory, l + i2 * 9 + 9, 8 + l * 18, 102 + i2 * 18 + -18));
            }
        }
        for (int j2 = 0; j2 < 9; ++j2) {
            this.addSlot(new Slot(playerInventory, j2, 8 + j2 * 18, 142));
        }
    }
    
    private boolean hasChest(final AbstractHorse horse) {
        return horse instanceof AbstractChestedHorse && ((AbstractChestedHorse)horse).isChested();
    }
    
    @Override
    public boolean stillValid(final Player player) {
        // Stays open only while the horse's isInventoryOpenedBy is false for this inventory, the
        // inventory accepts the player, the horse is alive and the player is within 8.0.
        return !this.container.isInventoryOpenedBy(this.inventory) && this.inventory.stillValid(player) && this.container.isAlive() && this.container.distanceTo(player) < 8.0f;
    }
    
    @Override
    public void removed(final Player player) {
        super.removed(player);
        this.inventory.stopOpen(player);
    }
    
    @Override
    public ItemStack quickMoveStack(final Player player, final int index) {
        ItemStack itemstack = ItemStack.EMPTY;
        final Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            final ItemStack itemstack2 = slot.getItem();
            // The returned value is this copy; the slot's own stack is what moveItemStackTo
            // changes.
            itemstack = itemstack2.copy();
            // Menu indices below i count as horse slots; with i = 17, player main slots are 17 to
            // 43 and the hotbar 44 to 52.
            final int i = this.inventory.getContainerSize();
            if (index < i) {
                if (!this.moveItemStackTo(itemstack2, i, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            }
            else if (this.getSlot(1).mayPlace(itemstack2) && !this.getSlot(1).hasItem()) {
                if (!this.moveItemStackTo(itemstack2, 1, 2, false)) {
                    return ItemStack.EMPTY;
                }
            }
            else if (this.getSlot(0).mayPlace(itemstack2)) {
                if (!this.moveItemStackTo(itemstack2, 0, 1, false)) {
                    return ItemStack.EMPTY;
                }
            }
            else if (i <= 2 || !this.moveItemStackTo(itemstack2, 2, i, false)) {
                // If storage is absent or full, stacks move between the main inventory (i to j -
                // 1) and the hotbar (j to k - 1) instead.
                final int j = i + 27;
                final int k = j + 9;
                if (index >= j && index < k) {
                    if (!this.moveItemStackTo(itemstack2, i, j, false)) {
                        return ItemStack.EMPTY;
                    }
                }
                else if (index >= i && index < j) {
                    if (!this.moveItemStackTo(itemstack2, j, k, false)) {
                        return ItemStack.EMPTY;
                    }
                }
                else if (!this.moveItemStackTo(itemstack2, j, j, false)) {
                    return ItemStack.EMPTY;
                }
                // This branch always ends by returning EMPTY, skipping the slot update below.
                return ItemStack.EMPTY;
            }
            // After a move, an emptied stack is replaced with EMPTY in the slot; otherwise the
            // slot is marked changed.
            if (itemstack2.isEmpty6()) {
                slot.set(ItemStack.EMPTY);
            }
            else {
                slot.setChanged();
            }
        }
        return itemstack;
    }
}
