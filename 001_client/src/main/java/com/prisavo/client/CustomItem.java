/*
 * Item group whose icon is a fresh stack of Blocks2.TAB_ICON, built on each createIcon call.
 */
package com.prisavo.client;

public final class CustomItem extends ItemGroup {
    @Override
    public ItemStack createIcon() {
        return new ItemStack(Blocks2.TAB_ICON);
    }

    public CustomItem(final int level, final String name) {
        super(level, name);
    }
}
