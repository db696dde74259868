package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

/**
 * Slot that keeps a reference to its menu. getNoItemIcon always returns the same constant pair from
 * InventoryMenu.
 */
public final class ParentedPairKey extends Slot
{
    public final InventoryMenu owner;

    public ParentedPairKey(InventoryMenu parent, ItemContainer inventory,
            int invSlot, int xPosition, int yPosition)
    {
        super(inventory, invSlot, xPosition, yPosition);
        this.owner = parent;
    }
    
    @Override
    public com.mojang.datafixers.util.Pair getNoItemIcon()
    {
        return Pair.of(InventoryMenu.BLOCK_ATLAS, InventoryMenu.EMPTY_ARMOR_SLOT_SHIELD);
    }
}
