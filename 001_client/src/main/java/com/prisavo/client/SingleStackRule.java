/*
 * Item whose stacks count as non-stackable only at count exactly 1, with enchantment value 1.
 */
package com.prisavo.client;

public final class SingleStackRule extends Item {
    public SingleStackRule(ItemProperties properties) {
        super(properties);
    }

    @Override
    public boolean isNotStackable(ItemStack stack) {
        if (stack.getCount() == 1)
            return true;
        return false;
    }

    @Override
    public int getEnchantmentValue() {
        return 1;
    }
}
