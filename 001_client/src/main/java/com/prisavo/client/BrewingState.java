package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The trade menu's three slots: two payments and the result. Whenever the payments change the
 * result becomes what the first affordable offer sells (the hinted offer is tried first), or
 * nothing.
 */
public final class BrewingState implements ItemContainer {
    private final MenuHost host;
    private final NonNullList<ItemStack> itemStacks = NonNullList.filled(3, ItemStack.EMPTY);
    @Nullable
    private MerchantOffer activeOffer;
    private int selectionHint;

    public BrewingState(MenuHost host) {
        this.host = host;
    }

    @Override
    public int getContainerSize() {
        return this.itemStacks.size();
    }

    @Override
    public boolean isEmpty2() {
        for (ItemStack stack : this.itemStacks) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return this.itemStacks.get(slot);
    }

    @Override
    public ItemStack takeStack(int slot) {
        return InventoryUtils.takeStack(this.itemStacks, slot);
    }

    /**
     * Taking from the result slot takes the whole stack; taking a payment updates the result.
     */
    @Override
    public ItemStack removeItem(int slot, int count) {
        ItemStack stack = this.itemStacks.get(slot);
        if (slot == 2 && !stack.isEmpty()) {
            return InventoryUtils.splitStack(this.itemStacks, slot, stack.getCount());
        }
        ItemStack removed = InventoryUtils.splitStack(this.itemStacks, slot, count);
        if (!removed.isEmpty() && slot != 2) {
            this.update();
        }
        return removed;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        this.itemStacks.set(slot, stack);
        if (!stack.isEmpty() && stack.getCount() > this.getMaxStackSize()) {
            stack.setCount(this.getMaxStackSize());
        }
        if (slot != 2) {
            this.update();
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return this.host.getCarried() == player;
    }

    @Override
    public void tick() {
        this.update();
    }

    @Override
    public void dispose() {
        for (int i = 0; i < this.itemStacks.size(); ++i) {
            this.itemStacks.set(i, ItemStack.EMPTY);
        }
    }

    public void update() {
        this.activeOffer = null;
        ItemStack first = this.itemStacks.get(0);
        ItemStack second = this.itemStacks.get(1);
        if (first.isEmpty()) {
            first = second;
            second = ItemStack.EMPTY;
        }
        if (first.isEmpty()) {
            this.setItem(2, ItemStack.EMPTY);
            return;
        }
        RecipeList offers = this.host.getItems();
        if (!offers.isEmpty()) {
            MerchantOffer offer = offers.findRecipe(first, second, this.selectionHint);
            if (offer == null || offer.isMaxedOut()) {
                this.activeOffer = offer;
                offer = offers.findRecipe(second, first, this.selectionHint);
            }
            if (offer != null && !offer.isMaxedOut()) {
                this.activeOffer = offer;
                this.setItem(2, offer.copySell());
            } else {
                this.setItem(2, ItemStack.EMPTY);
            }
        }
        this.host.setCursorItem(this.getItem(2));
    }

    @Nullable
    public MerchantOffer getActiveOffer() {
        return this.activeOffer;
    }

    /**
     * The experience the active offer would give, 0 without one.
     */
    public int getSelectedSlot() {
        return this.activeOffer == null || this.activeOffer.isMaxedOut() ? 0 : this.activeOffer.getXp();
    }

    public void setBrewTime(int selectionHint) {
        this.selectionHint = selectionHint;
        this.update();
    }
}
