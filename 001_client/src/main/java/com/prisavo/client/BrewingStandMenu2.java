/*
 * A brewing container menu whose slot indices run as follows: bottles 0-2, ingredient 3, fuel 4,
 * player inventory 5-31 and hotbar 32-40, plus two synced ints for brew time and fuel.
 * quickMoveStack routes a shift-clicked stack. From a machine slot, the stack goes back into the
 * player's slots. From a player slot, it tries fuel, then ingredient, then bottle slots, and
 * otherwise shifts between the main inventory and the hotbar. Ranges passed to moveItemStackTo are
 * end-exclusive; for example, FUEL_SLOT to INVENTORY_START covers slot 4 alone.
 */
package com.prisavo.client;

public final class BrewingStandMenu2 extends AbstractContainerMenu {
    private final ItemContainer container;
    private final IntContainer data;
    private final Slot ingredientSlot;
    private static final int FIRST_BOTTLE_SLOT = 0;
    private static final int LAST_BOTTLE_SLOT = 2;
    private static final int INGREDIENT_SLOT = 3;
    private static final int FUEL_SLOT = 4;
    private static final int INVENTORY_START = 5;
    private static final int INVENTORY_END = 32;
    private static final int HOTBAR_START = 32;
    private static final int MENU_END = 41;
    private static final int CONTAINER_SIZE = 5;
    private static final int DATA_COUNT = 2;

    public BrewingStandMenu2(
            int syncId,
            PlayerInventory playerInventory
    ) {
        // Fresh stores of 5 items and 2 ints, the sizes the main constructor checks.
        this(syncId, playerInventory, new ItemStackHandler(5), new IntArrayStorage(2));
    }

    public BrewingStandMenu2(
            int syncId,
            PlayerInventory playerInventory,
            ItemContainer inventory,
            IntContainer propertyDelegate
    ) {
        super(MenuType.BREWING_STAND, syncId);
        this.checkContainerSize(inventory, CONTAINER_SIZE);
        this.checkContainerDataCount(propertyDelegate, DATA_COUNT);
        this.container = inventory;
        this.data = propertyDelegate;
        this.addSlot(new SupportedSlot(inventory,  0, 56, 51));
        this.addSlot(new SupportedSlot(inventory,  1, 79, 58));
        this.addSlot(new SupportedSlot(inventory,  2, 102, 51));
        // Kept so quickMoveStack can ask it whether an item may be placed there.
        this.ingredientSlot = this.addSlot(new IngredientSlot(inventory,  3, 79, 17));
        this.addSlot(new ValidatedSlot(inventory, 4, 17, 17));
        // Registered after the machine slots. Index 0 is brew time and index 1 is fuel level, as
        // the getters read them.
        this.addDataSlots(propertyDelegate);
        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                // Index k + j*9 + 9 skips inventory indices 0-8, which the hotbar loop adds next.
                // For example, j=1, k=0 maps inventory slot 18 to screen position (8, 102).
                this.addSlot(new Slot(playerInventory, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
            }
        }

        for (int j = 0; j < 9; ++j) {
            // Hotbar uses inventory indices 0-8 on a single row at y 142.
            this.addSlot(new Slot(playerInventory, j, 8 + j * 18, 142));
        }

    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack itemStack = ItemStack.EMPTY;
        Slot slot = this.slots.get(slotIndex);
        if (slot != null && slot.hasItem()) {
            ItemStack itemStack2 = slot.getItem();
            // An unchanged copy, kept so the count comparison at the end can detect whether
            // anything moved.
            itemStack = itemStack2.copy();
            // True only for player slots, i.e. index 5 and above.
            if ((slotIndex < FIRST_BOTTLE_SLOT || slotIndex > LAST_BOTTLE_SLOT) && slotIndex != INGREDIENT_SLOT && slotIndex != FUEL_SLOT) {
                if (ValidatedSlot.isValidForSlot(itemStack)) {
                    // A successful fuel move returns EMPTY at once. Otherwise, an item the
                    // ingredient slot accepts but cannot fit also returns EMPTY, and one that fits
                    // falls through to the shared tail.
                    if (moveItemStackTo(itemStack2, FUEL_SLOT, INVENTORY_START, false)
                            || this.ingredientSlot.mayPlace(itemStack2)
                            && !moveItemStackTo(itemStack2, INGREDIENT_SLOT, FUEL_SLOT, false)
                    ) {
                        return ItemStack.EMPTY;
                    }
                } else if (this.ingredientSlot.mayPlace(itemStack2)) {
                    if (!moveItemStackTo(itemStack2, INGREDIENT_SLOT, FUEL_SLOT, false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (SupportedSlot.isSupportedBlock(itemStack) && itemStack.getCount() == 1) {
                    if (!moveItemStackTo(itemStack2, FIRST_BOTTLE_SLOT, INGREDIENT_SLOT, false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (slotIndex >= INVENTORY_START && slotIndex < INVENTORY_END) {
                    if (!moveItemStackTo(itemStack2, HOTBAR_START, MENU_END, false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (slotIndex < HOTBAR_START || slotIndex >= MENU_END) {
                    if (!moveItemStackTo(itemStack2, INVENTORY_START, MENU_END, false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (!moveItemStackTo(itemStack2, INVENTORY_START, INVENTORY_END, false)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // From a machine slot, the stack fills the player's slots starting from the
                // highest index.
                if (!moveItemStackTo(itemStack2, INVENTORY_START, MENU_END, true)) {
                    return ItemStack.EMPTY;
                }

                slot.onQuickCraft(itemStack2, itemStack);
            }

            if (itemStack2.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            // An equal count means nothing moved, so the caller gets EMPTY.
            if (itemStack2.getCount() == itemStack.getCount()) {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, itemStack2);
        }

        return itemStack;
    }

    public int getFuelLevel() {
        return this.data.get(1);
    }

    public int getBrewTime() {
        return this.data.get(0);
    }
}
