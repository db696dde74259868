/*
 * Item group built from an int and a string; each call to createIcon returns a new stack of
 * Blocks2.TAB_ICON_BLOCK.
 */
package com.prisavo.client;

public final class StackProviderItem
extends ItemGroup {

    @Override
    public ItemStack createIcon() {
        return new ItemStack(Blocks2.TAB_ICON_BLOCK);
    }

    public StackProviderItem(int n, String string) {
        super(n, string);
    }
}
