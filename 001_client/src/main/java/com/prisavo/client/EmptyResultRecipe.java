/*
 * An item group that takes an index and a label and shows a barrier item stack as its icon.
 */
package com.prisavo.client;

public final class EmptyResultRecipe extends ItemGroup {

    public EmptyResultRecipe(final int index, final String label) {
        super(index, label);
    }

    @Override
    public ItemStack createIcon() {
        return new ItemStack(Items.BARRIER);
    }
}
