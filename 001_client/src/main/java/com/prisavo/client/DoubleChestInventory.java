/*
 * Presents two chest block entities as one six-row menu over a shared item container, and picks
 * the title that menu shows.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class DoubleChestInventory implements MenuProvider {

    public final OptionalPairFactory type;
    public final ChestBlockEntity3 left;
    public final ChestBlockEntity3 right;
    public final ItemContainer holder;


    public DoubleChestInventory(OptionalPairFactory type, ChestBlockEntity3 left, ChestBlockEntity3 right, ItemContainer holder) {
        this.type = type;
        this.left = left;
        this.right = right;
        this.holder = holder;
    }

    @Override
    @Nullable
    public AbstractContainerMenu createMenu(int pContainerId, PlayerInventory pPlayerInventory, Player pPlayer) {
        // Both halves must let the player open; if either refuses, no menu is built and null is
        // returned. Both loot tables are unpacked before the menu is created over holder.
        if (left.canOpen(pPlayer) && right.canOpen(pPlayer)) {
            left.unpackLootTable(pPlayerInventory.holder);
            right.unpackLootTable(pPlayerInventory.holder);

            return ChestMenu.createSixRows(pContainerId, pPlayerInventory, holder);
        } else {
            return null;
        }
    }

    @Override
    public TextNode getDisplayName() {
        // The left half's custom name wins, then the right's; with neither, the translatable key
        // container.chestDouble is used.
        if (this.left.hasCustomName()) {
            return this.left.getDisplayName();
        } else {
            return (TextNode)(this.right.hasCustomName() ? this.right.getDisplayName() : new TranslatableComponent("container.chestDouble"));
        }
    }
}
