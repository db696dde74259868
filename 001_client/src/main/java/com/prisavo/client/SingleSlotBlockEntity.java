package com.prisavo.client;

/**
 * A block entity that holds a single item; ContainerSlotAccess is the one-slot container a menu
 * sees of it, from which the item can only be taken.
 */
public abstract class SingleSlotBlockEntity extends BlockEntity {
    public ItemStack item = ItemStack.EMPTY;

    public SingleSlotBlockEntity(BlockEntityType type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * The slot can be used while it holds an item.
     */
    public boolean isUsable() {
        return !this.item.isEmpty();
    }

    /**
     * Marks the chunk the block entity stands in as changed, so that it is saved again.
     */
    public void setChanged() {
        if (this.level != null) {
            this.level.updateChunkAt(this.pos);
        }
    }
}
