package com.prisavo.client;

/**
 * The empty glass bottle, in the brewing tab.
 */
public final class BottleItem extends Item {

    public BottleItem(ItemProperties properties) {
        super(properties);
    }
}
