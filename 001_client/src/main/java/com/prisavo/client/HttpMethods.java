package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntList;

import javax.annotation.Nullable;

/**
 * Counts of items by item id, filled from inventories and grids, against which RecipeFinder
 * checks how often a recipe's ingredients can be taken.
 */
public final class HttpMethods {
    public final Int2IntMap counts = new Int2IntOpenHashMap();

    public void accountStack(ItemStack stack) {
        this.accountStack(stack, stack.getMaxStackSize());
    }

    /**
     * Counts at most max items of the stack; empty stacks count nothing.
     */
    public void accountStack(ItemStack stack, int max) {
        if (!stack.isEmpty()) {
            this.put(Item.getItemId(stack.getItem()), Math.min(max, stack.getCount()));
        }
    }

    public boolean contains(int itemId) {
        return this.counts.get(itemId) > 0;
    }

    /**
     * Takes up to amount of the item and returns how many were taken.
     */
    public int take(int itemId, int amount) {
        int present = this.counts.get(itemId);
        int taken = Math.min(present, amount);
        this.counts.put(itemId, present - taken);
        return taken;
    }

    public void put(int itemId, int amount) {
        this.counts.put(itemId, this.counts.get(itemId) + amount);
    }

    public boolean canCraft(SlotProvider recipe, @Nullable IntList results) {
        return this.canCraftAll(recipe, results, 1);
    }

    /**
     * True when the counted items make the recipe amount times; results then holds the item id
     * chosen for each ingredient.
     */
    public boolean canCraftAll(SlotProvider recipe, @Nullable IntList results, int amount) {
        return new RecipeFinder(this, recipe).tryCraft(amount, results);
    }

    public int getBiggestCraftableStack(SlotProvider recipe, @Nullable IntList results) {
        return new RecipeFinder(this, recipe).findMaxCrafts(Integer.MAX_VALUE, results);
    }

    public static ItemStack getItemById(int itemId) {
        return itemId == 0 ? ItemStack.EMPTY : new ItemStack(Item.getById(itemId));
    }

    public void clear() {
        this.counts.clear();
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String applyCallerKey(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decodeString(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decodeText(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decryptString(String s) {
        return s;
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String textOf(String s) {
        return s;
    }
}
