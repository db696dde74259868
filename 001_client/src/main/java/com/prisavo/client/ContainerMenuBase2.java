/*
 * Builds a menu with three working slots followed by 36 player inventory slots, and routes
 * shift-clicks between them. Slots 0 and 1 read from the resultSlot container, and slot 2 reads
 * from stateData. Subclasses react through onOutputChanged whenever resultSlot reports a change.
 * When the lookup yields a block, the menu stays valid only if canPlaceItem accepts the block's
 * state and the player is within 8 blocks. On close, the resultSlot contents are passed to
 * clearContainer.
 */
package com.prisavo.client;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

public abstract class ContainerMenuBase2
extends AbstractContainerMenu {
    private static final int INVENTORY_END_SLOT = 39;
    /**
     * Three working slots plus 27 inventory slots put the hotbar at menu index 30, and it ends
     * before 39.
     */
    private static final int HOTBAR_START_SLOT = 30;
    private static final int PLAYER_SLOT_OFFSET = 30;
    public final EntityLookup container;
    public static final int INPUT_SLOT = 0;
    public final ItemContainer resultSlot;
    public final ResultContainer stateData = new ResultContainer();
    public static final int FUEL_SLOT = 1;
    public static final int RESULT_SLOT = 2;
    private static final int INVENTORY_START_SLOT = 3;
    public final Player player;

    public boolean canSwapStack(ItemStack itemStack) {
        return false;
    }

    public abstract void onOutputChanged();

    @Override
    public boolean stillValid(Player playerEntity) {
        return (Boolean) this.container.findOrDefault((BiFunction<Level, BlockPos, Boolean>) (level, blockPos) -> {
            if (!this.canPlaceItem(level.getState(blockPos))) {
                return false;
            }
            // Compares the squared distance to the block centre against 64, which is 8 blocks;
            // e.g. a player 7 blocks away along one axis gives 49 and passes.
            return playerEntity.distanceToSqr((double)blockPos.getX() + 0.5, (double)blockPos.getY() + 0.5, (double)blockPos.getZ() + 0.5) <= 64.0;
        }, true);
    }

    public abstract void onTakeItem(Player player, ItemStack stack);

    public abstract boolean canPlaceItem(BlockState state);

    @Override
    public void removed(Player playerEntity) {
        super.removed(playerEntity);
        // The level and position are ignored; the lambda only serves to run clearContainer when
        // the lookup supplies a block.
        this.container.forEach((BiConsumer<Level, BlockPos>) (level, blockPos) -> this.clearContainer(playerEntity, this.resultSlot));
    }

    public ContainerMenuBase2(@Nullable MenuType type, int n, PlayerInventory playerInventory, EntityLookup entityLookup) {
        super(type, n);
        this.resultSlot = new BoundWidget(this, 2);
        this.container = entityLookup;
        this.player = playerInventory.holder;
        // The working slots sit side by side at x 27, 76 and 134 on row y 47; the third is a
        // ProxySlot over stateData rather than a plain Slot.
        this.addSlot(new Slot(this.resultSlot, 0, 27, 47));
        this.addSlot(new Slot(this.resultSlot, 1, 76, 47));
        this.addSlot(new ProxySlot(this, this.stateData, 2, 134, 47));
        // The parameter n is reused as the row counter once super has been called. Player slots
        // 9..35 become menu slots 3..29, 18 pixels apart; e.g. n=1, j=0 takes player slot 18 at
        // (8, 102).
        for (n = 0; n < 3; ++n) {
            for (int j = 0; j < 9; ++j) {
                this.addSlot(new Slot(playerInventory, j + n * 9 + 9, 8 + j * 18, 84 + n * 18));
            }
        }
        // Player hotbar slots 0..8 become menu slots 30..38 on row y 142.
        for (n = 0; n < 9; ++n) {
            this.addSlot(new Slot(playerInventory, n, 8 + n * 18, 142));
        }
    }

    public abstract boolean canInteract(Player player, boolean hasStack);

    // Result slot goes to the player inventory; inventory slots go to the inputs
    @Override
    public ItemStack quickMoveStack(Player playerEntity, int n) {
        ItemStack itemStack = ItemStack.EMPTY;
        Slot slot = this.slots.get(n);
        if (slot != null && slot.hasItem()) {
            ItemStack itemStack2;
            itemStack = itemStack2 = slot.getItem();
            // itemStack keeps a copy of the original for the return value and the change check,
            // while itemStack2 is the live stack that moveItemStackTo shrinks.
            itemStack = itemStack2.copy();
            if (n == 2) {
                // The result stack may fill any of slots 3..38, with the reverse flag set.
                if (!this.moveItemStackTo(itemStack2, 3, 39, true)) {
                    return ItemStack.EMPTY;
                }
                slot.onQuickCraft(itemStack2, itemStack);
            } else if (n == 0 || n == 1 ? !this.moveItemStackTo(itemStack2, 3, 39, false) : n >= 3 && n < 39 && !this.moveItemStackTo(itemStack2, this.canSwapStack(itemStack) ? 1 : 0, 2, false)) {
                return ItemStack.EMPTY;
            }
            if (itemStack2.isEmpty6()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
            // Equal counts mean nothing moved, so EMPTY is returned rather than the copy.
            if (itemStack2.getCount() == itemStack.getCount()) {
                return ItemStack.EMPTY;
            }
            slot.onTake(playerEntity, itemStack2);
        }
        return itemStack;
    }

    @Override
    public void slotsChanged(ItemContainer itemContainer) {
        super.slotsChanged(itemContainer);
        // Only changes to resultSlot reach onOutputChanged; changes reported by any other
        // container do not.
        if (itemContainer == this.resultSlot) {
            this.onOutputChanged();
        }
    }
}
