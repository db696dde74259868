/*
 * Adapts an ItemFrame to ItemMatcher: getItem reads the frame's item, and matches stores the given
 * item in the frame without a drop and always returns true.
 */
package com.prisavo.client;

public final class DelegatingAdapter
implements ItemMatcher {

    public final ItemFrame delegate;

    @Override
    public ItemStack getItem() {
        return this.delegate.getItem();
    }

    @Override
    public boolean matches(ItemStack item) {
        this.delegate.setItemNoDrop(item);
        return true;
    }

    public DelegatingAdapter(ItemFrame delegate) {
        this.delegate = delegate;
    }
}
