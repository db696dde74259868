package com.prisavo.client;

/**
 * The shield's item: a damageable item that banner patterns can decorate.
 */
public final class ShieldItem extends Item {

    public ShieldItem(ItemProperties properties) {
        super(properties);
    }
}
