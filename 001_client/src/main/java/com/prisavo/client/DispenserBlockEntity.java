/*
 * Nine-slot container block entity whose items live in a NonNullList that loading replaces and
 * saving writes, unless a loot table tag stands in for the contents. chooseRandomSlot picks a
 * uniformly random non-empty slot, and addItemToFirstEmptySlot fills the lowest empty one.
 */
package com.prisavo.client;

import java.util.Random;

public class DispenserBlockEntity extends LootableContainer {
    public static final int inventorySize = 9;
    private static final Random random = new Random();
    private NonNullList items = NonNullList.filled(9, ItemStack.EMPTY);



    public DispenserBlockEntity(BlockPos pos, BlockState state) {
        this(BlockEntityType.DISPENSER, pos, state);
    }

    public DispenserBlockEntity(BlockEntityType BlockEntityType, BlockPos pos, BlockState state) {
        super(BlockEntityType, pos, state);
    }



    @Override
    public int getContainerSize() {
        return 9;
    }

    @Override
    public NonNullList getItems() {
        return items;
    }


    @Override
    public AbstractContainerMenu createMenuInstance(int syncId, PlayerInventory playerInventory) {
        return new DispenserMenu(syncId, playerInventory, this);
    }

    /**
     * Loot-table contents are filled in first, then reservoir sampling runs: the n-th non-empty
     * slot replaces the choice with chance 1/n, so with three filled slots each ends up chosen
     * with chance 1/3. Returns -1 when every slot is empty.
     */
    public int chooseRandomSlot() {
        unpackLootTable((Player) null);
        int i = -1;
        int j = 1;

        for(int k = 0; k < items.size(); ++k) {
            if (!((ItemStack) items.get(k)).isEmpty6() && random.nextInt(j++) == 0) {
                i = k;
            }
        }

        return i;
    }


    @Override
    public void setItemStacks(NonNullList list) {
        items = list;
    }

    /**
     * Places the stack only into an empty slot, never merging into a matching stack; returns that
     * slot index, or -1 when all nine are occupied.
     */
    public int addItemToFirstEmptySlot(ItemStack stack) {
        for(int i = 0; i < items.size(); ++i) {
            if (((ItemStack) items.get(i)).isEmpty6()) {
                setItem(i, stack);
                return i;
            }
        }

        return -1;
    }

    @Override
    public TextNode getDefaultName() {
        return new TranslatableComponent("container.dispenser");
    }

    @Override
    public void loadAdditional(CompoundTag tag) {
        super.loadAdditional(tag);
        // A fresh empty list is built before reading so that slots absent from the tag end up
        // empty rather than keeping old contents.
        items = NonNullList.filled(getContainerSize(), ItemStack.EMPTY);
        if (!readLootTable(tag)) {
            InventoryUtils.readItems(tag, items);
        }

    }

    @Override
    public CompoundTag saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        if (!writeLootTable(tag)) {
            InventoryUtils.writeAllItems(tag, items);
        }

        return tag;
    }
}
