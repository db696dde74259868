package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import javax.annotation.Nullable;

/**
 * One place of a container shown in a menu. slot is the index inside the container, index the
 * position in the menu's slot list (set when the menu adds it), x and y the screen position.
 */
public class Slot {
    private final int slot;
    public final ItemContainer container;
    public int index;
    public final int x;
    public final int y;

    public Slot(ItemContainer container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    /**
     * Called with the stack after and before a shift-click move; the difference is the amount
     * that left the slot.
     */
    public void onQuickCraft(ItemStack after, ItemStack before) {
        int amount = before.getCount() - after.getCount();
        if (amount > 0) {
            this.onQuickCraft(before, amount);
        }
    }

    // The three hooks below count crafted or taken items; a plain slot keeps no such count.
    public void onQuickCraft(ItemStack stack, int amount) {
    }

    public void addCrafted(int amount) {
    }

    public void checkTakeAchievements(ItemStack stack) {
    }

    public void onTake(Player player, ItemStack stack) {
        this.setChanged();
    }

    public boolean mayPlace(ItemStack stack) {
        return this.container.canPlaceAt(this.slot, stack);
    }

    public ItemStack getItem() {
        return this.container.getItem(this.slot);
    }

    public boolean hasItem() {
        return !this.getItem().isEmpty();
    }

    public void set(ItemStack stack) {
        this.container.setItem(this.slot, stack);
        this.setChanged();
    }

    public void setChanged() {
        this.container.tick();
    }

    public int getMaxStackSize() {
        return this.container.getMaxStackSize();
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(this.getMaxStackSize(), stack.getMaxStackSize());
    }

    @Nullable
    public Pair getNoItemIcon() {
        return null;
    }

    public ItemStack remove(int amount) {
        return this.container.removeItem(this.slot, amount);
    }

    public boolean mayPickup(Player player) {
        return true;
    }

    public boolean isActive() {
        return true;
    }

    public int getContainerSlot() {
        return this.slot;
    }

    public boolean isSameInventory(ItemContainer container, int slot) {
        return this.container == container && this.slot == slot;
    }

    /**
     * Takes up to count items (never more than limit) if the player may pick them up. What is
     * taken is reported to onTake; an emptied slot is reset to EMPTY.
     */
    public ItemStack safeTake(int count, int limit, Player player) {
        if (!this.mayPickup(player) || !this.allowModification(player) && limit < this.getItem().getCount()) {
            return ItemStack.EMPTY;
        }
        ItemStack taken = this.remove(Math.min(count, limit));
        if (taken.isEmpty()) {
            return ItemStack.EMPTY;
        }
        if (this.getItem().isEmpty()) {
            this.set(ItemStack.EMPTY);
        }
        this.onTake(player, taken);
        return taken;
    }

    public ItemStack safeInsert(ItemStack stack) {
        return this.safeInsert(stack, stack.getCount());
    }

    /**
     * Puts up to count items of stack into the slot, as far as it accepts and has room, and
     * returns what is left of stack.
     */
    public ItemStack safeInsert(ItemStack stack, int count) {
        if (stack.isEmpty() || !this.mayPlace(stack)) {
            return stack;
        }
        ItemStack present = this.getItem();
        int moved = Math.min(Math.min(count, stack.getCount()), this.getMaxStackSize(stack) - present.getCount());
        if (present.isEmpty()) {
            this.set(stack.split(moved));
        } else if (ItemStack.isSameItemAndTags(present, stack)) {
            stack.shrink(moved);
            present.growCount(moved);
            this.set(present);
        }
        return stack;
    }

    public boolean allowModification(Player player) {
        return this.mayPickup(player) && this.mayPlace(this.getItem());
    }
}
