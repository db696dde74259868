/*
 * Item that reports itself as complex and has no use animation; it returns null for every stack.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public class ThrowableItem extends Item {

    @Override
    public boolean isComplex() {
        return true;
    }

    @Nullable
    public Listenable getUseAnimation(ItemStack stack, Level level, Player player) {
        return null;
    }

    public ThrowableItem(ItemProperties properties) {
        super(properties);
    }


}
