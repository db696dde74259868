/*
 * Item group whose tab icon is an arrow stack carrying the empty potion.
 */
package com.prisavo.client;

public final class ArrowAmmoItemProvider extends ItemGroup {
    @Override
    public ItemStack createIcon() {
        return PotionUtils.setPotion(new ItemStack(ItemRegistry.ARROW), Potions.EMPTY);
    }

    public ArrowAmmoItemProvider(int i, String id) {
        super(i, id);
    }
}
