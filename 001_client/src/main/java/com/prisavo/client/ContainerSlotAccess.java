/*
 * Exposes the single item of a SingleSlotBlockEntity as a one-slot container that items can be
 * taken from but not put into, because setItem does nothing and canPlaceAt returns false.
 */
package com.prisavo.client;

public final class ContainerSlotAccess implements ItemContainer {
    public final SingleSlotBlockEntity blockEntity;

    public ContainerSlotAccess(SingleSlotBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public boolean stillValid(Player player) {
        // The container becomes stale once the level holds a different entry, or none, at the
        // block entity's position.
        if (blockEntity.level.findEntry(this.blockEntity.pos) != this.blockEntity) {
            return false;
        } else {
            // 64 is compared with the squared distance, so the player must be within 8 blocks of
            // the block's centre, and the block entity must also report itself usable.
            return !(player.distanceToSqr((double)blockEntity.pos.getX() + 0.5, (double)blockEntity.pos.getY() + 0.5, (double)blockEntity.pos.getZ() + 0.5) > (double)64.0F) && blockEntity.isUsable();
        }
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
    }

    @Override
    public void tick() {
        blockEntity.tick();
    }

    @Override
    public int getContainerSize() {
        return 1;
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        if (slot == 0) {
            // Only slot 0 exists. The block entity is marked changed only when the split empties
            // the stored stack.
            ItemStack removed = blockEntity.item.split(amount);
            if (blockEntity.item.isEmpty()) {
                blockEntity.setChanged();
            }

            return removed;
        } else {
            return ItemStack.EMPTY;
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isEmpty2() {
        return blockEntity.item.isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot == 0 ? blockEntity.item : ItemStack.EMPTY;
    }

    @Override
    public ItemStack takeStack(int slot) {
        // Unlike removeItem, this hands over the whole stack and leaves the slot EMPTY. For slot 0
        // it marks the block entity changed every time.
        if (slot == 0) {
            ItemStack taken = blockEntity.item;
            blockEntity.item = ItemStack.EMPTY;
            blockEntity.setChanged();
            return taken;
        } else {
            return ItemStack.EMPTY;
        }
    }

    @Override
    public boolean canPlaceAt(int slot, ItemStack stack) {
        return false;
    }
}
