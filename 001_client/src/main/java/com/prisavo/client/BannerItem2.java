package com.prisavo.client;

/**
 * The shield's item: a damageable item that banner patterns can decorate.
 */
public final class BannerItem2 extends Item {

    public BannerItem2(ItemProperties properties) {
        super(properties);
    }
}
