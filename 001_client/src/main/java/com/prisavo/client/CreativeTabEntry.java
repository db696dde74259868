/*
 * Creative-mode item group whose tab icon is a golden sword; page and search go straight to
 * ItemGroup.
 */
package com.prisavo.client;

public final class CreativeTabEntry extends ItemGroup {
    
    public CreativeTabEntry(int page, String search) { super(page, search); }
    
    @Override public ItemStack createIcon() { return new ItemStack(Items.GOLDEN_SWORD); }
}
