package com.prisavo.client;

/**
 * A dispense behaviour written as modify: what it does with the dispensed stack, returning what is
 * left of it.
 */
public interface ItemModifier extends DispenseBehavior {
    ItemStack modify(WorldAccessor source, ItemStack stack);

    @Override
    default ItemStack dispense(WorldAccessor source, ItemStack stack) {
        return this.modify(source, stack);
    }
}
