package com.prisavo.client;

/**
 * The creative tab of the tools.
 */
public final class ToolsItem extends ItemGroup {

    public ToolsItem(int index, String name) {
        super(index, name);
    }

    /**
     * The code names no icon for this tab; it shows the first item registered in it.
     */
    @Override
    public ItemStack createIcon() {
        return new ItemStack(Items.FLINT_AND_STEEL);
    }
}
