/*
 * Joins two item containers into one index space. Slots below the first container's size go to the
 * first container, and higher slots go to the second with that size subtracted. Lifecycle calls
 * (dispose, tick, startOpen, stopOpen) reach both containers in that order. isEmpty2 and
 * stillValid return true only when both containers agree.
 */
package com.prisavo.client;

public final class CompositeContainer implements ItemContainer
{
    private final ItemContainer first;
    private final ItemContainer second;
    
    /**
     * When one argument is null, the other fills both places, so that one container backs both
     * halves: its size counts twice and lifecycle calls reach it twice.
     */
    public CompositeContainer(ItemContainer first, ItemContainer second) {
        if (first == null) {
            first = second;
        }
        if (second == null) {
            second = first;
        }
        this.first = first;
        this.second = second;
    }
    
    @Override
    public void dispose() {
        this.first.dispose();
        this.second.dispose();
    }
    
    @Override
    public void tick() {
        this.first.tick();
        this.second.tick();
    }
    
    @Override
    public ItemStack getItem(final int index) {
        // Example: with two containers of 27 slots, index 30 goes to the second container as slot
        // 3, and index 26 stays in the first. removeItem, canPlaceAt, setItem and takeStack use
        // the same split.
        if (index >= this.first.getContainerSize()) {
            return this.second.getItem(index - this.first.getContainerSize());
        }
        return this.first.getItem(index);
    }
    
    @Override
    public boolean isEmpty2() {
        return this.first.isEmpty2() && this.second.isEmpty2();
    }
    
    @Override
    public boolean stillValid(final Player player) {
        return this.first.stillValid(player) && this.second.stillValid(player);
    }
    
    @Override
    public ItemStack removeItem(final int index, final int count) {
        if (index >= this.first.getContainerSize()) {
            return this.second.removeItem(index - this.first.getContainerSize(), count);
        }
        return this.first.removeItem(index, count);
    }
    
    @Override
    public int getContainerSize() {
        return this.first.getContainerSize() + this.second.getContainerSize();
    }
    
    @Override
    public boolean canPlaceAt(final int index, final ItemStack stack) {
        if (index >= this.first.getContainerSize()) {
            return this.second.canPlaceAt(index - this.first.getContainerSize(), stack);
        }
        return this.first.canPlaceAt(index, stack);
    }
    
    @Override
    public void setItem(final int index, final ItemStack stack) {
        if (index >= this.first.getContainerSize()) {
            this.second.setItem(index - this.first.getContainerSize(), stack);
            return;
        }
        this.first.setItem(index, stack);
    }
    
    @Override
    public int getMaxStackSize() {
        // Only the first container's limit is reported; the second's limit is never read.
        return this.first.getMaxStackSize();
    }
    
    public boolean contains(final ItemContainer other) {
        // Compares by identity, not by equals.
        return this.first == other || this.second == other;
    }
    
    @Override
    public ItemStack takeStack(final int index) {
        if (index >= this.first.getContainerSize()) {
            return this.second.takeStack(index - this.first.getContainerSize());
        }
        return this.first.takeStack(index);
    }
    
    @Override
    public void stopOpen(final Player player) {
        this.first.stopOpen(player);
        this.second.stopOpen(player);
    }
    
    @Override
    public void startOpen(final Player player) {
        this.first.startOpen(player);
        this.second.startOpen(player);
    }
}
