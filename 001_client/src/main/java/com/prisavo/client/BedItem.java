package com.prisavo.client;

/**
 * The item of a bed: the block item of its foot half; the bed block adds the head half once the
 * foot stands.
 */
public final class BedItem extends BlockItem {

    public BedItem(CustomBlock block, ItemProperties properties) {
        super(block, properties);
    }
}
