package com.prisavo.client;

/**
 * The slot of an entity that has none at the asked index (ItemMatcher.ANY): it holds nothing and
 * takes no stack.
 */
public final class DefaultItemMatcher implements ItemMatcher {
    @Override
    public boolean matches(ItemStack itemStack) {
        return false;
    }

    @Override
    public ItemStack getItem() {
        return ItemStack.EMPTY;
    }
}
