/*
 * Inventory screen menu with a 2x2 crafting grid. The constructor adds 46 slots in a fixed order
 * that the index constants describe: 0 is the result, 1-4 the grid, 5-8 armor, 9-35 the main
 * inventory, 36-44 the hotbar and 45 the offhand. Range constants include the start and exclude
 * the end. slotsChanged recomputes the crafting result from the grid into the result container.
 * quickMoveStack routes shift-clicked stacks between these ranges by index, and removed empties
 * the grid only when not on the client side.
 */
package com.prisavo.client;

public final class InventoryMenu extends AbstractSlotContainer {
    public static final int ARMOR_SLOT_START = 5;
    public static final ResourceLocation EMPTY_ARMOR_SLOT_BOOTS;
    private static final EquipmentSlot[] EQUIPMENT_SLOTS;
    public static final ResourceLocation EMPTY_ARMOR_SLOT_HELMET;
    public static final ResourceLocation EMPTY_ARMOR_SLOT_SHIELD;
    public static final int INV_SLOT_START = 9;
    private final ItemGrid craftSlots;
    public static final int RESULT_SLOT = 0;
    public static final int HOTBAR_SLOT_START = 36;
    public static final ResourceLocation EMPTY_ARMOR_SLOT_CHESTPLATE;
    public static final int OFFHAND_SLOT = 45;
    public static final ResourceLocation BLOCK_ATLAS = new ResourceLocation("textures/atlas/blocks.png");
    public final boolean isActive;
    public static final int HOTBAR_SLOT_END = 45;
    private final ResultContainer resultContainer;
    private final Player player;
    public static final int CRAFT_SLOT_END = 5;
    public static final int ARMOR_SLOT_END = 9;
    public static final int CONTAINER_ID = 0;
    public static final int INV_SLOT_END = 36;
    public static final ResourceLocation EMPTY_ARMOR_SLOT_LEGGINGS;
    public static final ResourceLocation[] EMPTY_ARMOR_SLOT_TEXTURES;
    public static final int CRAFT_SLOT_START = 1;

    @Override
    public RecipeBookCategory getSlotInventory() {
        return RecipeBookCategory.CRAFTING;
    }

    @Override
    public void clearContent() {
        this.resultContainer.dispose();
        this.craftSlots.dispose();
    }

