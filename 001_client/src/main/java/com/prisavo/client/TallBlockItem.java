package com.prisavo.client;

/**
 * The item of a tall decoration block. It places its block like any block item; being a BlockItem
 * is what lets Items register it through registerBlockItem.
 */
public final class TallBlockItem extends BlockItem {

    public TallBlockItem(CustomBlock block, ItemProperties properties) {
        super(block, properties);
    }
}
