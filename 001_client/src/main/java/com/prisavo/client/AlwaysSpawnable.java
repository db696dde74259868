/*
 * An item type whose stacks always report themselves as damaged, whatever their actual state.
 */
package com.prisavo.client;

public final class AlwaysSpawnable extends Item {

    @Override
    public boolean isDamaged(ItemStack stack) {
        return true;
    }

    public AlwaysSpawnable(ItemProperties settings) {
        super(settings);
    }
}
