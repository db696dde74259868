/*
 * Container menu that shows five container slots in a row above the 27 player inventory slots and
 * the 9 hotbar slots. Shift-click moves a stack between the container range and the player range.
 */
package com.prisavo.client;

public final class HopperMenu extends AbstractContainerMenu {

    public static final int hopperSlots = 5;
    private final ItemContainer container;

    public HopperMenu(int a, PlayerInventory a1) {
        // Backs the menu with a fresh five-slot ItemStackHandler.
        this(a, a1, new ItemStackHandler(hopperSlots));
    }

    @Override
    public boolean stillValid(Player a) {
        return container.stillValid(a);
    }

    public HopperMenu(int a, PlayerInventory a1, ItemContainer a2) {
        super(MenuType.HOPPER, a);
        container = a2;
        checkContainerSize(a2, hopperSlots);
        // Paired with stopOpen in removed.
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
            // Indices below the container size are container slots, which move to the player slots
            // searching from the end. Any other slot moves into slots 0 to 4. EMPTY means nothing
            // moved; otherwise the copy taken before the move is returned.
            if(a1 < container.getContainerSize()) {
                if (!moveItemStackTo(itemStack, container.getContainerSize(), slots.size(), true))
                    return ItemStack.EMPTY;
            }
            else if (!moveItemStackTo(itemStack, 0, container.getContainerSize(), false))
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