    /**
     * Reports the craft grid height, which is 2 for this menu.
     */
    @Override
    public int getFuelTime() {
        return this.craftSlots.getHeight();
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    /**
     * True for menu slots 36 to 44 and also for the offhand slot 45; for example 44 and 45 give
     * true, while 35 and 46 give false.
     */
    public static boolean isHotbarSlot(int slotIndex) {
        return slotIndex >= 36 && slotIndex < 45 || slotIndex == 45;
    }

    /**
     * Reports the craft grid width, which is 2 here.
     */
    @Override
    public int getProgress() {
        return this.craftSlots.getWidth();
    }

    /**
     * Shift-click transfer. It returns a copy of the slot's stack as it was before the move, or
     * EMPTY when the slot is empty or nothing could be moved. Afterwards the live stack's count is
     * compared with the copy to detect whether anything moved.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot2;
        if ((slot2 = this.slots.get(slotIndex)) != null && slot2.hasItem()) {
            ItemStack itemstack1 = slot2.getItem();
            itemstack = itemstack1.copy();
            EquipmentSlot equipmentslot = EquippedMob.getEquipmentSlotForItem(itemstack);
            ItemStack itemstack3;
            int i;
            // Crafted output goes to slots 9-44 and is the only branch with the reverse flag set.
            // onQuickCraft then receives the live stack and the copy taken before the move.
            if (slotIndex == 0) {
                if (!this.moveItemStackTo(itemstack1, 9, 45, true)) {
                    return ItemStack.EMPTY;
                }

                slot2.onQuickCraft(itemstack1, itemstack);
                itemstack3 = itemstack1;
            } else if (slotIndex >= 1 && slotIndex < 5) {
                if (!this.moveItemStackTo(itemstack1, 9, 45, false)) {
                    return ItemStack.EMPTY;
                }
                itemstack3 = itemstack1;
            } else if (slotIndex >= 5 && slotIndex < 9) {
                if (!this.moveItemStackTo(itemstack1, 9, 45, false)) {
                    return ItemStack.EMPTY;
                }
                itemstack3 = itemstack1;
            } else if (equipmentslot.getSlotType() == EquipmentType.ARMOR && !this.slots.get(8 - equipmentslot.getIndex()).hasItem()) {
                i = 8 - equipmentslot.getIndex();
                if (!this.moveItemStackTo(itemstack1, i, i + 1, false)) {
                    return ItemStack.EMPTY;
                }
                itemstack3 = itemstack1;
            } else if (equipmentslot == EquipmentSlot.OFFHAND && !this.slots.get(45).hasItem()) {
                if (!this.moveItemStackTo(itemstack1, 45, 46, false)) {
                    return ItemStack.EMPTY;
                }
                itemstack3 = itemstack1;
            } else if (slotIndex >= 9 && slotIndex < 36) {
                if (!this.moveItemStackTo(itemstack1, 36, 45, false)) {
                    return ItemStack.EMPTY;
                }
                itemstack3 = itemstack1;
            } else if (slotIndex >= 36 && slotIndex < 45) {
                if (!this.moveItemStackTo(itemstack1, 9, 36, false)) {
                    return ItemStack.EMPTY;
                }
                itemstack3 = itemstack1;
            } else if (!this.moveItemStackTo(itemstack1, 9, 45, false)) {
                return ItemStack.EMPTY;
            } else {
                itemstack3 = itemstack1;
            }

            ItemStack itemstack4;
            // A slot left empty by the move is set to EMPTY explicitly; otherwise it is only
            // marked changed.
            if (itemstack3.isEmpty()) {
                slot2.set(ItemStack.EMPTY);
                itemstack4 = itemstack1;
            } else {
                slot2.setChanged();
                itemstack4 = itemstack1;
            }

            // An unchanged count means nothing moved, so the caller gets EMPTY.
            if (itemstack4.getCount() == itemstack.getCount()) {
                return ItemStack.EMPTY;
            }

            slot2.onTake(player, itemstack1);
            // For the result slot, whatever is left of the crafted stack after onTake is dropped
            // by the player.
            if (slotIndex == 0) {
                player.dropItemStack(itemstack1, false);
            }
        }

        return itemstack;
    }

    @Override
    public void setFilter(HttpMethods contents) {
        this.craftSlots.visitItems(contents);
    }

    @Override
    public int getMaxProgress() {
        return 0;
    }

    /**
     * Leaves the result slot out of collect-all gathering, then defers to the inherited rule.
     */
    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        return slot.container != this.resultContainer && super.canTakeItemForPickAll(stack, slot);
    }

