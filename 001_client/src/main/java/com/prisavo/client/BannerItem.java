package com.prisavo.client;

/**
 * The item of a banner: it places the standing banner, or the wall banner against a wall, and
 * carries the banner's base colour.
 */
public final class BannerItem extends LinkedSource {
    public BannerItem(CustomBlock standingBlock, CustomBlock wallBlock, ItemProperties properties) {
        super(standingBlock, wallBlock, properties);
    }

    public DyeColor getDyeColor() {
        return ((TileEntityBlock) this.getBlock()).getTileType();
    }
}
