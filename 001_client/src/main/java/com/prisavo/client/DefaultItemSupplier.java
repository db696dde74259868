package com.prisavo.client;

/**
 * The redstone tab of the creative inventory.
 */
public final class DefaultItemSupplier extends ItemGroup {
    public DefaultItemSupplier(final int index, final String name) {
        super(index, name);
    }

    @Override
    public ItemStack createIcon() {
        // The code doesn't give the tab's icon; this is an item the code puts in this tab.
        return new ItemStack(Items.REDSTONE);
    }
}