    public InventoryMenu(PlayerInventory pInventory, boolean pActive, final Player pPlayer) {
        super((MenuType)null, 0);
        byte b0;
        if (pActive) {
            b0 = 1;
        } else {
            b0 = 0;
        }

        this.craftSlots = new ItemGrid(this, 2, 2);
        this.resultContainer = new ResultContainer();
        this.isActive = b0 != 0;
        this.player = pPlayer;
        // The result slot is added first so it gets index 0; it is built on the craft grid and the
        // result container.
        this.addSlot(new SlotSyncHandler(pInventory.holder, this.craftSlots, this.resultContainer, 0, 154, 28));

        int i2;
        for(i2 = 0; i2 < 2; ++i2) {
            for(int j = 0; j < 2; ++j) {
                // Grid index is j + row * 2, with slots spaced 18 pixels apart; for example row 1,
                // column 0 is grid index 2 and menu slot 3.
                this.addSlot(new Slot(this.craftSlots, j + i2 * 2, 98 + j * 18, 18 + i2 * 18));
            }
        }

        for(i2 = 0; i2 < 4; ++i2) {
            final EquipmentSlot equipmentslot = EQUIPMENT_SLOTS[i2];
            // Armor slots 5-8 take inventory indexes 39 down to 36, with HEAD first at the top.
            this.addSlot(new TypedBlockBase(this, pInventory, 39 - i2, 8, 8 + i2 * 18, equipmentslot));
        }

        for(i2 = 0; i2 < 3; ++i2) {
            for(int j1 = 0; j1 < 9; ++j1) {
                // Main rows start at inventory index 9: row 0, column 0 is index 9, and row 2,
                // column 8 is index 35.
                this.addSlot(new Slot(pInventory, j1 + (i2 + 1) * 9, 8 + j1 * 18, 84 + i2 * 18));
            }
        }

        for(i2 = 0; i2 < 9; ++i2) {
            // Hotbar menu slots 36-44 map to inventory indexes 0-8.
            this.addSlot(new Slot(pInventory, i2, 8 + i2 * 18, 142));
        }

        // Offhand menu slot 45 maps to inventory index 40.
        this.addSlot(new ParentedPairKey(this, pInventory, 40, 77, 62));
    }

    /**
     * The result container is disposed on both sides, but the craft grid is emptied through
     * clearContainer only when the level is not client side.
     */
    @Override
    public void removed(Player player) {
        super.removed(player);
        this.resultContainer.dispose();
        if (!player.level.isClientSide) {
            clearContainer(player, this.craftSlots);
        }

    }

    /**
     * getMaxProgress is always 0, so every slot except the result slot counts as valid.
     */
    @Override
    public boolean isValidSlot(int slotIndex) {
        return slotIndex != this.getMaxProgress();
    }

    /**
     * Delegates the check to the given object, passing the craft grid and the player's level.
     */
    @Override
    public boolean canPlaceItem(SlotProvider recipe) {
        return recipe.canMoveItem(this.craftSlots, this.player.level);
    }

    /**
     * Ignores which container changed and recomputes the result from the whole craft grid through
     * CraftingMenu.updateResult.
     */
    @Override
    public void slotsChanged(ItemContainer container) {
        CraftingMenu.updateResult(this, this.player.level, this.player, this.craftSlots, this.resultContainer);
    }

    public ItemGrid getCraftSlots() {
        return this.craftSlots;
    }

    /**
     * 5 counts the result slot plus the four grid slots, that is menu slots 0-4.
     */
    @Override
    public int getSlotCount() {
        return 5;
    }

    static {
        EMPTY_ARMOR_SLOT_HELMET = new ResourceLocation("item/empty_armor_slot_helmet");
        EMPTY_ARMOR_SLOT_CHESTPLATE = new ResourceLocation("item/empty_armor_slot_chestplate");
        EMPTY_ARMOR_SLOT_LEGGINGS = new ResourceLocation("item/empty_armor_slot_leggings");
        EMPTY_ARMOR_SLOT_BOOTS = new ResourceLocation("item/empty_armor_slot_boots");
        EMPTY_ARMOR_SLOT_SHIELD = new ResourceLocation("item/empty_armor_slot_shield");
        // Ordered boots, leggings, chestplate, helmet, the reverse of EQUIPMENT_SLOTS, which lists
        // HEAD first to match armor slots 5 to 8 from the top down.
        EMPTY_ARMOR_SLOT_TEXTURES = new ResourceLocation[]{EMPTY_ARMOR_SLOT_BOOTS, EMPTY_ARMOR_SLOT_LEGGINGS, EMPTY_ARMOR_SLOT_CHESTPLATE, EMPTY_ARMOR_SLOT_HELMET};
        EQUIPMENT_SLOTS = new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    }
}
