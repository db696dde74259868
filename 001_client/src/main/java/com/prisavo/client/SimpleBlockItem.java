package com.prisavo.client;

/**
 * A block's item with nothing of its own: it places the block as every block item does. Items
 * registers it for a block that is kept out of the creative tabs.
 */
public final class SimpleBlockItem extends BlockItem {
    public SimpleBlockItem(CustomBlock block, ItemProperties properties) {
        super(block, properties);
    }
}
