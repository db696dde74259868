package com.prisavo.client;

/**
 * Hopper screen with 41 slots. Slots 0 to 4 are the hopper. Slots 5 to 31 are inventory indices 9
 * to 35. Slots 32 to 40 are the hotbar, indices 0 to 8.
 */
public final class HopperMenu extends AbstractContainerMenu {

    public static final int hopperSlots = 5;
    private final Container2 container;

    public HopperMenu(int a, Inventory2 a1) {
        this(a, a1, new ItemStackHandler(hopperSlots));
    }

    @Override
    public boolean isItemValid(Player a) {
        return container.stillValid(a);
    }

    public HopperMenu(int a, Inventory2 a1, Container2 a2) {
        super(BlockEntityTypes2.HOPPER, a);
        container = a2;
        // The container must have at least 5 slots before any slot is added.
        checkContainerSize(a2, hopperSlots);
        a2.startOpen(a1.holder);
        for (int i = 0; i < hopperSlots; i++)
            addSlot(new Slot(a2, i, 44 + i * 18, 20));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(a1, col + row * 9 + 9, 8 + col * 18, row * 18 + 51));
        }
        for (int i = 0; i < 9; i++)
            addSlot(new Slot(a1, i, 8 + i * 18, 109));
    }

    @Override
    public void onClose(Player a) {
        super.onClose(a);
        container.stopOpen(a);
    }

    @Override
    public ItemStack2 quickMoveStack(Player a, int a1) {
        ItemStack2 defaultInstance = ItemStack2.EMPTY;
        Slot slot;
        if((slot = (Slot) slots.get(a1)) != null && slot.isActive()) {
            ItemStack2 itemStack;
            defaultInstance = (itemStack = slot.getItem()).copy();
            if(a1 < container.getContainerSize()) {
                if (!moveItemStackTo(itemStack, container.getContainerSize(), slots.size(), true))
                    return ItemStack2.EMPTY;
            }
            else if (!moveItemStackTo(itemStack, 0, container.getContainerSize(), false))
                return ItemStack2.EMPTY;
            // An emptied slot is reset to EMPTY, not left holding a zero-count stack.
            if (itemStack.isEmpty()) {
                slot.set(ItemStack2.EMPTY);
            }
            else {
                slot.setChanged();
            }
        }
        return defaultInstance;
    }
}
