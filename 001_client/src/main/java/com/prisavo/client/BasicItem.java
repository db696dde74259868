/*
 * ItemGroup whose icon is always a new stack of Items.ICON.
 */
package com.prisavo.client;

public final class BasicItem extends ItemGroup {
    public BasicItem(int buffer, String name) {
        super(buffer, name);
    }

    @Override
    public ItemStack createIcon() {
        return new ItemStack(Items.ICON);
    }
}
