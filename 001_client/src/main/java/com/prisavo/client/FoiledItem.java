package com.prisavo.client;

/**
 * An item that always shows the enchantment glint, whether or not its stack is enchanted.
 */
public class FoiledItem extends Item {

    public FoiledItem(ItemProperties properties) {
        super(properties);
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return true;
    }
}
