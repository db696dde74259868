package com.prisavo.client;

/**
 * A chest of 3 or 6 rows of 9 slots. Slot order is the container's slots, then 27 inventory
 * slots, then 9 hotbar slots; the player's rows move down 18 pixels for each chest row past 3.
 */
public final class ChestMenu extends AbstractContainerMenu {
    private final ItemContainer container;
    private final int rows;

    public static ChestMenu createThreeRows(int containerId, PlayerInventory inventory, ItemContainer container) {
        return new ChestMenu(MenuType.GENERIC_9X3, containerId, inventory, container, 3);
    }

    public static ChestMenu createSixRows(int containerId, PlayerInventory inventory, ItemContainer container) {
        return new ChestMenu(MenuType.GENERIC_9X6, containerId, inventory, container, 6);
    }

    public ChestMenu(MenuType menuType, int containerId, PlayerInventory inventory, ItemContainer container, int rows) {
        super(menuType, containerId);
        checkContainerSize(container, rows * 9);
        this.container = container;
        this.rows = rows;
        container.startOpen(inventory.holder);
        int offset = (rows - 3) * 18;
        for (int row = 0; row < rows; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlot(new Slot(container, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 84 + offset + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            this.addSlot(new Slot(inventory, column, 8 + column * 18, 142 + offset));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }

    /**
     * Chest slots go to the player's slots, filled from the end; player slots go into the chest.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            result = stack.copy();
            int chestSlots = this.rows * 9;
            if (index < chestSlots) {
                if (!this.moveItemStackTo(stack, chestSlots, this.slots.size(), true)) {
                    return ItemStack.EMPTY;
                }
            } else if (!this.moveItemStackTo(stack, 0, chestSlots, false)) {
                return ItemStack.EMPTY;
            }
            if (stack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        return result;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        this.container.stopOpen(player);
    }

    public ItemContainer getContainer() {
        return this.container;
    }

    public int getRows() {
        return this.rows;
    }
}
