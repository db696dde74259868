/*
 * Item whose numbers come from a Dimensional delegate. The delegate's height becomes the damage
 * setting passed to the item properties and its depth becomes the enchantment value. In
 * overrideStackedOnOther, its shape is checked against the other stack before Item's own rule is
 * used.
 */
package com.prisavo.client;

public class DelegatingEntry extends Item {
    private final Dimensional delegate;

    public DelegatingEntry(Dimensional delegate, ItemProperties itemProperties) {
        super(itemProperties.damage(delegate.getHeight()));
        this.delegate = delegate;
    }

    @Override
    public int getEnchantmentValue() {
        return this.delegate.getDepth();
    }

    public Dimensional getDelegate() {
        return this.delegate;
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack stack, ItemStack other) {
        return this.delegate.getShape().matches(other) || super.overrideStackedOnOther(stack, other);
    }
}
