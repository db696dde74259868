package com.prisavo.client;

/**
 * A width by height grid of stacks (row-major) that tells its menu whenever its contents change.
 */
public class ItemGrid implements ItemContainer {
    private final NonNullList<ItemStack> items;
    private final int width;
    private final int height;
    private final AbstractContainerMenu menu;

    public ItemGrid(AbstractContainerMenu menu, int width, int height) {
        this.items = NonNullList.filled(width * height, ItemStack.EMPTY);
        this.menu = menu;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getContainerSize() {
        return this.items.size();
    }

    @Override
    public boolean isEmpty2() {
        for (ItemStack stack : this.items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= this.getContainerSize() ? ItemStack.EMPTY : this.items.get(slot);
    }

    @Override
    public ItemStack takeStack(int slot) {
        return InventoryUtils.takeStack(this.items, slot);
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        ItemStack removed = InventoryUtils.splitStack(this.items, slot, count);
        if (!removed.isEmpty()) {
            this.menu.slotsChanged(this);
        }
        return removed;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        this.items.set(slot, stack);
        this.menu.slotsChanged(this);
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void tick() {
        this.menu.slotsChanged(this);
    }

    @Override
    public void dispose() {
        for (int i = 0; i < this.items.size(); ++i) {
            this.items.set(i, ItemStack.EMPTY);
        }
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public void visitItems(HttpMethods contents) {
        for (ItemStack stack : this.items) {
            contents.accountStack(stack);
        }
    }
}
