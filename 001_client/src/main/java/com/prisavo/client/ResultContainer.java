package com.prisavo.client;

import java.util.Collections;

import javax.annotation.Nullable;

/**
 * Holds the single result stack of a crafting-style menu, whatever slot index is asked for, and
 * the recipe that made it.
 */
public class ResultContainer implements ItemContainer {
    private final NonNullList<ItemStack> itemStacks = NonNullList.filled(1, ItemStack.EMPTY);
    @Nullable
    private SlotProvider recipeUsed;

    @Override
    public int getContainerSize() {
        return 1;
    }

    @Override
    public boolean isEmpty2() {
        return this.itemStacks.get(0).isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return this.itemStacks.get(0);
    }

    @Override
    public ItemStack takeStack(int slot) {
        return InventoryUtils.takeStack(this.itemStacks, 0);
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        return InventoryUtils.takeStack(this.itemStacks, 0);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        this.itemStacks.set(0, stack);
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void tick() {
        this.recipeUsed = this.itemStacks.get(0).isEmpty() ? null : this.recipeUsed;
    }

    @Override
    public void dispose() {
        this.itemStacks.set(0, ItemStack.EMPTY);
    }

    public void setRecipeUsed(@Nullable SlotProvider recipe) {
        this.recipeUsed = recipe;
    }

    /**
     * Unlocks the recipe that made the result for the player.
     */
    public void awardUsedRecipes(Player player) {
        if (this.recipeUsed != null) {
            player.countOtherRecipes(Collections.singleton(this.recipeUsed));
        }
    }
}
