package com.prisavo.client;

/**
 * Dispenser screen with 45 slots. Slots 0 to 8 are the dispenser's 3 by 3 grid. Slots 9 to 35 are
 * inventory indices 9 to 35. Slots 36 to 44 are the hotbar, indices 0 to 8.
 */
public final class DispenserMenu extends AbstractContainerMenu {

    public static final int gridSlots = 9;
    private final ItemContainer container;

    @Override
    public boolean stillValid(Player a) {
        return container.stillValid(a);
    }

    public DispenserMenu(int a, PlayerInventory a1, ItemContainer a2) {
        super(MenuType.GENERIC_3X3, a);
        container = a2;
        // The container must have at least 9 slots before any slot is added.
        checkContainerSize(a2, gridSlots);
        a2.startOpen(a1.holder);
        // The code gives no slot positions: the grid is centred in the 176-wide image of
        // AbstractContainerGui, and the inventory sits in the lower part of its 166-high image.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++)
                addSlot(new Slot(a2, col + row * 3, 62 + col * 18, 17 + row * 18));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(a1, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        }
        for (int i = 0; i < 9; i++)
            addSlot(new Slot(a1, i, 8 + i * 18, 142));
    }

    @Override
    public void removed(Player a) {
        super.removed(a);
        container.stopOpen(a);
    }

    @Override
    public ItemStack quickMoveStack(Player a, int a1) {
        ItemStack defaultInstance = ItemStack.EMPTY;
        Slot slot;
        if((slot = slots.get(a1)) != null && slot.isActive()) {
            ItemStack itemStack;
            defaultInstance = (itemStack = slot.getItem()).copy();
            // Grid slots move to the inventory, and inventory slots move to the grid.
            if(a1 < gridSlots) {
                if (!moveItemStackTo(itemStack, gridSlots, slots.size(), true))
                    return ItemStack.EMPTY;
            }
            else if (!moveItemStackTo(itemStack, 0, gridSlots, false))
                return ItemStack.EMPTY;
            if (itemStack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            }
            else {
                slot.setChanged();
            }
        }
        return defaultInstance;
    }
}
