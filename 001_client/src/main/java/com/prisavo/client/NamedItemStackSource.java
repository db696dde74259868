/*
 * Item group whose icon is always a new stack of Items.TAB_ICON; index and name go unchanged to
 * ItemGroup.
 */
package com.prisavo.client;

public final class NamedItemStackSource extends ItemGroup {

    public NamedItemStackSource(int index, String name) {
        super(index, name);
    }

    @Override
    public ItemStack createIcon() {
        return new ItemStack(Items.TAB_ICON);
    }

}
