package com.prisavo.client;

/**
 * The menu behind the creative inventory screen: five rows of nine palette slots showing a
 * scrolled window onto the item list, followed by the player's nine hotbar slots.
 */
public class CreativeMenu extends AbstractContainerMenu {
    private static final int COLUMNS = 9;
    private static final int ROWS = 5;

    /** Every stack the selected tab or search offers; the palette shows a window onto it. */
    public final NonNullList<ItemStack> items = NonNullList.create();
    /** The screen's shared palette container, by which it tells palette slots apart. */
    private final ItemStackHandler palette = CreativeInventoryScreen.trashSlotType;

    public CreativeMenu(Player player) {
        super((MenuType)null, 0);
        PlayerInventory inventory = player.getInventory();

        for (int row = 0; row < ROWS; ++row) {
            for (int column = 0; column < COLUMNS; ++column) {
                this.addSlot(new Slot(this.palette, row * COLUMNS + column, 9 + column * 18, 18 + row * 18));
            }
        }

        // The hotbar is the first nine inventory slots; the screen reaches them as menu slots 45 to 53.
        for (int column = 0; column < COLUMNS; ++column) {
            this.addSlot(new Slot(inventory, column, 9 + column * 18, 112));
        }

        this.setScrollOffset(0.0f);
    }

    /**
     * Fills the palette from the item list, starting at the row the scroll offset (0 = top,
     * 1 = bottom) points at.
     */
    public void setScrollOffset(float offset) {
        int hiddenRows = (this.items.size() + COLUMNS - 1) / COLUMNS - ROWS;
        int firstRow = (int)(offset * hiddenRows + 0.5f);
        if (firstRow < 0) {
            firstRow = 0;
        }

        for (int row = 0; row < ROWS; ++row) {
            for (int column = 0; column < COLUMNS; ++column) {
                int index = column + (row + firstRow) * COLUMNS;
                this.palette.setItem(column + row * COLUMNS, index >= 0 && index < this.items.size() ? this.items.get(index) : ItemStack.EMPTY);
            }
        }
    }

    /** True when the item list holds more than the palette can show at once. */
    public boolean canScroll() {
        return this.items.size() > COLUMNS * ROWS;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    /** A shift-click on a hotbar slot empties it; palette slots hold copies and move nothing. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        if (index >= this.slots.size() - COLUMNS && index < this.slots.size()) {
            Slot slot = this.slots.get(index);
            if (slot != null && slot.hasItem()) {
                slot.set(ItemStack.EMPTY);
            }
        }
        return ItemStack.EMPTY;
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        return slot.container != this.palette;
    }

    @Override
    public boolean canDragTo(Slot slot) {
        return slot.container != this.palette;
    }
}
