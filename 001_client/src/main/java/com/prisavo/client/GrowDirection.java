package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

/**
 * The item-use tables of growing blocks, named by the way the block's content moves.
 * AbstractGrowingBlock hands each use to the table's entry for the held item, and every item needs
 * one, so a table answers an item without an entry of its own with PASS: the block takes no part
 * in that use and the held item's own use runs.
 */
public final class GrowDirection {
    /**
     * The table of a block whose content only comes down into it (ThinBlock) and is not taken out
     * by hand: no item has a use of its own on it.
     */
    public static final Map<Item, UseBehavior> DOWN = newTable();

    private GrowDirection() {
    }

    private static Map<Item, UseBehavior> newTable() {
        Object2ObjectOpenHashMap<Item, UseBehavior> table = new Object2ObjectOpenHashMap<>();
        table.defaultReturnValue((state, level, pos, player, hand, stack) -> ActionResult.PASS);
        return table;
    }
}
