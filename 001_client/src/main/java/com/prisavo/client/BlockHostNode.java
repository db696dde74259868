/*
 * Slot tied to a loom menu that accepts only stacks whose item is a DescribedItem. The menu is
 * kept in host.
 */
package com.prisavo.client;

public final class BlockHostNode extends Slot {
    public final LoomMenu host;

    public BlockHostNode(LoomMenu host, ItemContainer container, int slotIndex, int x, int y) {
        super(container, slotIndex, x, y);
        this.host = host;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return stack.getItem() instanceof DescribedItem;
    }
}
